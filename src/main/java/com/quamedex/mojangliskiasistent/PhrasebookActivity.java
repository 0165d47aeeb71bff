/*
 * Shows one group's phrases. onCreate sets the action bar from Common.title and Common.subtitle,
 * scans the phrases asset for rows under that parent and group, and gives the list to
 * FavoriteAdapter. Typing in the search view builds a filtered copy from the full list and passes
 * it to the adapter's setFilter, so arrayList itself never shrinks. The Up button finishes the
 * screen.
 */
package com.quamedex.mojangliskiasistent;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;

import com.quamedex.mojangliskiasistent.Common.Common;
import com.quamedex.mojangliskiasistent.adapter.FavoriteAdapter;
import com.quamedex.mojangliskiasistent.model.Phrasebook;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Lists the phrases of the group named by Common.subtitle. The group's parent is Common.title (a
 * top category) or, when that holds no such group, Common.commonTitle (a Travel way).
 */
public class PhrasebookActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {

    /**
     * In assets, a row a phrase, tab-separated: parent, group, English, Macedonian, sound's raw
     * resource name.
     */
    public static final String PHRASES_PATH = "phrases.tsv";

    RecyclerView recyclerView;
    FavoriteAdapter adapter;
    ArrayList<Phrasebook> arrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phrasebook);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerCategory);

        ActionBar ab = getSupportActionBar();
        ab.setTitle(Common.title);
        ab.setSubtitle(Common.subtitle);

        // The title is tried first. A group name used both under a top category and under a way,
        // such as "Општо", therefore takes the top category's rows even when Common.commonTitle
        // still holds an earlier way.
        arrayList = phrases(Common.title);
        if (arrayList.isEmpty()) {
            arrayList = phrases(Common.commonTitle);
        }

        adapter = new FavoriteAdapter(arrayList, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Reads the whole asset on every call and keeps, in file order, the rows whose first two
     * fields equal parent and Common.subtitle. An IOException is printed, and the rows read so far
     * are returned, possibly none.
     */
    private ArrayList<Phrasebook> phrases(String parent) {
        ArrayList<Phrasebook> list = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open(PHRASES_PATH), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Limit -1 keeps trailing empty fields, so a row ending in an empty sound name
                // still has row[4]. Every row needs at least five fields.
                String[] row = line.split("\t", -1);
                if (row[0].equals(parent) && row[1].equals(Common.subtitle)) {
                    // getIdentifier returns 0 when no raw resource has that name, so such a phrase
                    // carries sound 0.
                    list.add(new Phrasebook(row[2], row[3], getResources().getIdentifier(row[4], "raw", getPackageName())));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return list;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(this);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    // Shows the phrases whose English or Macedonian text holds what was typed, in any case.
    @Override
    public boolean onQueryTextChange(String newText) {
        // The empty string is contained in every text, so clearing the query shows all phrases
        // again.
        String text = newText.toLowerCase();
        ArrayList<Phrasebook> filtered = new ArrayList<>();
        for (Phrasebook phrasebook : arrayList) {
            if (phrasebook.getEnglish_phrase().toLowerCase().contains(text)
                    || phrasebook.getGerman_phrase().toLowerCase().contains(text)) {
                filtered.add(phrasebook);
            }
        }
        adapter.setFilter(filtered);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
