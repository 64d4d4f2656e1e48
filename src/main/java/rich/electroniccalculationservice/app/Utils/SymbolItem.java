/*
 * Holds one symbols row filled by QuizDatabase; title and image have getters.
 */
package rich.electroniccalculationservice.app.Utils;

public class SymbolItem {

    String id;
    String title;
    String image;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }
}
