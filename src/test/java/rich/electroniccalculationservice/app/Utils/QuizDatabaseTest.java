/*
 * Each test runs against an opened QuizDatabase and checks one family of queries: questions by
 * topic id, ten random questions per level, one question by id, calculator groups against the
 * list1 to list5 string arrays, symbols, and dictionary words. Topic ids run from 1 to the length
 * of Titles.names, so every such id must have rows and the id after it none. Each query also gets
 * one input that matches nothing and must return an empty list, not null.
 */
package rich.electroniccalculationservice.app.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import quizdata.Titles;
import rich.electroniccalculationservice.app.R;

/**
 * The queries the screens rest on, against the database that ships in the assets.
 */
@RunWith(RobolectricTestRunner.class)
public class QuizDatabaseTest {

    private QuizDatabase database;

    /**
     * The database is opened before every test and closed after it, so each test starts with an
     * open database whatever the previous test did.
     */
    @Before
    public void open() {
        database = QuizDatabase.getInstance(RuntimeEnvironment.getApplication());
        database.openDatabase();
    }

    @After
    public void close() {
        database.closeDatabase();
    }

    /**
     * The question id is the failure message, so a failure names the row whose answer equals none
     * of its four options exactly.
     */
    private static void assertAnswerIsAnOption(Question q) {
        assertTrue(q.getId(), Arrays.asList(q.getOption1(), q.getOption2(), q.getOption3(), q.getOption4())
                .contains(q.getAnswer()));
    }

    @Test
    public void everyTopicHasItsOwnQuestionsWithTheirAnswerAmongTheOptions() {
        // With, say, 5 titles this checks ids 1 to 5, and then id 6 must give no rows.
        for (int refId = 1; refId <= Titles.names.length; refId++) {
            List<Question> questions = database.getQuestionsByRefId(refId);
            assertTrue(questions.size() >= 8);
            Set<String> ids = new HashSet<>();
            for (Question q : questions) {
                assertEquals(String.valueOf(refId), q.refId);
                assertTrue(q.getQuestion().length() > 0);
                assertAnswerIsAnOption(q);
                ids.add(q.getId());
            }
            // A repeated id would collapse in the set and make the two sizes differ.
            assertEquals(questions.size(), ids.size());
        }
        assertTrue(database.getQuestionsByRefId(Titles.names.length + 1).isEmpty());
    }

    @Test
    public void randomQuestionsAreAtMostTenOfOneLevel() {
        for (int level = 1; level <= Titles.names.length; level++) {
            List<Question> questions = database.getRandomQuestionsFromTable("ec_quiz", level);
            assertEquals(10, questions.size());
            for (Question q : questions) {
                assertEquals(String.valueOf(level), q.refId);
                assertTrue(q.getQuestion().length() > 0);
                assertAnswerIsAnOption(q);
            }
        }
        // Level 0 is below the first topic, so no row belongs to it.
        assertTrue(database.getRandomQuestionsFromTable("ec_quiz", 0).isEmpty());
    }

    @Test
    public void oneQuestionByIdReadsTheSameRow() {
        Question random = database.getRandomQuestionsFromTable("ec_quiz", 2).get(0);
        List<Question> byId = database.getQuestionFromTable("ec_quiz", random.getId());
        assertEquals(1, byId.size());
        assertEquals(random.getQuestion(), byId.get(0).getQuestion());
        assertEquals(random.getAnswer(), byId.get(0).getAnswer());
        assertTrue(database.getQuestionFromTable("ec_quiz", "100000").isEmpty());
    }

    @Test
    public void calculatorGroupsHoldTheChildrenOfTheListArrays() {
        // Groups and arrays are paired by position: group g must hold exactly the names of the
        // array at g, in the same order.
        int[] arrays = {R.array.list1, R.array.list2, R.array.list3, R.array.list4, R.array.list5};
        List<CalculatorGroup> groups = database.getCalculatorGroups();
        assertEquals(arrays.length, groups.size());
        for (int g = 0; g < arrays.length; g++) {
            String[] names = RuntimeEnvironment.getApplication().getResources().getStringArray(arrays[g]);
            List<ChildItem> children = database.getChildrenByRefId(groups.get(g).getId());
            assertEquals(names.length, children.size());
            for (int c = 0; c < names.length; c++) {
                assertEquals(names[c], children.get(c).getChildName());
                assertTrue(children.get(c).getImage().endsWith(".png"));
            }
        }
        assertTrue(database.getChildrenByRefId(null).isEmpty());
    }

    @Test
    public void symbolsHaveTitlesAndImages() {
        List<SymbolItem> symbols = database.getSymbols();
        assertTrue(symbols.size() > 0);
        for (SymbolItem symbol : symbols) {
            assertTrue(symbol.getTitle().length() > 0);
            assertTrue(symbol.getImage().startsWith("symbols/"));
        }
    }

    @Test
    public void dictionaryEntryByIdMatchesTheFullList() {
        List<WordItem> all = database.getAllData();
        assertTrue(all.size() > 10);
        // Rereading the last entry by id checks the lookup at the end of the list, and id 0 must
        // match nothing.
        WordItem last = all.get(all.size() - 1);
        List<WordItem> byId = database.getDataById(last.getId());
        assertEquals(1, byId.size());
        assertEquals(last.getWord(), byId.get(0).getWord());
        assertEquals(last.getMeaning(), byId.get(0).getMeaning());
        assertTrue(database.getDataById("0").isEmpty());
    }
}
