/*
 * Runs a timed four-option quiz. It loads a random set of questions for the level passed in the
 * intent and shows them one at a time. An option tap colours the choice red or green and stores
 * whether it was right in isClick. The Next button turns that into a "1" or "0" in the shared
 * results list through recordResult. nextQuestion then either advances or, after the last
 * question, opens NextActivity when more than six answers were right and GameOver otherwise. A
 * per-question CountDownTimer opens GameOver when it runs out; it is restarted on each move,
 * cancelled in onStop and onDestroy, and resumed in onRestart.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import rich.electroniccalculationservice.app.R;
import rich.electroniccalculationservice.app.Utils.QuizDatabase;
import rich.electroniccalculationservice.app.Utils.Question;

public class Demo_Quiz_Activity extends AppCompatActivity {
    /**
     * Static, so it survives across instances; onCreate clears it for each new quiz. It is the
     * list NextActivity counts.
     */
    public static List<String> results = Electrical_Quiz.resultFlags;
    TextView questionView, questionNumberView, timerView, endView;
    Button prevButton, nextButton;
    List<Question> questions, backupQuestions;
    TextView optionOneView, optionTwoView, optionThreeView, optionFourView, trueView, falseView;
    CountDownTimer timer;
    String questionText, current_id;
    LinearLayout optionOneLayout, optionTwoLayout, optionThreeLayout, optionFourLayout;
    String operation, levelTitle, operationName, optionOne, optionTwo, optionThree, optionFour, answer, category;
    List<LinearLayout> opptLayoutList;
    /**
     * Index into questions of the shown question; it starts at 0, and the Previous and Next
     * buttons move it within the list.
     */
    int position;
    int refId;
    /**
     * Full time in seconds given to a question each time one is shown.
     */
    long sec = 30;
    /**
     * Seconds left on the shown question's clock, so that it goes on from there when the screen
     * comes back.
     */
    long secondsLeft = sec;
    /**
     * hasClick turns true once a choice is made for the shown question and blocks further taps
     * until Next or Previous resets it; isClick holds whether the last choice was right, and its
     * starting true only matters together with hasClick.
     */
    boolean hasClick = false, isClick = true;
    boolean movedToNext = false;
    List<Integer> resultCountList;
    /**
     * Ids already scored; recordResult skips any id in it, so each question counts once even when
     * revisited.
     */
    List<String> questionIdList;
    /**
     * Shown in trueView and falseView; correctCount also decides pass or fail at the end.
     */
    int correctCount = 0, wrongCount = 0;
    QuizDatabase quizDatabase;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.demo_activity_quiz);
        // Must run before the two clears below, since it creates questionIdList and reads refId,
        // which the query needs.
        initViews();
        results.clear();
        questionIdList.clear();
        quizDatabase = QuizDatabase.getInstance(getApplicationContext());
        quizDatabase.openDatabase();
        // The level number picks the question set; showQuestion(position) then reads index 0, so
        // the query must return at least one question.
        questions = quizDatabase.getRandomQuestionsFromTable("ec_quiz", refId);
        quizDatabase.closeDatabase();
        showQuestion(position);
        startTimer(sec);
        optionOneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hasClick is still false here, so highlightAnswer always colours the choice;
                // setting it afterwards locks the other three options for this question.
                if (!hasClick) {
                    highlightAnswer(optionOne, answer, optionOneLayout, optionTwo, optionThree, optionFour, optionTwoLayout, optionThreeLayout, optionFourLayout, hasClick);
                    hasClick = true;
                }
            }
        });
        optionTwoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!hasClick) {
                    highlightAnswer(optionTwo, answer, optionTwoLayout, optionOne, optionThree, optionFour, optionOneLayout, optionThreeLayout, optionFourLayout, hasClick);
                    hasClick = true;
                }
            }
        });
        optionThreeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!hasClick) {
                    highlightAnswer(optionThree, answer, optionThreeLayout, optionOne, optionTwo, optionFour, optionOneLayout, optionTwoLayout, optionFourLayout, hasClick);
                    hasClick = true;
                }
            }
        });
        optionFourView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!hasClick) {
                    highlightAnswer(optionFour, answer, optionFourLayout, optionOne, optionTwo, optionThree, optionOneLayout, optionTwoLayout, optionThreeLayout, hasClick);
                    hasClick = true;
                }
            }
        });
        // Opens the level screen without finishing this one; onStop then cancels the clock.
        endView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent ee = new Intent(Demo_Quiz_Activity.this, Level_Activity.class);
                startActivity(ee);
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                boolean clicked = hasClick;
                // record the current question's result before moving on; a question left without
                // a choice counts as wrong
                recordResult(clicked && isClick);
                nextQuestion();
            }
        });

        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position > 0) {
                    resetOptionBackgrounds();
                    position--;
                    showQuestion(position);
                    // A revisited question can be answered and coloured again, but recordResult
                    // ignores an id already scored, so the counts stay as they were.
                    hasClick = false;
                    timer.cancel();
                    // The clock restarts at the full sec, not at what was left on this question.
                    startTimer(sec);
                }
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void initViews() {
        questions = new ArrayList<>();
        backupQuestions = new ArrayList<>();
        operation = getIntent().getStringExtra("operation_1");
        // Defaults to 0 when the "pos" extra is absent; it feeds both the toolbar title and the
        // question query.
        refId = getIntent().getIntExtra("pos", 0);
        Log.e("ref_id", "" + refId);
        Log.e("operation****", "" + operation);
        operationName = "Addition";
        levelTitle = getResources().getString(R.string.level) + " " + refId;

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
        nextButton = findViewById(R.id.btn_next);
        prevButton = findViewById(R.id.btn_previous);
        timerView = findViewById(R.id.txt_timer);
        endView = findViewById(R.id.txt_end);
        trueView = findViewById(R.id.txt_true);
        falseView = findViewById(R.id.txt_false);
        questionNumberView = findViewById(R.id.txt_ques_no);
        questionView = findViewById(R.id.txt_question);
        optionOneView = findViewById(R.id.op_1);
        optionTwoView = findViewById(R.id.op_2);
        optionThreeView = findViewById(R.id.op_3);
        optionFourView = findViewById(R.id.op_4);
        optionOneLayout = findViewById(R.id.lv_1);
        optionTwoLayout = findViewById(R.id.lv_2);
        optionThreeLayout = findViewById(R.id.lv_3);
        optionFourLayout = findViewById(R.id.lv_4);
        // Holds all four option backgrounds so resetOptionBackgrounds can clear them in one loop.
        opptLayoutList = new ArrayList<>();
        opptLayoutList.add(optionOneLayout);
        opptLayoutList.add(optionTwoLayout);
        opptLayoutList.add(optionThreeLayout);
        opptLayoutList.add(optionFourLayout);
        resultCountList = new ArrayList<>();
        questionIdList = new ArrayList<>();
        // Both labels start from zero counts.
        trueView.setText(getString(R.string.true_text) + " " + correctCount);
        falseView.setText(getString(R.string.false_text) + " " + wrongCount);
    }

    public void startTimer(long sec) {
        Log.e("progress_value==", "" + sec);
        // Runs sec*1000 ms, ticking each second; onTick divides by 1000 with integer division, so
        // 12,400 ms shows 12 and stores 12, and a resumed clock loses the fraction.
        timer = new CountDownTimer(sec * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                timerView.setText("" + millisUntilFinished / 1000);
                secondsLeft = millisUntilFinished / 1000;
            }

            @SuppressLint("SetTextI18n")
            public void onFinish() {
                // Running out of time ends the whole quiz at GameOver, and the current question is
                // never scored.
                Intent ee = new Intent(Demo_Quiz_Activity.this,GameOver.class);
                startActivity(ee);
                timer.cancel();
                finish();
            }
        }.start();
    }

    @SuppressLint("SetTextI18n")
    public void highlightAnswer(String optionText, String answer, LinearLayout ll1, String option2, String option3, String option4, LinearLayout ll2, LinearLayout ll3, LinearLayout ll4, boolean isClick) {
        // This isClick is the caller's hasClick, not the field; the field this.isClick is set to
        // whether the choice matched the answer.
        if (!isClick) {
            if (optionText.equals(answer)) {
                ll1.setBackgroundDrawable(getResources().getDrawable(R.drawable.rect_green));
                this.isClick = true;
            } else {
                ll1.setBackgroundDrawable(getResources().getDrawable(R.drawable.rect_red));
                this.isClick = false;
                // After marking a wrong choice red, the other three options are checked in order
                // and the first equal to the answer turns green; if none matches, only the red
                // shows.
                if (option2.equals(answer)) {
                    ll2.setBackgroundDrawable(getResources().getDrawable(R.drawable.rect_green));
                } else if (option3.equals(answer)) {
                    ll3.setBackgroundDrawable(getResources().getDrawable(R.drawable.rect_green));
                } else if (option4.equals(answer)) {
                    ll4.setBackgroundDrawable(getResources().getDrawable(R.drawable.rect_green));
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    public void recordResult(boolean isClick) {
        // Both branches do the same work. For example, Next on the question with id "5" adds one
        // result; going back and pressing Next again on "5" adds nothing.
        if (questionIdList.size() == 0) {
            questionIdList.add(current_id);
            if (!isClick) {
                wrongCount++;
                results.add("0");
            } else {
                correctCount++;
                Log.e("mjmjmj", "true== " + correctCount);
                results.add("1");
            }
        } else {
            if (!questionIdList.contains(current_id)) {
                questionIdList.add(current_id);
                if (!isClick) {
                    wrongCount++;
                    results.add("0");
                } else {
                    correctCount++;
                    Log.e("mjmjmj", "false == " + correctCount);
                    results.add("1");
                }
            }
        }
        // The labels are refreshed on every call, even when nothing new was recorded.
        trueView.setText(getString(R.string.true_text) + " " + correctCount);
        falseView.setText(getString(R.string.false_text) + " " + wrongCount);

    }

    @SuppressLint("SetTextI18n")
    public void showQuestion(int index) {
        // Copies the question into the fields that the option handlers and recordResult read, so
        // these stay in step with the screen; index must lie within questions.
        questionText = questions.get(index).getQuestion();
        optionOne = questions.get(index).getOption1();
        optionTwo = questions.get(index).getOption2();
        optionThree = questions.get(index).getOption3();
        optionFour = questions.get(index).getOption4();
        answer = questions.get(index).getAnswer();
        current_id = questions.get(index).getId();
        category = questions.get(index).getCategory();
        Log.e("id====", "" + current_id);
        questionView.setText(questionText);
        optionOneView.setText(optionOne);
        optionTwoView.setText(optionTwo);
        optionThreeView.setText(optionThree);
        optionFourView.setText(optionFour);
        // Shown numbering is one-based, so position 0 reads as question 1.
        questionNumberView.setText(getString(R.string.ques) + " " + (index + 1));
    }

    public void nextQuestion() {
        // With 10 questions the positions run 0 to 9, and Next at position 9 ends the quiz.
        if (position < questions.size() - 1) {
            position++;
            Log.e("position==", "" + position);
            showQuestion(position);
            // Clearing after the new question is shown removes the last question's colours, and
            // hasClick=false reopens the choices.
            resetOptionBackgrounds();
            hasClick = false;
            Log.e("resultCountList", "" + resultCountList.size());
            timer.cancel();
            startTimer(sec);
        } else {
            // The Next button has already recorded this id, so this call changes no count and only
            // refreshes the labels.
            recordResult(isClick);
            Log.e("mjmjmj","total t c==== "+correctCount);
            // The test is strict and independent of the question count: 7 correct opens
            // NextActivity, 6 goes to GameOver.
            if (correctCount > 6) {
                Intent jj = new Intent(Demo_Quiz_Activity.this, NextActivity.class);
                // The level number and operation go on to the next screen under new keys.
                jj.putExtra("ref_id",refId);
                jj.putExtra("operation_2",operation);
                startActivity(jj);
                finish();
            } else {
                Intent intent = new Intent(Demo_Quiz_Activity.this, GameOver.class);
                startActivity(intent);
                finish();
            }
        }
        movedToNext = true;
    }

    public void resetOptionBackgrounds() {
        // Puts the plain rect background back on all four options, undoing any red or green.
        for (int i = 0; i < opptLayoutList.size(); i++)
            opptLayoutList.get(i).setBackgroundDrawable(getResources().getDrawable(R.drawable.rect));
    }

    @Override
    public void onBackPressed() {
        // Only closes the screen; the toolbar's up arrow also calls this, and onDestroy then
        // cancels the clock.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }

    /**
     * Cancelling here keeps onFinish from opening GameOver while the screen is not visible;
     * onRestart runs the clock on from where it stopped.
     */
    @Override
    protected void onStop() {
        super.onStop();
        timer.cancel();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A fresh timer starts from secondsLeft, so a question stopped at 12 resumes at 12 rather
        // than at 30.
        startTimer(secondsLeft);
    }
}
