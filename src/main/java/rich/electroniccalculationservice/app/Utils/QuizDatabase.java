/*
 * Reads rows from the bundled SQLite database and maps them into Question, ChildItem, WordItem,
 * CalculatorGroup and SymbolItem objects. One shared instance wraps a DatabaseOpenHelper.
 * openDatabase must be called before any query method, because every query uses the database
 * field, which stays null until then; closeDatabase releases it. Every query has the same shape:
 * run raw SQL, walk the cursor from the first row, copy named columns as strings into a new
 * object, close the cursor, and return a list. That list is empty rather than null when no row
 * matches.
 */
package rich.electroniccalculationservice.app.Utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class QuizDatabase {

    /**
     * Created on the first getInstance call. Later calls return it and ignore their Context
     * argument, so the helper keeps the first caller's Context.
     */
    private static QuizDatabase instance;
    private SQLiteOpenHelper helper;
    /**
     * Null until openDatabase runs, and every query method dereferences it directly.
     */
    private SQLiteDatabase database;

    private QuizDatabase(Context context) {
        this.helper = new DatabaseOpenHelper(context);
    }

    public static QuizDatabase getInstance(Context context) {

        if (instance == null) {
            instance = new QuizDatabase(context);
        }

        return instance;
    }

    public List<Question> getQuestionsByRefId(int refId) {

        // refId is an int, so concatenating it yields plain numeric SQL such as ref_id= 7. GROUP
        // BY id keeps one row per id, ORDER BY Random() shuffles the result on every call, and no
        // row limit applies.
        Cursor cursor = database.rawQuery("select * from online_quiz where ref_id= " + refId + " GROUP BY id ORDER BY Random()", null);

        List<Question> questions = new ArrayList<>();

        if (cursor.getCount() == 0) {
            cursor.close();
        } else {
            if (cursor.moveToFirst()) {
                do {

                    Question question = new Question();

                    // getColumnIndex returns -1 for a column the table lacks, and getString(-1)
                    // then throws, so these names must match the online_quiz schema; this table
                    // keeps the question text in ques.
                    question.id = cursor.getString(cursor.getColumnIndex("id"));
                    question.question = cursor.getString(cursor.getColumnIndex("ques"));
                    question.option1 = cursor.getString(cursor.getColumnIndex("op_1"));
                    question.option2 = cursor.getString(cursor.getColumnIndex("op_2"));
                    question.option3 = cursor.getString(cursor.getColumnIndex("op_3"));
                    question.option4 = cursor.getString(cursor.getColumnIndex("op_4"));
                    question.answer = cursor.getString(cursor.getColumnIndex("answer"));
                    question.refId = cursor.getString(cursor.getColumnIndex("ref_id"));

                    questions.add(question);

                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return questions;
    }

    public List<ChildItem> getChildrenByRefId(String refId) {

        // The ref id goes in as a bound argument rather than being spliced into the SQL, so its
        // value is matched literally against r_id.
        Cursor cursor = database.rawQuery("select * from child_data where r_id = ?", new String[]{String.valueOf(refId)});
        List<ChildItem> items = new ArrayList<>();

        if (cursor.getCount() == 0) {
            cursor.close();
        } else {
            if (cursor.moveToFirst()) {
                do {

                    ChildItem item = new ChildItem();
                    item.id = cursor.getString(cursor.getColumnIndex("id"));
                    item.refId = cursor.getString(cursor.getColumnIndex("r_id"));
                    item.childName = cursor.getString(cursor.getColumnIndex("childname"));
                    item.image = cursor.getString(cursor.getColumnIndex("image"));
                    items.add(item);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return items;
    }

    public List<Question> getRandomQuestionsFromTable(String table, int refId) {

        // Both the table name and refId are spliced into the SQL, so table must name an existing
        // table. The result holds at most 10 distinct ids in random order: for example 10 of 40
        // matching rows, or all 6 if only 6 match.
        Cursor cursor = database.rawQuery("select * from " + table + " where ref_id= " + refId + " GROUP BY id ORDER BY Random() LIMIT 10", null);
        List<Question> questions = new ArrayList<>();

        if (cursor.getCount() == 0) {
            cursor.close();
        } else {

            if (cursor.moveToFirst()) {
                do {
                    Question question = new Question();

                    question.id = cursor.getString(cursor.getColumnIndex("id"));
                    // Unlike the other question queries, this one reads the text from a column
                    // named question, so any table passed here needs that column.
                    question.question = cursor.getString(cursor.getColumnIndex("question"));
                    question.option1 = cursor.getString(cursor.getColumnIndex("op_1"));
                    question.option2 = cursor.getString(cursor.getColumnIndex("op_2"));
                    question.option3 = cursor.getString(cursor.getColumnIndex("op_3"));
                    question.option4 = cursor.getString(cursor.getColumnIndex("op_4"));
                    question.answer = cursor.getString(cursor.getColumnIndex("answer"));
                    question.refId = cursor.getString(cursor.getColumnIndex("ref_id"));

                    questions.add(question);

                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return questions;
    }

    public List<Question> getQuestionFromTable(String table, String id) {

        // id is inserted unquoted, so it must stand alone as a SQL value: 12 produces where id=
        // 12. The loop collects every matching row.
        Cursor cursor = database.rawQuery("select * from " + table + " where id= " + id, null);
        List<Question> questions = new ArrayList<>();

        if (cursor.getCount() == 0) {
            cursor.close();
        } else {

            if (cursor.moveToFirst()) {
                do {
                    Question question = new Question();

                    question.id = cursor.getString(cursor.getColumnIndex("id"));
                    question.question = cursor.getString(cursor.getColumnIndex("ques"));
                    question.option1 = cursor.getString(cursor.getColumnIndex("op_1"));
                    question.option2 = cursor.getString(cursor.getColumnIndex("op_2"));
                    question.option3 = cursor.getString(cursor.getColumnIndex("op_3"));
                    question.option4 = cursor.getString(cursor.getColumnIndex("op_4"));
                    question.answer = cursor.getString(cursor.getColumnIndex("answer"));
                    question.refId = cursor.getString(cursor.getColumnIndex("ref_id"));

                    questions.add(question);

                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return questions;
    }

    public void openDatabase() {
        // Must run before any query method; getWritableDatabase is where SQLiteAssetHelper copies
        // the bundled database on first use.
        database = helper.getWritableDatabase();
    }

    public List<WordItem> getDataById(String id) {

        Cursor cursor = database.rawQuery(" SELECT * FROM data where id = " + id, null);
        List<WordItem> wordItems = new ArrayList<>();

        // Here the empty branch does nothing, and the single close after the if covers both paths.
        if (cursor.getCount() == 0) {

        } else {

            if (cursor.moveToFirst()) {
                do {
                    WordItem item = new WordItem();
                    item.id = cursor.getString(cursor.getColumnIndex("id"));
                    item.word = cursor.getString(cursor.getColumnIndex("word"));
                    item.meaning = cursor.getString(cursor.getColumnIndex("meaning"));
                    item.favourite = cursor.getString(cursor.getColumnIndex("favourite"));

                    wordItems.add(item);
                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        return wordItems;
    }

    public void closeDatabase() {
        // The null check makes closing before openDatabase a no-op. The field keeps the closed
        // handle, so openDatabase must run again before the next query.
        if (database != null) {
            database.close();
        }
    }

    public List<CalculatorGroup> getCalculatorGroups() {

        // Reads every row of calculter_data with no filter or ORDER BY, so the list order is
        // whatever SQLite returns.
        Cursor cursor = database.rawQuery("select * from calculter_data", null);

        List<CalculatorGroup> groups = new ArrayList<>();

        if (cursor.getCount() == 0) {
            cursor.close();
        } else {
            if (cursor.moveToFirst()) {
                do {
                    CalculatorGroup group = new CalculatorGroup();

                    group.id = cursor.getString(cursor.getColumnIndex("id"));
                    group.groupName = cursor.getString(cursor.getColumnIndex("groupname"));

                    groups.add(group);

                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return groups;
    }

    public List<SymbolItem> getSymbols() {

        // Returns every symbols row and reads only the id, title and image columns from it.
        Cursor cursor = database.rawQuery("select * from symbols", null);

        List<SymbolItem> symbols = new ArrayList<>();

        if (cursor.getCount() == 0) {
            cursor.close();
        } else {
            if (cursor.moveToFirst()) {
                do {
                    SymbolItem symbol = new SymbolItem();

                    symbol.id = cursor.getString(cursor.getColumnIndex("id"));
                    symbol.title = cursor.getString(cursor.getColumnIndex("title"));
                    symbol.image = cursor.getString(cursor.getColumnIndex("image"));

                    symbols.add(symbol);

                } while (cursor.moveToNext());
            }
            cursor.close();
        }

        return symbols;
    }

    public List<WordItem> getAllData() {

        // Loads the whole data table into one list in memory, with the same per-row mapping as
        // getDataById.
        Cursor cursor = database.rawQuery(" SELECT * FROM data ", null);
        List<WordItem> wordItems = new ArrayList<>();

        if (cursor.getCount() == 0) {

        } else {

            if (cursor.moveToFirst()) {
                do {
                    WordItem item = new WordItem();
                    item.id = cursor.getString(cursor.getColumnIndex("id"));
                    item.word = cursor.getString(cursor.getColumnIndex("word"));
                    item.meaning = cursor.getString(cursor.getColumnIndex("meaning"));
                    item.favourite = cursor.getString(cursor.getColumnIndex("favourite"));

                    wordItems.add(item);
                } while (cursor.moveToNext());
            }
        }
        cursor.close();

        return wordItems;
    }

}
