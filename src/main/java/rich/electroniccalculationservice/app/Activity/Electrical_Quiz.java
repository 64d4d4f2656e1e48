/*
 * Runs a multiple-choice quiz for one topic: the topic number arrives in the launching intent, and
 * that topic's questions are read from the quiz database and shown one at a time with four
 * tappable options. Tapping an option scores it once, painting the pick green or red and, on a
 * wrong pick, the correct option green. The next button moves on, and counts an unanswered
 * question as a skip and a wrong answer. Each scored or skipped id goes into a history list, so a
 * question reached again with the previous button is shown locked. Results build up in static
 * lists that are cleared at the start of every quiz, and after the last question the score and
 * topic number go to NextActivity.
 */
package rich.electroniccalculationservice.app.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import quizdata.Titles;
import rich.electroniccalculationservice.app.R;
import rich.electroniccalculationservice.app.Utils.QuizDatabase;
import rich.electroniccalculationservice.app.Utils.Question;

public class Electrical_Quiz extends AppCompatActivity {

    String questionText, option1Text, option2Text, option3Text, option4Text, correctAnswer, currentQuestionId, explanation;
    TextView questionView, optionView1, optionView2, optionView3, optionView4, questionNumberView, endView, trueCountView, falseCountView;
    LinearLayout optionLayout1, optionLayout2, optionLayout3, optionLayout4;
    Button nextButton, previousButton;
    String title, operation, category;
    /**
     * correctCount starts at 0 by Java's default for int fields; both counts only ever grow.
     */
    int correctCount, wrongCount = 0, referenceId;
    boolean lastAnswerCorrect = true;               //true=correctanswer clicked
    boolean advanced = false;
    /**
     * True once the shown question has been scored; it guards every option listener and is set
     * again from history when nextQuestion or the previous button changes the question.
     */
    boolean answered = false;
    List<Question> questions, questionsCopy;
    List<TextView> optionViews = new ArrayList<>();
    QuizDatabase database;
    int questionIndex = 0;
    List<Integer> resultCounts = new ArrayList<>();
    /**
     * The ids of the questions already answered or skipped, each counted once.
     */
    List<String> history = new ArrayList<>();
    /**
     * These lists are static, so they outlive the activity and other classes can read them;
     * onCreate clears them at each start. resultFlags and chosenAnswers gain one entry per scored
     * or skipped question in the same order, so index i matches in both: "1" or "0" beside the
     * picked text or "skip".
     */
    public static List<String> resultFlags = new ArrayList<>();
    public static List<String> skippedIds = new ArrayList<>();
    public static List<String> chosenAnswers = new ArrayList<>();
    public static List<String> wrongIds = new ArrayList<>();
    public static List<String> correctIds = new ArrayList<>();
    /**
     * Must run after setContentView, since every findViewById here searches the layout set there.
     */
    @SuppressLint("SetTextI18n")
    private void initViews() {
        questions = new ArrayList<>();
        questionsCopy = new ArrayList<>();

        // Getting intent data
        operation = getIntent().getStringExtra("operation_1");
        referenceId = getIntent().getIntExtra("pos", 0);
        Log.e("ref_id", referenceId + "");

        Log.e("operation****", operation + "");

        category = "Addition";
        // Topic numbers count from 1 while Titles.names counts from 0, so pos 1 gives names[0].
        title = Titles.names[referenceId-1];                      //get Addition title from Titles.java
        // Toolbar setup
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(title);

        // The up arrow just closes the quiz; no results screen is opened.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // View initializations
        nextButton = (Button) findViewById(R.id.btn_next);
        previousButton = (Button) findViewById(R.id.btn_previous);
        endView = (TextView) findViewById(R.id.txt_end);
        trueCountView = (TextView) findViewById(R.id.txt_true);
        falseCountView = (TextView) findViewById(R.id.txt_false);
        questionNumberView = (TextView) findViewById(R.id.txt_ques_no);
        questionView = (TextView) findViewById(R.id.txt_question);
        optionView1 = (TextView) findViewById(R.id.op_1);
        optionView2 = (TextView) findViewById(R.id.op_2);
        optionView3 = (TextView) findViewById(R.id.op_3);
        optionView4 = (TextView) findViewById(R.id.op_4);

        optionLayout1 = (LinearLayout) findViewById(R.id.lv_1);
        optionLayout2 = (LinearLayout) findViewById(R.id.lv_2);
        optionLayout3 = (LinearLayout) findViewById(R.id.lv_3);
        optionLayout4 = (LinearLayout) findViewById(R.id.lv_4);

        // Kept in on-screen order so resetOptionColors can restore all four in one loop.
        optionViews.add(optionView1);
        optionViews.add(optionView2);
        optionViews.add(optionView3);
        optionViews.add(optionView4);

        // Shows the starting counts; afterwards these labels change only in the next button's
        // handler.
        trueCountView.setText(getString(R.string.true_text)+" "+correctCount);
        falseCountView.setText(getString(R.string.false_text)+" "+wrongCount);
    }

    /**
     * Scores one pick only while unanswered. op1 to op3 are the other three options' texts and the
     * last three views their matching views in the same order; on a wrong pick the first of them
     * whose text equals correctAnswer turns green. For example, with option 3 tapped the caller
     * passes the texts and views of options 1, 2 and 4, so if option 1 is right, view 1 turns
     * green.
     */
    @SuppressLint("SetTextI18n")
    public void checkAnswer(String option, String correctAnswer, TextView view, String op1, String op2, String op3,
                            TextView optionView2, TextView optionView3, TextView optionView4, boolean answered) {
        if (!answered) {
            // Recorded first so that coming back to this question sets answered to true and keeps
            // it locked.
            history.add(currentQuestionId);
            if (option.equals(correctAnswer)) {
                chosenAnswers.add(option);
                correctIds.add(currentQuestionId);
                resultFlags.add("1");
                correctCount++;
                view.setBackgroundDrawable(getResources().getDrawable(R.drawable.rect_green));
                view.setTextColor(Color.WHITE);
                lastAnswerCorrect = true;
            } else{
                chosenAnswers.add(option);
                wrongIds.add(currentQuestionId);
                resultFlags.add("0");
                wrongCount++;

                view.setBackgroundDrawable(getResources().getDrawable(R.drawable.rect_red));
                view.setTextColor(Color.WHITE);
                lastAnswerCorrect = false;
                // The parameter names shadow the fields: optionView2 here is the first of the
                // other three views, not necessarily the second option.
                if(op1.equals(correctAnswer)){
                    optionView2.setBackgroundDrawable(getResources().getDrawable(R.drawable.rect_green));
                   optionView2.setTextColor(Color.WHITE);
                }else if(op2.equals(correctAnswer)){
                       optionView3.setBackgroundDrawable(getResources().getDrawable(R.drawable.rect_green));
                      optionView3.setTextColor(Color.WHITE);
                }else if(op3.equals(correctAnswer)){
                    optionView4.setBackgroundDrawable(getResources().getDrawable(R.drawable.rect_green));
                    optionView4.setTextColor(Color.WHITE);
                }
            }
        }
    }

    /**
     * Copies the question at position into the fields the option listeners read. Position counts
     * from 0 but is shown from 1, so position 0 reads as question 1. Colours are left as they are,
     * so callers reset them.
     */
    @SuppressLint("SetTextI18n")
    public void showQuestion(int position) {

        questionText = questions.get(position).getQuestion();
        option1Text = questions.get(position).getOption1();
        option2Text = questions.get(position).getOption2();
        option3Text = questions.get(position).getOption3();
        option4Text = questions.get(position).getOption4();
        correctAnswer = questions.get(position).getAnswer();
        currentQuestionId = questions.get(position).getId();
        explanation = questions.get(position).getExplanation();
        Log.e("id====", currentQuestionId + "");

        questionView.setText(questionText);
        optionView1.setText(option1Text);
        optionView2.setText(option2Text);
        optionView3.setText(option3Text);
        optionView4.setText(option4Text);
        questionNumberView.setText(getString(R.string.ques) + " " + (position + 1));
    }

    /**
     * Advances from an answered question. With 10 questions, index 9 is the last, since 9 < 9
     * fails; there it opens NextActivity with the correct count as "point" and the topic number,
     * then finishes so back won't return here.
     */
    public void nextQuestion() {
        if (questionIndex < questions.size() - 1) {
            questionIndex++;
            Log.e("position==", questionIndex+"");
            showQuestion(questionIndex);
            // Clears the green or red left from the previous question, which showQuestion doesn't
            // touch.
            resetOptionColors();
            // A question scored earlier, reached again after stepping back, stays locked.
            answered = history.contains(currentQuestionId);
            Log.e("resultCountList", resultCounts.size() + "");
        } else{
            Intent intent = new Intent(Electrical_Quiz.this, NextActivity.class);
            intent.putExtra("point", correctCount);
            intent.putExtra("ref_id", referenceId);
                startActivity(intent);
                finish();
        }
        advanced = true;
    }

    /**
     * Restores the plain background and black text that checkAnswer replaced.
     */
    public void resetOptionColors() {
        for (int i = 0; i < optionViews.size(); i++) {
            optionViews.get(i).setBackgroundDrawable(getResources().getDrawable(R.drawable.rect));
            optionViews.get(i).setTextColor(Color.BLACK);
        }
    }

    /**
     * Ends the quiz without the results screen, the same as the toolbar arrow and the end label.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the inflated layout picks it up.
        setTheme(R.style.AppTheme_green);
        setContentView(R.layout.activity_electrical_quiz);
        initViews();
        // Without this, the static lists would still hold the previous quiz's entries.
        resultFlags.clear();
        correctIds.clear();
        chosenAnswers.clear();
        skippedIds.clear();
        wrongIds.clear();
        history.clear();
        // Load the questions for this topic from the database
        database = QuizDatabase.getInstance(getApplicationContext());

        // The topic must have at least one question, or showQuestion(0) below fails on the empty
        // list.
        database.openDatabase();
        questions = database.getQuestionsByRefId(referenceId);
        database.closeDatabase();
        showQuestion(questionIndex);

        // Click listeners
        optionView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!answered) {
                    checkAnswer(option1Text, correctAnswer, optionView1, option2Text, option3Text,option4Text,optionView2,optionView3,
                            optionView4,answered);
                    answered = true;
                }
            }
        });
        optionView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!answered) {
                    checkAnswer(option2Text, correctAnswer, optionView2, option1Text, option3Text,option4Text, optionView1,optionView3,
                            optionView4 , answered);
                    answered = true;
                }
            }
        });

        optionView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!answered) {
                    checkAnswer(option3Text, correctAnswer, optionView3, option1Text, option2Text,option4Text, optionView1,optionView2,
                            optionView4,answered);
                    answered = true;
                }
            }
        });

        optionView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!answered) {
                    checkAnswer(option4Text, correctAnswer, optionView4, option1Text, option2Text,option3Text, optionView1,optionView2,
                            optionView3,answered);
                    answered = true;
                }
            }
        });

        endView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // An unanswered question here counts as a skip: "skip" and flag "0" are recorded and the
        // wrong count grows. Colours need no reset on a skip, since only checkAnswer paints and it
        // also sets answered.
        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            @SuppressLint("SetTextI18n")
            public void onClick(View v) {
                if (answered) {
                    nextQuestion();
                } else if (!answered) {
                        if (questionIndex < questions.size() - 1) {
                            chosenAnswers.add("skip");
                            skippedIds.add(currentQuestionId);
                            // Added so stepping back to this skipped question shows it locked.
                            history.add(currentQuestionId);
                            resultFlags.add("0");
                            wrongCount++;
                            questionIndex++;
                            Log.e("position==", questionIndex+"");
                            showQuestion(questionIndex);
                            Log.e("resultCountList", resultCounts.size() + "");
                        } else {

                            chosenAnswers.add("skip");
                            skippedIds.add(currentQuestionId);
                            // History isn't updated on the last skip because the activity finishes
                            // right after.
                            wrongCount++;
                            resultFlags.add("0");

                            Intent intent = new Intent(Electrical_Quiz.this, NextActivity.class);
                            intent.putExtra("ref_id", referenceId);
                            intent.putExtra("point", correctCount);
                            startActivity(intent);
                            finish();
                        }
                }
                // Runs after either branch, so the labels also catch up with points scored by
                // earlier option taps.
                trueCountView.setText(getString(R.string.true_text)+" "+correctCount);
                falseCountView.setText(getString(R.string.false_text)+" "+wrongCount);

        }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens on the first question. Going back clears the colours; a question
                // already answered or skipped keeps its result and can't be answered again.
                if(questionIndex>0) {
                    resetOptionColors();
                    questionIndex--;
                    showQuestion(questionIndex);
                    answered = history.contains(currentQuestionId);
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only calls the superclass; nothing is saved, so quiz progress lasts only as long as this
     * activity and the static lists.
     */
    @Override
    protected void onStop() {
        super.onStop();
    }
}
