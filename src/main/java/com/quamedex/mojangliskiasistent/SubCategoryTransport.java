/*
 * Shows the travel subtopics as an icon list when Common.title is the travel title. It follows the
 * flow of the general subtopic screen: action bar text from Common, a banner ad only with an
 * active network, a name array from subcategory(), then a RecyclerView fed by
 * CategoryAdapterTransport. Each name is paired by position with a drawable from icon, so the two
 * arrays must stay in step. The menu offers favourites, rate and share, and the home button clears
 * two shared Common fields.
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
import com.quamedex.mojangliskiasistent.adapter.CategoryAdapterTransport;
import com.quamedex.mojangliskiasistent.model.CategoryTransport;

import java.util.ArrayList;

public class SubCategoryTransport extends AppCompatActivity {

    ArrayList<CategoryTransport> arrayList = new ArrayList<CategoryTransport>();
    CategoryAdapterTransport adapter;
    RecyclerView.LayoutManager layoutManager;
    RecyclerView recyclerView;
    LinearLayout bannerMainScreen;
    String[] subCategory;
    /**
     * Icons in the same order as the names in subcategory(): index 0 pairs with the first name and
     * index 7 with the eighth.
     */
    int[] icon = {R.drawable.car, R.drawable.taxi, R.drawable.train, R.drawable.plane,
            R.drawable.boat, R.drawable.local_transport, R.drawable.border, R.drawable.customs};


    private AdView mAdView;
    AdRequest adRequest;
    private InterstitialAd mInterstitialAd;

    ActionBar ab;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_main_new);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerCategory);
        bannerMainScreen = (LinearLayout) findViewById(R.id.bannerMainScreen);

        ab = getSupportActionBar();
        ab.setTitle(Common.title);
        ab.setSubtitle(Common.subtitle);

        // Offline hides the bannerMainScreen container. Online looks up adView and loads a default
        // ad request into it.
        if (!isOnline()) {
            bannerMainScreen.setVisibility(View.GONE);
        } else {
            mAdView = (AdView) findViewById(R.id.adView);
            adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }

        subcategory();

        if (subCategory != null) {
            // i walks icon in step with the for-each, so subCategory must not hold more entries
            // than icon's eight, or icon[i] throws ArrayIndexOutOfBoundsException.
            int i = 0;
            for (String name : subCategory) {
                CategoryTransport category = new CategoryTransport(name, icon[i]);
                arrayList.add(category);
                i++;
            }
        } else {
            // finish() does not stop this method, so the adapter below is still set up with an
            // empty list.
            finish();
        }

        // FONT
        Typeface typeface = Typeface.createFromAsset(this.getAssets(), Common.FONT_PATH);
        adapter = new CategoryAdapterTransport(arrayList, this, typeface);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

    }

    /**
     * Only the travel title is recognised. Any other title leaves subCategory null, which makes
     * onCreate close the screen.
     */
    private void subcategory() {
        if (Common.title.equals("Патување")) {
            subCategory = new String[]{"Со автомобил", "Со Такси", "Со воз", "Со авион", "Со брод",
                    "Со локален транспорт", "Граничен премин", "Царина"};
        }
    }


    // Option Menu
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    // Option selected
    public boolean onOptionsItemSelected(MenuItem item) {
        // Always returns true, even for ids it does not handle.
        switch (item.getItemId()) {
            case android.R.id.home:
                // Resets the shared subtitle and commonTitle before closing, while Common.title is
                // kept.
                Common.subtitle = "";
                Common.commonTitle = "";
                finish();
                break;
            case R.id.action_favourite:
                Intent intentFav = new Intent(SubCategoryTransport.this, Favorite.class);
                startActivity(intentFav);
                break;
            case R.id.action_rate:
                Uri uri = Uri.parse("market://details?id=com.quamedex.mojangliskiasistent");
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // Tries the store app's market: link first and falls back to the web listing when
                // no app can open it.
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=com.quamedex.mojangliskiasistent")));
                }
                break;

            case R.id.share:
                String text = "Мој Англиски Асистент " + "https://play.google.com/store/apps/details?id=com.quamedex.mojangliskiasistent";
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, text);
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Испрати на..."));
                break;
        }
        return true;
    }

    // Checks for an active network connection
    private boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Any active network counts as online, and it is not checked for actual internet access.
        return cm.getActiveNetworkInfo() != null;
    }
}
