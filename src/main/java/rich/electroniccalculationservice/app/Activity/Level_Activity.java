/*
 * Finds the kind's index in R.array.mcq_list and uses it to pick the quiz activity from QUIZZES,
 * so both arrays must keep the same order and QUIZZES needs at least as many entries. One row per
 * Titles.names entry is shown. A tap passes the one-based level as "pos" and the kind again as
 * "operation_1".
 */
package rich.electroniccalculationservice.app.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.adapters.LevelAdapter;
import quizdata.Titles;
import rich.electroniccalculationservice.app.R;

/**
 * The levels of one kind of quiz, named by the "operation_1" extra (a R.array.mcq_list entry).
 * A tap starts that kind's quiz at level row + 1; without a known kind the practice test starts.
 */
public class Level_Activity extends AppCompatActivity {

    // In the order of R.array.mcq_list.
    private static final Class<?>[] QUIZZES = {Electrical_Quiz.class, Demo_Quiz_Activity.class, Quiz_Activity.class,
            Quiz_Activity_new.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler);
        FormulaActivity.setUpToolbar(this, getString(R.string.level));
        final String kind = getIntent().getStringExtra("operation_1");
        // indexOf returns -1 for a null or unknown kind, and -1 selects Demo_Quiz_Activity below.
        int index = Arrays.asList(getResources().getStringArray(R.array.mcq_list)).indexOf(kind);
        final Class<?> quiz = index < 0 ? Demo_Quiz_Activity.class : QUIZZES[index];
        // Every level is open.
        List<String> lockFlags = new ArrayList<>(Collections.nCopies(Titles.names.length, "1"));
        RecyclerView recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(new LevelAdapter(this, lockFlags, Arrays.asList(Titles.names), new LevelAdapter.OnLevelClickListener() {
            @Override
            public void onClick(View v, int pos) {
                Intent intent = new Intent(Level_Activity.this, quiz);
                // Row 0 starts level 1 and row 3 starts level 4, matching the ref_id numbering of
                // Titles.
                intent.putExtra("pos", pos + 1);
                intent.putExtra("operation_1", kind);
                startActivity(intent);
            }
        }));
    }
}
