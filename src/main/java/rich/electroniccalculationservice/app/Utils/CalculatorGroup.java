/*
 * Holds the id and name of one calculator group row, which QuizDatabase fills in.
 */
package rich.electroniccalculationservice.app.Utils;

public class CalculatorGroup {

    String id;
    String groupName;

    public String getId() {
        return id;
    }

    public String getGroupName() {
        return groupName;
    }
}
