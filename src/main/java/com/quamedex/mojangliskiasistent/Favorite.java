/*
 * Shows the saved favourites as a phrase list. onCreate reads every saved row once, closes the
 * handler and hands the rows to FavoriteAdapter, which draws them with the phrase screen's layout.
 * The Up button finishes the screen.
 */
package com.quamedex.mojangliskiasistent;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import com.quamedex.mojangliskiasistent.adapter.FavoriteAdapter;
import com.quamedex.mojangliskiasistent.sql.DBSQLiteHandler;

/**
 * Lists the saved phrases, in the order they were starred.
 */
public class Favorite extends AppCompatActivity {

    RecyclerView recyclerView;
    FavoriteAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phrasebook);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerCategory);

        // getWords has already copied every row into a new list before close runs, so the adapter
        // keeps its rows after the handler is shut.
        DBSQLiteHandler dbHandler = new DBSQLiteHandler(this);
        adapter = new FavoriteAdapter(dbHandler.getWords(), this);
        dbHandler.close();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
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
