/*
 * Reads the kind names from R.array.mcq_list once and shows them through McqAdapter. The tapped
 * row's name is passed as the "operation_1" extra to Level_Activity, which finds it again in the
 * same array to choose a quiz. The name travels, not the index, and Level_Activity turns it back
 * into an index.
 */
package rich.electroniccalculationservice.app.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.adapters.McqAdapter;
import rich.electroniccalculationservice.app.R;

/**
 * One row per kind of quiz (R.array.mcq_list); a tap lists the levels of that kind.
 */
public class McqActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler);
        FormulaActivity.setUpToolbar(this, getString(R.string.mcq));
        final String[] kinds = getResources().getStringArray(R.array.mcq_list);
        RecyclerView recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(new McqAdapter(this, kinds, new McqAdapter.OnMcqClickListener() {
            @Override
            public void onClick(View v, int pos) {
                Intent intent = new Intent(McqActivity.this, Level_Activity.class);
                intent.putExtra("operation_1", kinds[pos]);
                startActivity(intent);
            }
        }));
    }
}
