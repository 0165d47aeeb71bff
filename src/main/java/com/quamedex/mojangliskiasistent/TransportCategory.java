/*
 * Shows one travel mode's sub-topics as a list, chosen by the subtitle that the previous screen
 * stored in Common. onCreate puts Common.title and Common.subtitle in the action bar and loads a
 * banner ad only when a network is active. It then has subcategory() map the subtitle to a fixed
 * array of labels, which become Category rows for SubCategoryAdapter. The menu opens favourites,
 * the store page or a share sheet. Up clears Common.subtitle and Common.commonTitle before
 * closing, so Common must be set again before this screen is reopened.
 */
package com.quamedex.mojangliskiasistent;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.quamedex.mojangliskiasistent.Common.Common;
import com.quamedex.mojangliskiasistent.adapter.SubCategoryAdapter;
import com.quamedex.mojangliskiasistent.model.Category;

import java.util.ArrayList;

public class TransportCategory extends AppCompatActivity{

    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    SubCategoryAdapter adapter;
    /**
     * Rows for the adapter, built once in onCreate from subCategory.
     */
    ArrayList<Category> arrayList = new ArrayList<>();
    /**
     * Filled by subcategory(). It stays null when Common.subtitle matches none of the four
     * travel-mode labels.
     */
    String[] subCategory;

    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    AdRequest adRequest;
    LinearLayout bannerMainScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_main_new);
        recyclerView = (RecyclerView)findViewById(R.id.recyclerCategory);

        bannerMainScreen = (LinearLayout)findViewById(R.id.bannerMainScreen);

        ActionBar ab = getSupportActionBar();
        // ab is used without a null check, so the theme behind this layout must supply an action
        // bar.
        ab.setTitle(Common.title);
        ab.setSubtitle(Common.subtitle);

        // With no active network the banner container is hidden and no ad request is made, so
        // mAdView and adRequest stay null.
        if (!isOnline()) {
            bannerMainScreen.setVisibility(View.GONE);
        }
        else {
            mAdView = (AdView)findViewById(R.id.adView);
            adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }

        subcategory();
        // An unmatched subtitle leaves subCategory null. finish() only schedules closing, so
        // onCreate still runs to the end and attaches an empty adapter.
        if (subCategory != null) {
            for (String subCat : subCategory) {
                Category category = new Category(subCat);
                arrayList.add(category);
            }
        }
        else {
            finish();
        }

        // The bold font from Common.FONT_PATH is handed to the adapter, which styles the rows with
        // it.
        Typeface tf = Typeface.createFromAsset(getAssets(),Common.FONT_PATH);
        adapter = new SubCategoryAdapter(arrayList, this, tf);

        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(adapter);

    }

    /**
     * Picks the label set by exact, case-sensitive match on Common.subtitle. Example: the subtitle
     * "Со брод" yields the two-item array {"Општо","На брод"}, while "Со воз" yields six items.
     */
    private void subcategory() {

        String title = Common.subtitle;

        if (title.equals("Со автомобил")) {
            subCategory = new String[] {"Општо","Инструкции за возење","Навигација","На бензиска станица","Паркинг","Изнајмување на автомобил",
                    "Дефекти на автомобил","Во авто сервис","Сообраќајна несреќа","Сообраќаен прекршок","Автостоп"};
        }

        if (title.equals("Со воз")) {
            subCategory = new String[] {"Општо","Биро за информации","Билети","На перон","Во воз","Контрола на билети"};
        }

        if (title.equals("Со авион")) {
            subCategory = new String[] {"Информации за лет","Резервирање на авионски билет","Пријавување / Check in","Во авион","По пристигнување"};
        }

        if (title.equals("Со брод")) {
            subCategory = new String[] {"Општо","На брод"};
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_main,menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        Intent intentFav;
        // Every path, including an unknown item id, returns true, so the event counts as handled
        // and super is not consulted.
        switch (item.getItemId()) {

            case R.id.action_favourite:
                intentFav = new Intent(this, Favorite.class);
                startActivity(intentFav);
                break;
            case R.id.action_rate:
                // Tries the store app's market: URI first. If no activity can handle it, the catch
                // opens the web page for the same package id instead.
                Uri uri = Uri.parse("market://details?id=" + "com.quamedex.mojangliskiasistent");
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse("http://play.google.com/store/apps/details?id="
                                    + "com.quamedex.mojangliskiasistent")));
                }
                break;

            // Up navigation resets the shared strings that CategoryAdapterTransport set, so the
            // parent list is not left with this mode's subtitle.
            case android.R.id.home:
                Common.subtitle = "";
                Common.commonTitle = "";
                finish();
                break;

            case R.id.share:
                // The app name and store link are sent as plain text through a chooser with a
                // Macedonian title.
                String shareBody = "Мој Англиски Асистент https://play.google.com/store/apps/details?id=com.quamedex.mojangliskiasistent";
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Испрати на..."));
                break;
        }

        return true;
    }

    /**
     * Returns true whenever an active network exists, even one not yet fully connected.
     * getActiveNetworkInfo returns null when there is none.
     */
    private boolean isOnline() {

        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null)
        {
            return true;
        }
        return false;
    }

}
