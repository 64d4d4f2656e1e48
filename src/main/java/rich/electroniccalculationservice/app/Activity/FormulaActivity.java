/*
 * Collects the children of every calculator group, in group order, into one flat list shown by
 * FormulaListAdapter. Everything is read while QuizDatabase is open, and the database is closed
 * before the list is set. The class also holds setUpToolbar, the shared helper other screens call
 * after setContentView so that R.id.toolbar exists in their layout.
 */
package rich.electroniccalculationservice.app.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import app.adapters.FormulaListAdapter;
import rich.electroniccalculationservice.app.R;
import rich.electroniccalculationservice.app.Utils.CalculatorGroup;
import rich.electroniccalculationservice.app.Utils.ChildItem;
import rich.electroniccalculationservice.app.Utils.QuizDatabase;

/**
 * Every calculator's formula, group by group; a tap shows its picture.
 */
public class FormulaActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        setUpToolbar(this, getString(R.string.formula));
        QuizDatabase database = QuizDatabase.getInstance(getApplicationContext());
        database.openDatabase();
        List<ChildItem> formulas = new ArrayList<>();
        // Each group's children are fetched using the group's id as the ref id and appended after
        // the previous group's children.
        for (CalculatorGroup group : database.getCalculatorGroups()) {
            formulas.addAll(database.getChildrenByRefId(group.getId()));
        }
        database.closeDatabase();
        ((ListView) findViewById(R.id.list)).setAdapter(new FormulaListAdapter(this, formulas));
    }

    /**
     * The layout's toolbar as action bar with a back arrow and the given title.
     */
    static void setUpToolbar(final AppCompatActivity activity, String title) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setTitle(title);
        // The arrow calls onBackPressed, so an activity that overrides it gets the same behaviour
        // from the arrow.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
    }
}
