/*
 * Robolectric tests of the quizzes reached as a user does: quiz kind, then level, then the
 * questions. They cover the topic quiz, the practice test, the timed quiz and the points quiz,
 * with their scores, pass rules, clocks and review. The helpers start a quiz through the menus and
 * pick options by whether their text matches the screen's current answer field. Each answer is
 * read again after every step, because it changes with the question. Clocks are moved by idling
 * the main looper for set times.
 */
package rich.electroniccalculationservice.app.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import quizdata.Titles;
import rich.electroniccalculationservice.app.R;
import rich.electroniccalculationservice.app.Screens;

/**
 * The quizzes as a user reaches them: quiz kind, then level, then the questions.
 */
@RunWith(RobolectricTestRunner.class)
public class QuizzesTest {

    /**
     * The four option views of a question, in on-screen order.
     */
    private static final int[] OPTIONS = {R.id.op_1, R.id.op_2, R.id.op_3, R.id.op_4};

    /**
     * Gives a RecyclerView a fixed size and lays it out, so rows have view holders and can be
     * found by adapter position.
     */
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
    }

    private static void tapRow(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recycler);
        layOut(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * MCQ screen, row kind, then level row level.
     */
    private static <T extends Activity> T start(int kind, int level, Class<T> quiz) {
        McqActivity mcq = Robolectric.buildActivity(McqActivity.class).setup().get();
        tapRow(mcq, kind);
        Level_Activity levels = Screens.next(mcq, Level_Activity.class);
        assertEquals(Titles.names.length, ((RecyclerView) levels.findViewById(R.id.recycler)).getAdapter().getItemCount());
        tapRow(levels, level);
        T started = Screens.next(levels, quiz);
        assertEquals(level + 1, started.getIntent().getIntExtra("pos", 0));
        assertEquals(mcq.getResources().getStringArray(R.array.mcq_list)[kind], started.getIntent().getStringExtra("operation_1"));
        return started;
    }

    /**
     * The option view whose text is (or is not, when right is false) the answer.
     */
    private static TextView option(Activity quiz, String answer, boolean right) {
        for (int id : OPTIONS) {
            TextView option = quiz.findViewById(id);
            if (option.getText().toString().equals(answer) == right) {
                return option;
            }
        }
        // Fails the test when no option matches.
        throw new AssertionError("no such option for " + answer);
    }

    @Test
    public void topicQuizAllRightIsCongratulated() {
        Electrical_Quiz quiz = start(0, 1, Electrical_Quiz.class);
        assertEquals(Titles.names[1], quiz.getSupportActionBar().getTitle());
        // quiz.questions.size() is re-read each pass; all 10 answered right.
        for (int i = 0; i < quiz.questions.size(); i++) {
            option(quiz, quiz.correctAnswer, true).performClick();
            quiz.findViewById(R.id.btn_next).performClick();
            if (i == 0) {
                // Back to the answered question: answering it again counts nothing more.
                quiz.findViewById(R.id.btn_previous).performClick();
                option(quiz, quiz.correctAnswer, true).performClick();
                quiz.findViewById(R.id.btn_next).performClick();
            }
        }
        NextActivity result = Screens.next(quiz, NextActivity.class);
        assertEquals("Congratulations", Screens.text(result, R.id.textres));
        // 10 right and 0 wrong: answering the revisited question again did not add an eleventh
        // right.
        assertEquals(result.getString(R.string.true_string) + " : 10", Screens.text(result, R.id.true_ans));
        assertEquals(result.getString(R.string.wrong_string) + " : 0", Screens.text(result, R.id.false_ans));
    }

    @Test
    public void topicQuizSkipAndWrongCountAsWrong() {
        Electrical_Quiz quiz = start(0, 0, Electrical_Quiz.class);
        // Next with no option chosen skips question one.
        quiz.findViewById(R.id.btn_next).performClick();
        TextView wrong = option(quiz, quiz.correctAnswer, false);
        wrong.performClick();
        // The chosen wrong option's text turns white.
        assertEquals(Color.WHITE, wrong.getCurrentTextColor());
        quiz.findViewById(R.id.btn_next).performClick();
        // After a skip and a wrong answer, the false count reads 2.
        assertEquals(quiz.getString(R.string.false_text) + " 2", Screens.text(quiz, R.id.txt_false));
        // Starts at 2 because the first two questions are already done.
        for (int i = 2; i < quiz.questions.size(); i++) {
            option(quiz, quiz.correctAnswer, true).performClick();
            quiz.findViewById(R.id.btn_next).performClick();
        }
        NextActivity result = Screens.next(quiz, NextActivity.class);
        // 8 right and 2 wrong: the skipped question counts as wrong.
        assertEquals(result.getString(R.string.true_string) + " : 8", Screens.text(result, R.id.true_ans));
        assertEquals(result.getString(R.string.wrong_string) + " : 2", Screens.text(result, R.id.false_ans));
        // Only the skipped question is listed; the wrong answer is not.
        assertEquals(1, Electrical_Quiz.skippedIds.size());
    }

    @Test
    public void practiceTestPassesWithSevenRight() {
        Demo_Quiz_Activity quiz = start(1, 0, Demo_Quiz_Activity.class);
        // 10 questions: 7 right (1 to 7) and 3 wrong (0, 8 and 9), enough to pass.
        for (int i = 0; i < 10; i++) {
            // The first question is left without a choice, which counts as wrong.
            if (i > 0) {
                option(quiz, quiz.answer, i < 8).performClick();
            }
            quiz.findViewById(R.id.btn_next).performClick();
        }
        NextActivity result = Screens.next(quiz, NextActivity.class);
        assertEquals("Congratulations", Screens.text(result, R.id.textres));
        assertEquals(result.getString(R.string.true_string) + " : 7", Screens.text(result, R.id.true_ans));
        assertEquals(result.getString(R.string.wrong_string) + " : 3", Screens.text(result, R.id.false_ans));
    }

    @Test
    public void practiceTestWithSixRightIsGameOver() {
        Demo_Quiz_Activity quiz = start(1, 2, Demo_Quiz_Activity.class);
        for (int i = 0; i < 10; i++) {
            // 6 right and 4 wrong: one right less than the passing test, and it ends in GameOver.
            option(quiz, quiz.answer, i < 6).performClick();
            quiz.findViewById(R.id.btn_next).performClick();
        }
        Screens.next(quiz, GameOver.class);
    }

    @Test
    public void practiceTestTimesOutAfterThirtySeconds() {
        Demo_Quiz_Activity quiz = start(1, 0, Demo_Quiz_Activity.class);
        // At 29 seconds the quiz is still running, and by 31 it has moved to GameOver, so the
        // limit falls between the two.
        ShadowLooper.idleMainLooper(29, TimeUnit.SECONDS);
        assertTrue(!quiz.isFinishing());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        GameOver over = Screens.next(quiz, GameOver.class);
        // GameOver's back button finishes that screen.
        over.findViewById(R.id.btn_back).performClick();
        assertTrue(over.isFinishing());
    }

    @Test
    public void practiceTestEndLeadsBackToItsLevels() {
        Demo_Quiz_Activity quiz = start(1, 0, Demo_Quiz_Activity.class);
        // txt_end leaves the test and reopens the level list.
        quiz.findViewById(R.id.txt_end).performClick();
        Level_Activity levels = Screens.next(quiz, Level_Activity.class);
        tapRow(levels, 3);
        Demo_Quiz_Activity again = Screens.next(levels, Demo_Quiz_Activity.class);
        // Level row 3 starts the test with refId 4, one more than the row.
        assertEquals(4, again.refId);
    }

    @Test
    public void timedQuizMovesTheClockByTenSecondsAndGoesThroughEightQuestions() {
        Quiz_Activity quiz = start(2, 0, Quiz_Activity.class);
        // 15 seconds pass, so the clock shows about 45.
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
        option(quiz, quiz.correctAnswer, false).performClick();
        // A wrong answer costs 10 seconds: 45 - 10 = 35.
        assertSeconds(35, quiz.secondsLeft);
        TextView right = option(quiz, quiz.correctAnswer, true);
        right.performClick();
        right.performClick();
        // A right answer adds 10 seconds, 35 + 10 = 45. The second tap on the same right option
        // adds nothing more.
        assertSeconds(45, quiz.secondsLeft);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // One second after the right answer the quiz has moved to question index 1.
        assertEquals(1, quiz.questionIndex);
        answerTimedQuiz(quiz, 0);
        NextActivity result = Screens.next(quiz, NextActivity.class);
        assertEquals("Congratulations", Screens.text(result, R.id.textres));
        // The only wrong answer was on the first question; the rest were right first time.
        assertEquals(result.getString(R.string.wrong_string) + " : 1", Screens.text(result, R.id.false_ans));
    }

    @Test
    public void timedQuizWithFewerThanFiveRightFirstTimeIsGameOver() {
        Quiz_Activity quiz = start(2, 1, Quiz_Activity.class);
        // Only 4 of the 8 questions are right first time, and that ends in GameOver.
        answerTimedQuiz(quiz, 4);
        Screens.next(quiz, GameOver.class);
    }

    /**
     * Answers the rest of the timed quiz's eight questions, the first wrongFirst of them wrong
     * before right.
     */
    private static void answerTimedQuiz(Quiz_Activity quiz, int wrongFirst) {
        // Each question gets an optional wrong tap, then the right tap, then one second, after
        // which the quiz moves to the next question.
        for (int i = quiz.questionIndex; i < 8; i++) {
            if (i < wrongFirst) {
                option(quiz, quiz.correctAnswer, false).performClick();
            }
            option(quiz, quiz.correctAnswer, true).performClick();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
    }

    @Test
    public void timedQuizClocksRunOnWhenTheScreenComesBack() {
        // Started straight from intents with pos 1, without the menus, so no "operation_1" extra
        // is given.
        ActivityController<Quiz_Activity> timed = Robolectric.buildActivity(Quiz_Activity.class,
                new Intent().putExtra("pos", 1)).setup();
        ActivityController<Quiz_Activity_new> points = Robolectric.buildActivity(Quiz_Activity_new.class,
                new Intent().putExtra("pos", 1)).setup();
        timed.pause().stop();
        points.pause().stop();
        // 10 seconds pass while both screens are stopped.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        timed.restart().resume();
        points.restart().resume();
        // After the screens come back, 61 more seconds end both clocks in GameOver.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        Screens.next(timed.get(), GameOver.class);
        Screens.next(points.get(), GameOver.class);
    }

    @Test
    public void timedQuizRunsOutToGameOver() {
        Quiz_Activity quiz = start(2, 0, Quiz_Activity.class);
        option(quiz, quiz.correctAnswer, false).performClick();
        // One wrong answer at the start takes the clock from 60 to 50, and 51 idle seconds run it
        // out.
        assertSeconds(50, quiz.secondsLeft);
        ShadowLooper.idleMainLooper(51, TimeUnit.SECONDS);
        Screens.next(quiz, GameOver.class);
    }

    @Test
    public void pointsQuizScoresAndReviewsEveryQuestion() {
        Quiz_Activity_new quiz = start(3, 0, Quiz_Activity_new.class);
        // The first question's id, checked later against the first review row.
        String first = quiz.questionId;
        option(quiz, quiz.correctAnswer, true).performClick();
        quiz.findViewById(R.id.btn_next).performClick();
        RecyclerView strip = quiz.findViewById(R.id.rec_ques);
        layOut(strip);
        // visitStatus is 1 for a question answered before leaving it.
        assertEquals(Integer.valueOf(1), Quiz_Activity_new.visitStatus.get(0));
        // The next question is skipped, and its id is checked later against the third review row.
        String skipped = quiz.questionId;
        quiz.findViewById(R.id.btn_next).performClick();
        option(quiz, quiz.correctAnswer, false).performClick();
        // One right answer (10 points) and one wrong answer (minus 10) leave 0 points.
        assertEquals(0, quiz.points);
        // rel_end ends the quiz and opens the review.
        quiz.findViewById(R.id.rel_end).performClick();

        FinalActivtiy review = Screens.next(quiz, FinalActivtiy.class);
        assertEquals(review.getString(R.string.points) + ": 0", Screens.text(review, R.id.txt_points));
        RecyclerView rows = review.findViewById(R.id.recycler);
        layOut(rows);
        // One review row for each question reached: right, skipped and wrong.
        assertEquals(3, rows.getAdapter().getItemCount());
        View right = rows.findViewHolderForAdapterPosition(0).itemView;
        // Row text starts with the question's 1-based number.
        assertTrue(((TextView) right.findViewById(R.id.txt_question)).getText().toString().startsWith(" 1. "));
        String answer = review.rows.get(0).get(0).getAnswer();
        assertEquals(first, review.rows.get(0).get(0).getId());
        // The right answer's option is painted green on the first row.
        assertEquals(Color.GREEN, ((ColorDrawable) option(right, answer).getBackground()).getColor());
        assertEquals(review.rows.get(0).get(0).getOption1(), ((TextView) right.findViewById(R.id.op_1)).getText().toString());
        // The right row's holder recycled for the wrong row keeps no green.
        RecyclerView.ViewHolder recycled = rows.findViewHolderForAdapterPosition(0);
        // Binding row 1 into row 0's holder must reset every option background, or the green from
        // row 0 would stay.
        rows.getAdapter().onBindViewHolder(recycled, 1);
        for (int id : OPTIONS) {
            assertEquals(Color.WHITE, ((ColorDrawable) recycled.itemView.findViewById(id).getBackground()).getColor());
        }
        View skip = rows.findViewHolderForAdapterPosition(2).itemView;
        assertEquals(skipped, review.rows.get(2).get(0).getId());
        // A skipped question shows no answer colour.
        assertEquals(Color.WHITE, ((ColorDrawable) skip.findViewById(R.id.op_1).getBackground()).getColor());
    }

    @Test
    public void pointsQuizGivesEachQuestionItsOwnAnswerState() {
        Quiz_Activity_new quiz = start(3, 1, Quiz_Activity_new.class);
        option(quiz, quiz.correctAnswer, true).performClick();
        quiz.findViewById(R.id.btn_next).performClick();
        quiz.findViewById(R.id.btn_previous).performClick();
        option(quiz, quiz.correctAnswer, true).performClick();
        // Answering the same question right again after going back and forth leaves the points at
        // 10, not 20.
        assertEquals(10, quiz.points);
        quiz.findViewById(R.id.btn_next).performClick();
        option(quiz, quiz.correctAnswer, false).performClick();
        // First attempts are kept in answer order as "1" for right and "0" for wrong.
        assertEquals(Arrays.asList("1", "0"), Quiz_Activity_new.firstAttemptResults);
        // A jump through the strip to an untouched question: Next then skips it.
        RecyclerView strip = quiz.findViewById(R.id.rec_ques);
        layOut(strip);
        // A tap on strip position 3 jumps straight to the fourth question.
        strip.findViewHolderForAdapterPosition(3).itemView.performClick();
        String untouched = quiz.questionId;
        quiz.findViewById(R.id.btn_next).performClick();
        assertEquals(Arrays.asList(untouched), Quiz_Activity_new.skippedIds);
        // The skipped question gets visitStatus 0 and its id in skippedIds.
        assertEquals(Integer.valueOf(0), Quiz_Activity_new.visitStatus.get(3));
    }

    // The clock's first tick may fall a millisecond late, showing one second less.
    private static void assertSeconds(long expected, long secondsLeft) {
        // Accepts the expected value or one second less.
        assertTrue(secondsLeft + " seconds", secondsLeft == expected || secondsLeft == expected - 1);
    }

    /**
     * Finds the option in a review row whose text is the answer, by the same four ids. It fails
     * the test when none matches.
     */
    private static TextView option(View row, String answer) {
        for (int id : OPTIONS) {
            TextView option = row.findViewById(id);
            if (option.getText().toString().equals(answer)) {
                return option;
            }
        }
        throw new AssertionError("no option " + answer);
    }
}
