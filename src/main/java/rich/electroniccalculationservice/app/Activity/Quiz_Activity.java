/*
 * Runs a timed quiz for one level. It loads the level's questions from QuizDatabase, shows them
 * one at a time and runs a countdown of at most 60 seconds. When that option's flag allows it, a
 * right tap adds 10 seconds and a wrong tap takes 10 away. The first tap on each question appends
 * "1" or "0" to the static answers list. A right tap schedules a one-second advance timer that
 * shows the next question, or after the eighth opens GameOver or NextActivity. The countdown
 * reaching zero opens GameOver; onStop and onDestroy cancel it and onRestart resumes it from
 * secondsLeft.
 */
package rich.electroniccalculationservice.app.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import rich.electroniccalculationservice.app.R;
import rich.electroniccalculationservice.app.Utils.Question;
import rich.electroniccalculationservice.app.Utils.QuizDatabase;

public class Quiz_Activity extends AppCompatActivity {
    TextView timerView, questionView, option1View, option2View, option3View, option4View;
    List<Question> questions,pendingQuestions;
    int position;
    CountDownTimer timer,advanceTimer;
    ProgressBar progressBar;
    LinearLayout option1Layout, option2Layout, option3Layout, option4Layout;
    /**
     * This list is static, so it outlives the activity and is read after the quiz ends. onCreate
     * clears it so each run starts empty. It is the list NextActivity counts.
     */
    public static List<String>answers=Electrical_Quiz.resultFlags;
    String option1, option2, option3, option4, levelTitle, operationName, correctAnswer,questionId,questionText,explanation;
    /**
     * Each canAnswerOptionN stays true until that option's first tap on the current question and
     * gates the time bonus or penalty; firstAnswer stays true until the question's first tap has
     * been recorded.
     */
    boolean canAnswerOption1 = true, canAnswerOption2 = true, canAnswerOption3 = true, canAnswerOption4 = true,firstAnswer=true;
    QuizDatabase db;
    List<LinearLayout> optionLayouts = new ArrayList<>();
    int questionIndex = 0;
    /**
     * Whole seconds left on the clock, shared by onTick, applyBonus, applyPenalty and onRestart;
     * it starts at 60, the same value the progress bar uses as its maximum.
     */
    long secondsLeft = 60;
    String operation;
    /**
     * Holds one entry per question whose first tap was right; its size decides between GameOver
     * and NextActivity after the eighth question.
     */
    List<Integer>correctResults=new ArrayList<>();
    private void setUpViews() {
        questions=new ArrayList<>();
        pendingQuestions=new ArrayList<>();
        operation=getIntent().getStringExtra("operation_1");
        // "pos" falls back to 0. It sets the toolbar title, chooses the question set passed to the
        // database, and is forwarded to NextActivity as ref_id.
        position = getIntent().getIntExtra("pos", 0);
        Log.e("ref_id", "" + position);
        Log.e("operation****",""+operation);

            operationName="Addition";

        levelTitle = getResources().getString(R.string.level) + " " + position;

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(levelTitle);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();


            }
        });
        timerView = findViewById(R.id.txt_timer);
        questionView = findViewById(R.id.txt_question);
        option1View = findViewById(R.id.op_1);
        option2View = findViewById(R.id.op_2);
        option3View = findViewById(R.id.op_3);
        option4View = findViewById(R.id.op_4);

        progressBar = findViewById(R.id.progressBar);
        option1Layout = findViewById(R.id.lv_1);
        option2Layout = findViewById(R.id.lv_2);
        option3Layout = findViewById(R.id.lv_3);
        option4Layout = findViewById(R.id.lv_4);

        // The order matches options 1 to 4, and resetOptionColors walks this list to clear every
        // highlight.
        optionLayouts.add(option1Layout);
        optionLayouts.add(option2Layout);
        optionLayouts.add(option3Layout);
        optionLayouts.add(option4Layout);

    }

    /**
     * Builds a new CountDownTimer into the timer field. applyBonus and applyPenalty cancel the old
     * one first; onCreate and onRestart call it with nothing running.
     */
    public void startTimer(long progress_value) {

        long total_seconds;
        Log.e("progress_value==", "" + progress_value);
        // The countdown never runs longer than 60 seconds
        if (progress_value > 60) {
            secondsLeft = 60;
            total_seconds = 60 * 1000;
        } else {
            secondsLeft = progress_value;
            // For example, 45 gives a 45000 ms countdown, while 75 is capped at 60 seconds.
            total_seconds = progress_value * 1000;

        }
        Log.e("progress_value1==", "" + total_seconds);

        timer = new CountDownTimer(total_seconds, 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division keeps whole seconds: 42700 ms left gives 42, which is shown,
                // set on the progress bar and stored in secondsLeft.
                long time = millisUntilFinished / 1000;
                timerView.setText("" + time);
                Log.e("position==", "" + secondsLeft);
                progressBar.setProgress((int) time);


                secondsLeft = millisUntilFinished / 1000;

            }

            @Override
            public void onFinish() {

                // Running out of time ends the level, whatever has been answered, and closes the
                // quiz.
                startActivity(new Intent(Quiz_Activity.this, GameOver.class));
                timer.cancel();
                finish();

            }
        }.start();
    }

    /**
     * Takes 10 seconds off only when the tapped option was still open; for example, 35 seconds
     * left restarts the clock at 25.
     */
    public void applyPenalty(Boolean isAns) {
        if (isAns) {
            Log.e("isAns1===", "" + isAns);
            secondsLeft = secondsLeft - 10;
            Log.e("progress_value1==", "" + secondsLeft);
            timer.cancel();
            startTimer(secondsLeft);


        }
    }

    /**
     * Compares the tapped option's text with the stored answer by exact string equality. Only the
     * tapped layout is coloured, because each click handler clears all colours first.
     */
    public void checkAnswer(String option, String correctOption, LinearLayout layout, Boolean isAnswerAllowed) {
        if (option.equals(correctOption)) {
            {
                layout.setBackgroundDrawable(getResources().getDrawable(R.drawable.rect_green));
                applyBonus(isAnswerAllowed);

                // A right answer moves on after one second, so there is time to see the green
                // option.
                startAdvanceTimer();
                // Only the question's first tap is recorded. A wrong tap followed by a right one
                // leaves "0" in answers and adds nothing to correctResults, yet the right tap
                // still advances.
                if(firstAnswer)
                {
                    correctResults.add(1);
                    answers.add("1");
                    firstAnswer=false;
                }



            }
        } else {
            {
                layout.setBackgroundDrawable(getResources().getDrawable(R.drawable.rect_red));
                Log.e("progress_value==", "" + secondsLeft);
                applyPenalty(isAnswerAllowed);


                if(firstAnswer)
                {
                    answers.add("0");
                    firstAnswer=false;
                }
            }
        }

    }

    /**
     * Adds 10 seconds only when the tapped option was still open. startTimer then caps the total,
     * so 55 seconds left becomes 60 rather than 65.
     */
    public void applyBonus(Boolean isAns) {
        if (isAns) {
            Log.e("isAns===", "" + isAns);
            secondsLeft = secondsLeft + 10;
            timer.cancel();
            startTimer(secondsLeft);


        }
    }

    @SuppressLint("SetTextI18n")
    public void showQuestion(int position) {
        // Copies the question's text, options, answer and id into fields, so the click handlers
        // compare against whatever question was shown last.
        questionText = questions.get(position).getQuestion();
        option1 = questions.get(position).getOption1();
        option2 = questions.get(position).getOption2();
        option3 = questions.get(position).getOption3();
        option4 = questions.get(position).getOption4();
        correctAnswer = questions.get(position).getAnswer();
        questionId=questions.get(position).getId();
        explanation=questions.get(position).getExplanation();
        Log.e("id====",""+questionId);




        questionView.setText(questionText);
        option1View.setText(option1);
        option2View.setText(option2);
        option3View.setText(option3);
        option4View.setText(option4);
    }


    public void resetAnswerFlags() {
        canAnswerOption1 = true;
        canAnswerOption2 = true;
        canAnswerOption3 = true;
        canAnswerOption4 = true;
    }

    /**
     * The one second delay before moving on also lets the tapped option stay coloured until then.
     * A second right tap within that second replaces the pending move, so it happens once.
     */
    public void startAdvanceTimer() {
        // All four options reopen here; the calling click handler then closes the tapped option
        // again once checkAnswer returns.
        resetAnswerFlags();
        if (advanceTimer != null) {
            advanceTimer.cancel();
        }

        // Move on after a one second delay
        advanceTimer = new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {

                // Up to the eighth question (index 7), a right answer shows the next question
                // with fresh colours and flags.
                if (questionIndex < 7) {
                    questionIndex++;
                    // Clearing firstAnswer before the next question is shown lets that question's
                    // first tap be recorded.
                    firstAnswer = true;
                    resetAnswerFlags();
                    resetOptionColors();
                    showQuestion(questionIndex);
                    return;
                }
                // After the eighth, Game Over is shown when there are fewer than five correct
                // results; otherwise NextActivity.
                if(questionIndex==7&&correctResults.size()<5)
                {
                    startActivity(new Intent(Quiz_Activity.this, GameOver.class));


                }


                else {

                    // NextActivity reads these extras as ref_id and operation_2.
                    Intent intent = new Intent(Quiz_Activity.this, NextActivity.class);
                    intent.putExtra("ref_id", position);
                    intent.putExtra("operation_2", operation);
                    startActivity(intent);

                }
                // Finishing after either screen is started keeps back from returning to a quiz
                // that has ended.
                finish();

            }
        }.start();


    }

    public void resetOptionColors() {
        for (int i = 0; i < optionLayouts.size(); i++) {
            // Puts the neutral rect drawable back on every option, removing green or red marks.
            optionLayouts.get(i).setBackgroundDrawable(getResources().getDrawable(R.drawable.rect));
        }

    }

    @Override
    public void onBackPressed() {
        finish();


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);
        setUpViews();
        // Clears the shared list before any answer is added, so NextActivity counts only this run.
        answers.clear();



        db = QuizDatabase.getInstance(getApplicationContext());
        // The database is opened just for the query and closed again; questions holds the result
        // that is used afterwards.
        db.openDatabase();
        questions=db.getRandomQuestionsFromTable("ec_quiz",position);
        db.closeDatabase();


        // The progress bar runs from 60 down, matching the timer's cap and the whole seconds set
        // in onTick.
        progressBar.setMax((int) secondsLeft);
        progressBar.setProgress((int) secondsLeft);
        showQuestion(questionIndex);
        startTimer(secondsLeft);

        //--------------Answer Set-------------------

        option1View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each handler clears the colours, checks the tap with the option's current flag,
                // then closes that option so a repeat tap changes no time.
                resetOptionColors();
                checkAnswer(option1, correctAnswer, option1Layout, canAnswerOption1);
                canAnswerOption1 = false;
            }
        });
        option2View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetOptionColors();
                checkAnswer(option2, correctAnswer, option2Layout, canAnswerOption2);
                canAnswerOption2 = false;


            }
        });
        option3View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetOptionColors();
                checkAnswer(option3, correctAnswer, option3Layout, canAnswerOption3);
                canAnswerOption3 = false;


            }
        });
        option4View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetOptionColors();
                checkAnswer(option4, correctAnswer, option4Layout, canAnswerOption4);
                canAnswerOption4 = false;


            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops onFinish from opening GameOver, or a pending move from opening
        // the result, after the user has left this screen.
        timer.cancel();
        if (advanceTimer != null) {
            advanceTimer.cancel();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // secondsLeft keeps the last tick's value, so onRestart can resume from it.
        timer.cancel();
    }

    // The clock runs on from the seconds left when it was stopped.
    @Override
    protected void onRestart() {
        super.onRestart();
        startTimer(secondsLeft);
    }
}
