/*
 * Builds the start screen. onCreate pairs each name in category with the icon at the same index
 * into arrayList, loads a custom font, and hands both to CategoryAdapter on a vertical
 * RecyclerView. A banner ad is requested only when isOnline finds a network; otherwise its
 * container is hidden. The options menu opens the favourites screen, opens the app's store page
 * (falling back to the web page when nothing handles the market link), or offers a share text
 * through a chooser.
 */
package com.quamedex.mojangliskiasistent;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.quamedex.mojangliskiasistent.Common.Common;
import com.quamedex.mojangliskiasistent.adapter.CategoryAdapter;
import com.quamedex.mojangliskiasistent.model.CategoryTransport;

import java.util.ArrayList;

/**
 * The start screen: the top categories, each with its icon. CategoryAdapter routes them by
 * position, so index 3 must stay "Патување" and index 11 "Итни случаи".
 */
public class MainActivity extends AppCompatActivity {

    ArrayList<CategoryTransport> arrayList = new ArrayList<CategoryTransport>();
    CategoryAdapter adapter;
    RecyclerView.LayoutManager layoutManager;
    RecyclerView recyclerView;
    LinearLayout bannerMainScreen;
    /**
     * Display order is array order. The loop in onCreate walks this array's length, so icon needs
     * at least as many entries.
     */
    String[] category = {"Конверзација", "Корисни алатки", "Гости", "Патување", "Хотел", "Ресторан",
            "Услуги", "Продавници", "Здравје", "Култура", "Активности", "Итни случаи"};
    /**
     * Matched to category by position.
     */
    int[] icon = {R.drawable.conversation, R.drawable.tools, R.drawable.guests, R.drawable.travel,
            R.drawable.hotel, R.drawable.restaurant, R.drawable.services, R.drawable.shops,
            R.drawable.health, R.drawable.culture, R.drawable.activities, R.drawable.emergency};

    /**
     * Assigned only on the online path, so it stays null offline.
     */
    private AdView mAdView;
    AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the layout is inflated, so the screen keeps a single orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_main_new);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerCategory);
        bannerMainScreen = (LinearLayout) findViewById(R.id.bannerMainScreen);

        // Offline, the whole banner container is gone and no ad request is made. Online, the
        // AdView inside it loads one request.
        if (!isOnline()) {
            bannerMainScreen.setVisibility(View.GONE);
        } else {
            mAdView = (AdView) findViewById(R.id.adView);
            adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }

        // Example: i = 3 pairs "Патување" with R.drawable.travel.
        for (int i = 0; i < category.length; i++) {
            arrayList.add(new CategoryTransport(category[i], icon[i]));
        }

        // FONT
        Typeface typeface = Typeface.createFromAsset(this.getAssets(), Common.FONT_PATH);
        adapter = new CategoryAdapter(arrayList, this, typeface);
        // Tells RecyclerView that its own size does not depend on the adapter's contents, so
        // changes to the rows need not resize the list.
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    // Option Menu
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    // Option selected
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_favourite:
                startActivity(new Intent(MainActivity.this, Favorite.class));
                break;
            case R.id.action_rate:
                // The market scheme is handled by the store app. When no app handles it,
                // startActivity throws ActivityNotFoundException and the catch opens the same page
                // over http instead.
                Uri uri = Uri.parse("market://details?id=com.quamedex.mojangliskiasistent");
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=com.quamedex.mojangliskiasistent")));
                }
                break;
            case R.id.share:
                String text = "Мој Англиски Асистент " + "https://play.google.com/store/apps/details?id=com.quamedex.mojangliskiasistent";
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, text);
                sendIntent.setType("text/plain");
                // The chooser makes the user pick a target each time, even when a default share
                // app exists.
                startActivity(Intent.createChooser(sendIntent, "Испрати на..."));
                break;
        }
        // Returns true for every item, including ids the switch does not match, so no item falls
        // through to the superclass.
        return true;
    }

    // Checks for an active network connection
    private boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Online means only that getActiveNetworkInfo returns some network; its connection state
        // is not read.
        return cm.getActiveNetworkInfo() != null;
    }
}
