/*
 * Reads all symbols from QuizDatabase once and shows only their titles through a plain
 * ArrayAdapter. The full symbol list is kept so that a tap can pass that symbol's asset path and
 * title to ImageDetail.
 */
package rich.electroniccalculationservice.app.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import rich.electroniccalculationservice.app.R;
import rich.electroniccalculationservice.app.Utils.QuizDatabase;
import rich.electroniccalculationservice.app.Utils.SymbolItem;

/**
 * The electrical symbols by title; a tap shows the symbol's picture.
 */
public class SymbolActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        FormulaActivity.setUpToolbar(this, getString(R.string.symbols));
        QuizDatabase database = QuizDatabase.getInstance(getApplicationContext());
        database.openDatabase();
        // The symbols are read inside onCreate and the database is closed at once; the final list
        // is captured by the click listener.
        final List<SymbolItem> symbols = database.getSymbols();
        database.closeDatabase();
        // titles is built in the same order as symbols, so one list position indexes both.
        List<String> titles = new ArrayList<>();
        for (SymbolItem symbol : symbols) {
            titles.add(symbol.getTitle());
        }
        ListView list = findViewById(R.id.list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SymbolActivity.this, ImageDetail.class);
                // "image" is the asset path that ImageDetail opens, and "title" becomes its
                // toolbar title.
                intent.putExtra("image", symbols.get(position).getImage());
                intent.putExtra("title", symbols.get(position).getTitle());
                startActivity(intent);
            }
        });
    }
}
