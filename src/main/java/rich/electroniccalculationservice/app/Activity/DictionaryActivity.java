/*
 * Opens QuizDatabase, reads every dictionary row with getAllData and closes the database again
 * within onCreate. The list is then filled from the returned data alone.
 */
package rich.electroniccalculationservice.app.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import app.adapters.DictionaryListAdapter;
import rich.electroniccalculationservice.app.R;
import rich.electroniccalculationservice.app.Utils.QuizDatabase;

/**
 * The dictionary of terms; a tap opens the whole meaning.
 */
public class DictionaryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        FormulaActivity.setUpToolbar(this, getString(R.string.dictionary));
        QuizDatabase database = QuizDatabase.getInstance(getApplicationContext());
        // getAllData is called only between openDatabase and closeDatabase.
        database.openDatabase();
        ((ListView) findViewById(R.id.list)).setAdapter(new DictionaryListAdapter(this, database.getAllData()));
        database.closeDatabase();
    }
}
