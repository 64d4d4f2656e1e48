/*
 * Carries one child_data row from QuizDatabase; only the name and image have getters.
 */
package rich.electroniccalculationservice.app.Utils;

public class ChildItem {

    String id;
    String refId;
    String childName;
    String image;

    public String getChildName() {
        return childName;
    }

    public String getImage() {
        return image;
    }
}
