/*
 * Builds two parallel lists, one row of questions and one answer string per recorded id, by
 * looking each id up in the ec_quiz table, and hands both lists to ResultAdapter. The ids come
 * from Quiz_Activity_new's static lists, so that quiz must have filled them before this screen
 * starts. The database is opened once around all three groups of lookups.
 */
package rich.electroniccalculationservice.app.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.adapters.ResultAdapter;
import rich.electroniccalculationservice.app.R;
import rich.electroniccalculationservice.app.Utils.Question;
import rich.electroniccalculationservice.app.Utils.QuizDatabase;

/**
 * End of a points quiz: the points (extra "point") and a review of every question id that
 * Quiz_Activity_new recorded, right ones first, then wrong, then skipped.
 */
public class FinalActivtiy extends AppCompatActivity {

    private QuizDatabase database;
    /**
     * rows.get(i) and answers.get(i) always describe the same question, because addRows appends to
     * both together.
     */
    List<List<Question>> rows = new ArrayList<>();
    private List<String> answers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final);
        FormulaActivity.setUpToolbar(this, getString(R.string.points));
        ((TextView) findViewById(R.id.txt_points)).setText(getString(R.string.points) + ": " + getIntent().getIntExtra("point", 0));
        database = QuizDatabase.getInstance(getApplicationContext());
        database.openDatabase();
        addRows(Quiz_Activity_new.correctIds, null);
        addRows(Quiz_Activity_new.wrongIds, "");
        addRows(Quiz_Activity_new.skippedIds, "skip");
        database.closeDatabase();
        RecyclerView recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(new ResultAdapter(this, rows, answers));
    }

    // One row per id; a null answer stands for the row's own (right) answer.
    private void addRows(List<String> ids, String answer) {
        for (String id : ids) {
            List<Question> row = database.getQuestionFromTable("ec_quiz", id);
            rows.add(row);
            // Right answers are taken from the row's first question. Wrong ones get "" and skipped
            // ones get "skip", and ResultAdapter receives these as the given answer.
            answers.add(answer == null ? row.get(0).getAnswer() : answer);
        }
    }
}
