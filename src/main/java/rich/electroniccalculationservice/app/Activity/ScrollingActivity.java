/*
 * Looks the entry up by its id with getDataById while QuizDatabase is open, then closes the
 * database. The first result's word goes in the toolbar and its meaning in txt_meaning.
 */
package rich.electroniccalculationservice.app.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import java.util.List;

import rich.electroniccalculationservice.app.R;
import rich.electroniccalculationservice.app.Utils.QuizDatabase;
import rich.electroniccalculationservice.app.Utils.WordItem;

/**
 * One dictionary entry, chosen by the "list_id" extra: the word as title, the meaning below.
 */
public class ScrollingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scrolling);
        QuizDatabase database = QuizDatabase.getInstance(getApplicationContext());
        database.openDatabase();
        List<WordItem> items = database.getDataById(getIntent().getStringExtra("list_id"));
        database.closeDatabase();
        // Only the first matching entry is shown, even if the id matches several.
        WordItem item = items.get(0);
        FormulaActivity.setUpToolbar(this, item.getWord());
        ((TextView) findViewById(R.id.txt_meaning)).setText(item.getMeaning());
    }
}
