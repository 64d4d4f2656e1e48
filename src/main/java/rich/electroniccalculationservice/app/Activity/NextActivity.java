/*
 * Shows the result of a quiz round. It counts the "1" and "0" entries in
 * Electrical_Quiz.resultFlags, the shared list that Quiz_Activity fills with one entry per
 * answered question. It titles the screen "Congratulations" or "Game Over" from the count of "1"s
 * and shows both counts under localized labels. The ref_id and operation_2 extras are read and
 * logged, and both the button and back close the screen.
 */
package rich.electroniccalculationservice.app.Activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import rich.electroniccalculationservice.app.R;

public class NextActivity extends AppCompatActivity {
    int refId;
    String operation;
    Button nextLevelButton;
    TextView resultView, trueAnswerView, falseAnswerView;
    /**
     * The empty list created here is replaced in onCreate by the shared list itself, so the loop
     * reads exactly what the quiz recorded.
     */
    List<String> answerList = new ArrayList<>();
    List<String> trueList = new ArrayList<>();
    List<String> falseList = new ArrayList<>();
    boolean loaded = false;

    private void findViews() {
        resultView = findViewById(R.id.textres);
        nextLevelButton = findViewById(R.id.next_level);
        falseAnswerView = findViewById(R.id.false_ans);
        trueAnswerView = findViewById(R.id.true_ans);

    }

    @Override
    public void onBackPressed() {
        finish();

    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.next_activity);
        findViews();

        // Extras put by Quiz_Activity; refId falls back to 0 and operation to null when the extra
        // is absent.
        refId = getIntent().getIntExtra("ref_id", 0);
        operation = getIntent().getStringExtra("operation_2");
        Log.e("operation==",""+operation);

        answerList = Electrical_Quiz.resultFlags;
        Log.e("stringList==",""+answerList.size());


        // "1" marks a correct answer, "0" a wrong one
        for (int i = 0; i < answerList.size(); i++) {
            // Entries other than "0" or "1" go into neither list, so the two counts can add up to
            // less than answerList.size().
            if (answerList.get(i).equals("0")) {
                falseList.add(answerList.get(i));

            } else if (answerList.get(i).equals("1")) {
                trueList.add(answerList.get(i));

            }

        }
        Log.e("trueList",""+trueList.size());
        Log.e("falseList",""+falseList.size());

        // Seven or more right answers win: 7 gives "Congratulations", 6 gives "Game Over".
        if (trueList.size() > 6) {

            resultView.setText("Congratulations");


        } else {

            resultView.setText("Game Over");


        }
        // The label comes from a string resource and is followed by " : " and the count, for
        // example "<label> : 3".
        falseAnswerView.setText(getResources().getString(R.string.wrong_string)+" : " + falseList.size());
        trueAnswerView.setText(getResources().getString(R.string.true_string)+" : " + trueList.size());

        nextLevelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Quiz_Activity finishes itself after opening this screen, so closing here does
                // not return to the finished quiz.
                finish();

            }
        });
    }
}
