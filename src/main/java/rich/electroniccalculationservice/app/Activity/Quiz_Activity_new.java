/*
 * Runs a level quiz where the user moves freely between questions. Questions come from
 * QuizDatabase, and a horizontal strip of question numbers built by QuestionAdapter lets the user
 * jump to any of them. Each open option tap scores +10 or -10 points. Results are kept in static
 * lists that outlive the activity: ids of right, wrong and skipped questions, every selected
 * answer, first-attempt results and visit marks. onCreate clears all of these lists. Next,
 * Previous and the end layout move through the questions or open FinalActivtiy with the points. A
 * countdown of at most 60 seconds opens GameOver when it runs out.
 */
package rich.electroniccalculationservice.app.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.adapters.QuestionAdapter;
import rich.electroniccalculationservice.app.R;
import rich.electroniccalculationservice.app.Utils.Question;
import rich.electroniccalculationservice.app.Utils.QuizDatabase;

public class Quiz_Activity_new extends AppCompatActivity {
    TextView timerView, questionNumberView, questionView, option1View, option2View, option3View, option4View;
    List<Question> questions;
    CountDownTimer timer;
    LinearLayout option1Layout, option2Layout, option3Layout, option4Layout;
    String option1, option2, option3, option4, levelTitle, operationName, correctAnswer, questionId, questionText, explanation;
    /**
     * answered tells Next whether to treat the current question as answered. It is set by any
     * option tap, or by showQuestion when the question already has a result.
     */
    boolean canAnswerOption1 = true, canAnswerOption2 = true, canAnswerOption3 = true, canAnswerOption4 = true, firstAttempt = true, answered = false;
    QuizDatabase db;
    List<LinearLayout> optionLayouts = new ArrayList<>();
    TextView[] questionNumberViews;
    /**
     * Static, so its value is shared across instances; onCreate sets it to 0 before the first
     * question is shown.
     */
    public static int questionIndex;
    long secondsLeft = 60;
    Button nextButton, previousButton;
    RelativeLayout endLayout;
    /**
     * visitStatus holds one 0 or 1 per position, 1 once Next leaves an answered question.
     * firstAttemptResults gets "1" or "0" per first tap. skippedIds, wrongIds and correctIds hold
     * question ids. selectedAnswers gets every tapped option text or "skip".
     */
    public static List<Integer> visitStatus = new ArrayList<>();
    public static List<String> firstAttemptResults = new ArrayList<>();
    public static List<String> skippedIds = new ArrayList<>();
    public static List<String> selectedAnswers = new ArrayList<>();
    public static List<String> wrongIds = new ArrayList<>();
    public static List<String> correctIds = new ArrayList<>();
    /**
     * Changes by 10 per open tap in either direction, so it can go below zero; for example, three
     * wrong first taps give -30.
     */
    int points = 0;
    QuestionAdapter questionAdapter;
    RecyclerView questionRecycler;
    String operation;
    int levelPos;
    List<Integer> correctResults = new ArrayList<>();

    private void setUpViews() {
        questions = new ArrayList<>();

        // "pos" falls back to 0; it titles the toolbar, chooses the question set and is passed to
        // FinalActivtiy as ref_id.
        levelPos = getIntent().getIntExtra("pos", 0);
        Log.e("ref_id", "" + levelPos);
        Log.e("operation****", "" + operation);

        operationName = "Addition";

        levelTitle = getResources().getString(R.string.level) + " " + levelPos;

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Level " + levelPos);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();


            }
        });
        nextButton = findViewById(R.id.btn_next);
        previousButton = findViewById(R.id.btn_previous);
        timerView = findViewById(R.id.txt_timer);
        questionNumberView = findViewById(R.id.txt_ques_no);
        questionView = findViewById(R.id.txt_question);
        option1View = findViewById(R.id.op_1);
        option2View = findViewById(R.id.op_2);
        option3View = findViewById(R.id.op_3);
        option4View = findViewById(R.id.op_4);
        endLayout = findViewById(R.id.rel_end);


        option1Layout = findViewById(R.id.lv_1);
        option2Layout = findViewById(R.id.lv_2);
        option3Layout = findViewById(R.id.lv_3);
        option4Layout = findViewById(R.id.lv_4);

        optionLayouts.add(option1Layout);
        optionLayouts.add(option2Layout);
        optionLayouts.add(option3Layout);
        optionLayouts.add(option4Layout);

        // questionIndex may still hold a value from an earlier run here; onCreate resets it and
        // showQuestion rewrites this text.
        questionNumberView.setText("" + (questionIndex + 1));

        questionRecycler = findViewById(R.id.rec_ques);
        // The question strip scrolls horizontally and is filled by setUpAdapter.
        questionRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));


    }

    /**
     * Same 60-second cap as the other quiz. Here only onCreate and onRestart start the clock,
     * since answers change points, not time.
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
            total_seconds = progress_value * 1000;

        }
        Log.e("progress_value1==", "" + total_seconds);

        timer = new CountDownTimer(total_seconds, 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                long time = millisUntilFinished / 1000;
                timerView.setText("" + time);
                Log.e("position==", "" + secondsLeft);


                // Integer division keeps whole seconds, e.g. 42700 ms left gives 42.
                secondsLeft = millisUntilFinished / 1000;

            }

            @Override
            public void onFinish() {

                // Time running out ends the level on GameOver whatever the score.
                startActivity(new Intent(Quiz_Activity_new.this, GameOver.class));
                timer.cancel();
                finish();

            }
        }.start();
    }

    /**
     * Scores only an open option: the question id goes to correctIds and 10 points are added.
     */
    public void awardPoints(Boolean isAns) {
        if (isAns) {
            Log.e("isAns===", "" + isAns);
            correctIds.add(questionId);
            points += 10;


        }
    }


    /**
     * Every tap is appended to selectedAnswers, even one that scores nothing. For example, a wrong
     * tap on option 2 (-10, id to wrongIds) and then the right option 1 (+10, id to correctIds)
     * nets 0 points and leaves "0" in firstAttemptResults.
     */
    public void checkAnswer(String option, String correctOption, boolean isAnswerAllowed) {
        if (option.equals(correctOption)) {
            {


                awardPoints(isAnswerAllowed);
                selectedAnswers.add(option);
                if (firstAttempt) {
                    correctResults.add(1);
                    firstAttemptResults.add("1");
                    firstAttempt = false;
                }


            }
        } else {
            {

                deductPoints(isAnswerAllowed);
                selectedAnswers.add(option);
                if (firstAttempt) {

                    firstAttemptResults.add("0");
                    firstAttempt = false;
                }
            }
        }

    }

    /**
     * Scores only an open option: 10 points come off and the question id goes to wrongIds.
     */
    public void deductPoints(Boolean isAns) {
        if (isAns) {
            Log.e("isAns1===", "" + isAns);
            points -= 10;
            wrongIds.add(questionId);


        }
    }

    @SuppressLint("SetTextI18n")
    public void showQuestion(int position) {
        // The fields set here are what the option handlers and Next compare and record, so they
        // must follow every change of questionIndex.
        questionText = questions.get(position).getQuestion();
        option1 = questions.get(position).getOption1();
        option2 = questions.get(position).getOption2();
        option3 = questions.get(position).getOption3();
        option4 = questions.get(position).getOption4();
        correctAnswer = questions.get(position).getAnswer();
        questionId = questions.get(position).getId();
        explanation = questions.get(position).getExplanation();
        Log.e("id====", "" + questionId);

        questionView.setText(questionText);
        option1View.setText(option1);
        option2View.setText(option2);
        option3View.setText(option3);
        option4View.setText(option4);
        questionNumberView.setText("" + (position + 1));

        // Each shown question gets its own answer state: one that already has a result (right,
        // wrong or skipped) scores no more, one without starts fresh.
        boolean hasResult = correctIds.contains(questionId) || wrongIds.contains(questionId) || skippedIds.contains(questionId);
        canAnswerOption1 = canAnswerOption2 = canAnswerOption3 = canAnswerOption4 = !hasResult;
        firstAttempt = !hasResult;
        answered = hasResult;
    }


    /**
     * Tapping a question in the strip jumps straight to it; showQuestion sets its answer state.
     */
    public void setUpAdapter() {
        // The adapter draws from questions and the shared visitStatus list. setUpAdapter is called
        // again after Next so the strip shows the new visit marks.
        questionAdapter = new QuestionAdapter(getApplicationContext(), questions, visitStatus, new QuestionAdapter.OnQuestionClickListener() {
            @Override
            public void onClick(View view, int position) {
                questionIndex = position;
                showQuestion(questionIndex);

            }
        });
        questionRecycler.setAdapter(questionAdapter);
    }

    public void resetAnswerFlags() {
        canAnswerOption1 = true;
        canAnswerOption2 = true;
        canAnswerOption3 = true;
        canAnswerOption4 = true;
    }

    /**
     * Adds one 0 entry for each of the first ten positions; Next later sets an entry to 1 by
     * index.
     */
    public void initVisitStatus() {

        visitStatus.add(0);
        visitStatus.add(0);
        visitStatus.add(0);
        visitStatus.add(0);
        visitStatus.add(0);
        visitStatus.add(0);
        visitStatus.add(0);
        visitStatus.add(0);
        visitStatus.add(0);
        visitStatus.add(0);


    }

    @Override
    public void onBackPressed() {
        finish();


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_design);
        setUpViews();

        // Clearing comes before initVisitStatus, so visitStatus holds exactly the ten fresh zeros.
        firstAttemptResults.clear();
        visitStatus.clear();
        skippedIds.clear();
        selectedAnswers.clear();
        correctIds.clear();
        wrongIds.clear();


        initVisitStatus();


        db = QuizDatabase.getInstance(getApplicationContext());
        db.openDatabase();
        questions = db.getRandomQuestionsFromTable("ec_quiz", levelPos);
        db.closeDatabase();
        questionNumberViews = new TextView[questions.size()];
        setUpAdapter();
        // Reset before showQuestion so each run starts at the first question whatever the static
        // field held.
        questionIndex = 0;
        showQuestion(questionIndex);
        startTimer(secondsLeft);
        //--------------Answer Set-------------------

        option1View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // These handlers change no colours. A tap closes that option for scoring and marks
                // the question answered for Next.
                checkAnswer(option1, correctAnswer, canAnswerOption1);
                canAnswerOption1 = false;
                answered = true;
            }
        });
        option2View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                checkAnswer(option2, correctAnswer, canAnswerOption2);
                canAnswerOption2 = false;
                answered = true;


            }
        });
        option3View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                checkAnswer(option3, correctAnswer, canAnswerOption3);
                canAnswerOption3 = false;
                answered = true;


            }
        });
        option4View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                checkAnswer(option4, correctAnswer, canAnswerOption4);
                canAnswerOption4 = false;
                answered = true;


            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent;
                if (answered) {


                    // Not the last question: mark it visited, refresh the strip and show the next
                    // one. On the last, the final screen opens instead.
                    if (questionIndex < questions.size() - 1) {

                        resetAnswerFlags();
                        // Revisiting a question that already has a result also lands here, since
                        // showQuestion set answered to true; it is marked visited rather than
                        // skipped again.
                        visitStatus.set(questionIndex, 1);
                        questionAdapter.notifyDataSetChanged();
                        setUpAdapter();
                        questionIndex++;
                        Log.e("position==", "" + questionIndex);

                        // The next question starts as unanswered until one of its options is
                        // tapped, unless it already has a result.
                        showQuestion(questionIndex);
                        Log.e("resultCountList", "" + correctResults.size());

                    } else {
                        intent = new Intent(Quiz_Activity_new.this, FinalActivtiy.class);
                        intent.putExtra("ref_id", levelPos);
                        intent.putExtra("point", points);
                        // This activity is not finished here, so the quiz remains beneath the
                        // final screen; onStop cancels the clock and onRestart resumes it.
                        startActivity(intent);


                    }

                } else {

                    // No option chosen: the question is recorded as skipped
                    if (questionIndex < questions.size() - 1) {


                        resetAnswerFlags();
                        // "skip" keeps selectedAnswers aligned with a choice per question left,
                        // and the id goes to skippedIds so showQuestion treats the question as
                        // done when it is shown again.
                        selectedAnswers.add("skip");
                        skippedIds.add(questionId);

                        questionIndex++;
                        Log.e("position==", "" + questionIndex);
                        showQuestion(questionIndex);
                        Log.e("resultCountList", "" + correctResults.size());

                    } else {
                        // On the last question a skip is recorded the same way before the final
                        // screen opens.
                        selectedAnswers.add("skip");
                        skippedIds.add(questionId);
                        intent = new Intent(Quiz_Activity_new.this, FinalActivtiy.class);
                        intent.putExtra("ref_id", levelPos);
                        intent.putExtra("point", points);
                        startActivity(intent);

                    }


                }


            }
        });
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back stops at the first question. Points already awarded stay as they are,
                // and the earlier question, which has its result, scores no more.
                if (questionIndex > 0) {
                    questionIndex--;
                    showQuestion(questionIndex);

                }


            }
        });
        endLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the final screen at any point with the points earned so far, without
                // finishing the quiz.
                Intent intent = new Intent(Quiz_Activity_new.this, FinalActivtiy.class);
                intent.putExtra("point", points);
                intent.putExtra("ref_id", levelPos);
                startActivity(intent);


            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so its onFinish cannot open GameOver after this screen is gone.
        timer.cancel();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // secondsLeft keeps the last tick's value, so onRestart can resume from it.
        timer.cancel();
    }

    // The clock runs on from the seconds left when it was stopped, as after the final screen.
    @Override
    protected void onRestart() {
        super.onRestart();
        startTimer(secondsLeft);
    }
}
