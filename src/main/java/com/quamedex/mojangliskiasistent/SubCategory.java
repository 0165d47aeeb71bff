/*
 * Shows a vertical list of the subtopics for whichever topic title is held in Common.title, with
 * that title and Common.subtitle on the action bar. onCreate loads a banner ad only when a network
 * is active. subcategory() then picks a fixed name array for the title, and each name is wrapped
 * in a Category and handed, with a bold typeface loaded from assets, to SubCategoryAdapter. The
 * options menu opens favourites, the store listing or a share sheet, and the home button clears
 * two shared Common fields before closing.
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
import com.quamedex.mojangliskiasistent.adapter.SubCategoryAdapter;
import com.quamedex.mojangliskiasistent.model.Category;

import java.util.ArrayList;

public class SubCategory extends AppCompatActivity {

    /**
     * Backing list for the adapter, filled once in onCreate in the same order as the subCategory
     * array.
     */
    ArrayList<Category> arrayList = new ArrayList<Category>();
    SubCategoryAdapter adapter;
    RecyclerView.LayoutManager layoutManager;
    RecyclerView recyclerView;
    LinearLayout bannerSubCategory;
    /**
     * Set only by subcategory(), and stays null when Common.title matches none of the known
     * titles.
     */
    String[] subCategory;
    public static final String FONT_PATH = "fonts/PFBeauSansPro-Bold.ttf";

    private AdView mAdView;
    AdRequest adRequest;
    private InterstitialAd mInterstitialAd;

    ActionBar ab;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait before the layout is inflated.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_main_sub);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerCategory);
        bannerSubCategory = (LinearLayout) findViewById(R.id.bannerSubCategory);

        // getSupportActionBar() returns null when the theme has no action bar, so the activity's
        // theme must supply one for the title calls below.
        ab = getSupportActionBar();
        ab.setTitle(Common.title);
        ab.setSubtitle(Common.subtitle);

        // Offline, the whole banner container is hidden and the ad view is never looked up.
        // Online, a request with default options is built and loaded into the banner.
        if (!isOnline()) {
            bannerSubCategory.setVisibility(View.GONE);
        } else {
            mAdView = (AdView) findViewById(R.id.adViewConVoj);
            adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }

        // Must run before the loop below, which reads the array this call sets.
        subcategory();

        if (subCategory != null) {
            for (String name : subCategory) {
                Category category = new Category(name);
                arrayList.add(category);
            }
        } else {
            // finish() only schedules the close and execution carries on, so the adapter below is
            // still created, with an empty list.
            finish();
        }

        // FONT
        Typeface typeface = Typeface.createFromAsset(this.getAssets(), FONT_PATH);
        adapter = new SubCategoryAdapter(arrayList, this, typeface);
        // Tells the RecyclerView that adapter changes do not alter its own size, so it can skip
        // re-measuring itself.
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

    }

    /**
     * Compares Common.title against ten exact title strings, each with its own if. Because the
     * strings all differ, at most one branch assigns; for example the Гости title yields a
     * four-entry array. Common.title must be non-null here, since equals is called on it.
     */
    private void subcategory() {
        String title = Common.title;

        if (title.equals("Конверзација")) {
            subCategory = new String[]{"Поздрави", "Запознавање", "Прашања", "Збогување", "Разбирање",
                    "Благодарност", "Извинувања", "Согласување", "Несогласување", "Задоволство",
                    "Незадоволство и лутина", "Вознемиреност", "Изненадување", "Жалење", "Уверување",
                    "Грешки", "Двоумење", "Совет", "Барања / Молби", "Одбрана"};
        }

        if (title.equals("Корисни алатки")) {
            subCategory = new String[]{"Време", "Денови, месеци", "Време (атмосферско)", "Броеви", "Придавки"};
        }

        if (title.equals("Гости")) {
            subCategory = new String[]{"Покана", "Посета", "Семејство", "Лични податоци"};
        }

        if (title.equals("Хотел")) {
            subCategory = new String[]{"Резервација", "Рецепција", "Пополнување на формулар",
                    "Сместување", "Услуги", "Пораки", "Угостителство", "Поплаќи", "Одјавување"};
        }

        if (title.equals("Ресторан")) {
            subCategory = new String[]{"Општо", "На маса", "Мени", "Јадење", "Пијалоци", "Предјадења",
                    "Супи", "Риба и морска храна", "Месо", "Додаток / гарнир", "Зеленчук", "Овошје",
                    "Билки и зачини", "Десерт", "Безалкохолни пијалоци", "Алкохолни пијалоци",
                    "Специјална храна", "Сметка", "Жалби"};
        }

        if (title.equals("Услуги")) {
            subCategory = new String[]{"Банка", "Пошта", "Телефон"};
        }

        if (title.equals("Продавници")) {
            subCategory = new String[]{"Општо", "Во продавница", "Супермаркет", "Аптека",
                    "Дрогерија", "Продавница за облека", "Продавница за чевли",
                    "Книжарница / Продавница за канцелариски материјали", "Спортска опрема", "Електрични апарати"};
        }

        if (title.equals("Здравје")) {
            subCategory = new String[]{"На лекар", "Кај стоматолог", "Кај очен лекар", "Прва помош"};
        }

        if (title.equals("Култура")) {
            subCategory = new String[]{"Театар", "Музика", "Кино", "Радио и телевизија", "Книги", "Туристички атракции"};
        }

        if (title.equals("Активности")) {
            subCategory = new String[]{"Општо", "Велосипедизам", "Фудбал", "Тенис", "Пливање", "Зимски спортови", "Атлетика"};
        }


    }


    // Option Menu
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    // Option selected
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item id, whether handled or not.
        switch (item.getItemId()) {
            case android.R.id.home:
                // Clears the shared subtitle and commonTitle before closing, while Common.title
                // keeps its value.
                Common.subtitle = "";
                Common.commonTitle = "";
                finish();
                break;
            case R.id.action_favourite:
                Intent intentFav = new Intent(SubCategory.this, Favorite.class);
                startActivity(intentFav);
                break;
            case R.id.action_rate:
                Uri uri = Uri.parse("market://details?id=com.quamedex.mojangliskiasistent");
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // The market: link needs an installed store app. When none can handle it, the
                // ActivityNotFoundException branch opens the same listing over the web instead.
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
                // Wraps the plain-text send in a chooser so the user picks the target app each
                // time.
                startActivity(Intent.createChooser(sendIntent, "Испрати на..."));
                break;
        }
        return true;
    }

    // Checks for an active network connection
    private boolean isOnline() {
        // Counts the device as online whenever any active network exists, without checking that it
        // actually reaches the internet.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }
}
