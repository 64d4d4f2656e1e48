/*
 * Holds one data table row filled by QuizDatabase; favourite is stored but has no getter.
 */
package rich.electroniccalculationservice.app.Utils;

public class WordItem {

    String id;
    String word;
    String meaning;
    String favourite;

    public String getId() {
        return id;
    }

    public String getWord() {
        return word;
    }

    public String getMeaning() {
        return meaning;
    }
}
