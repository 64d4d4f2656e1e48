/*
 * A plain holder for one quiz question: its id, text, four options, answer and refId, read back
 * through getters.
 */
package rich.electroniccalculationservice.app.Utils;

/**
 * Holds one quiz row, filled field by field by QuizDatabase. category and explanation are not
 * columns of the quiz tables, so nothing sets them and they stay null.
 */
public class Question {

    /**
     * The fields are package-private, so code in this package sets them directly; there are no
     * setters.
     */
    String id;
    String question;
    String option1;
    String option2;
    String option3;
    String option4;
    String answer;
    String refId;
    String category;
    String explanation;

    public String getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public String getOption1() {
        return option1;
    }

    public String getOption2() {
        return option2;
    }

    public String getOption3() {
        return option3;
    }

    public String getOption4() {
        return option4;
    }

    public String getAnswer() {
        return answer;
    }

    /**
     * Returns null unless code in this package has set the field.
     */
    public String getCategory() {
        return category;
    }

    public String getExplanation() {
        return explanation;
    }
}
