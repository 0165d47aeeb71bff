/*
 * Drives the app end to end under Robolectric. Each test starts MainActivity, taps list rows and
 * menu items as a user would, and builds each screen a tap started. It then checks action bar
 * texts, row texts, view visibility and the favourites database. Navigation state travels through
 * Common's static fields, so setUp clears them. Rows are read only after the main looper is idled,
 * so layout has run.
 */
package com.quamedex.mojangliskiasistent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.quamedex.mojangliskiasistent.Common.Common;
import com.quamedex.mojangliskiasistent.adapter.FavoriteAdapter;
import com.quamedex.mojangliskiasistent.model.Phrasebook;
import com.quamedex.mojangliskiasistent.sql.DBSQLiteHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app's jobs, driven from MainActivity by clicks as a user runs them.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    @Before
    public void setUp() {
        // Common's fields are static and the screens read them in onCreate, so each test starts
        // them empty rather than from what an earlier test left.
        Common.title = "";
        Common.subtitle = "";
        Common.commonTitle = "";
        // Gives every data source default media info, so the shadow player can prepare and play
        // the sounds the phrase rows load.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    private static AppCompatActivity start() {
        // setup runs create, start and resume and makes the activity visible, so its list is laid
        // out.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The activity that the given one started last, created and shown. */
    private static AppCompatActivity next(Activity from) throws Exception {
        // The intent is removed from the started-activity queue, so each started screen is built
        // at most once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The class is looked up from the intent's component, so one helper builds any screen. The
        // intent is passed on, so the new activity sees it through getIntent.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return (AppCompatActivity) Robolectric.buildActivity(type, intent).setup().get();
    }

    private static View row(Activity activity, int position) {
        // Idling runs pending layout and posted work, so the holder exists. Only laid-out rows
        // have a holder; an off-screen row would give null here.
        shadowOf(Looper.getMainLooper()).idle();
        return ((RecyclerView) activity.findViewById(R.id.recyclerCategory)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a row of a list screen and returns the screen it opened. */
    private static AppCompatActivity open(Activity from, int position) throws Exception {
        // The click runs the row's listener, which, as SubCategoryAdapter shows, writes
        // Common.subtitle and starts the next screen before next builds it.
        row(from, position).performClick();
        return next(from);
    }

    /** The texts of the given view in each row on screen. */
    private static List<String> rows(Activity activity, int textId) {
        RecyclerView list = activity.findViewById(R.id.recyclerCategory);
        List<String> texts = new ArrayList<>();
        // Walks every adapter position, so the whole list must be on screen for row to find each
        // holder.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) row(activity, i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    private static List<String> phrases(Activity activity) {
        return rows(activity, R.id.tvEnglish);
    }

    private static void menu(AppCompatActivity activity, int id) {
        // The support action bar is a Toolbar with id action_bar. The assertion requires that an
        // item with that id was found and performed.
        assertTrue(((Toolbar) activity.findViewById(R.id.action_bar)).getMenu().performIdentifierAction(id, 0));
    }

    private static List<String> favourites() {
        List<String> saved = new ArrayList<>();
        // Reads the database directly, not the screen, and returns the Macedonian texts in save
        // order.
        DBSQLiteHandler dbHandler = new DBSQLiteHandler(RuntimeEnvironment.getApplication());
        for (Phrasebook phrasebook : dbHandler.getWords()) {
            saved.add(phrasebook.getGerman_phrase());
        }
        dbHandler.close();
        return saved;
    }

    @Test
    public void bannerShowsOnlineAndHidesOffline() {
        // Robolectric's default connectivity reports an active network, so the first start shows
        // the banner.
        assertEquals(View.VISIBLE, start().findViewById(R.id.bannerMainScreen).getVisibility());

        Context context = RuntimeEnvironment.getApplication();
        // With no active network isOnline is false, so MainActivity hides the banner. SubCategory
        // is then expected to hide its own banner too.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(View.GONE, start().findViewById(R.id.bannerMainScreen).getVisibility());
        Common.title = "Гости";
        assertEquals(View.GONE, Robolectric.buildActivity(SubCategory.class).setup().get()
                .findViewById(R.id.bannerSubCategory).getVisibility());
    }

    @Test
    public void topCategoryListsItsGroups() throws Exception {
        AppCompatActivity main = start();
        // Opening a group first leaves Common.subtitle set. The empty subtitle asserted on the
        // hotel screen therefore requires that opening a top category clears it.
        open(open(main, 0), 0);
        AppCompatActivity hotel = open(main, 4);
        // Matches the name at index 4 of MainActivity.category.
        assertEquals("Хотел", hotel.getSupportActionBar().getTitle());
        assertEquals("", hotel.getSupportActionBar().getSubtitle());
        assertEquals(Arrays.asList("Резервација", "Рецепција", "Пополнување на формулар", "Сместување", "Услуги",
                "Пораки", "Угостителство", "Поплаќи", "Одјавување"), rows(hotel, R.id.category_name));
    }

    @Test
    public void titleThatTheTableLacksFinishesTheScreen() {
        Common.title = "Непозната";
        // Built directly, with no tap, since only Common.title matters here. The screen is
        // expected to finish itself and show an empty list.
        Activity activity = Robolectric.buildActivity(SubCategory.class).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recyclerCategory)).getAdapter().getItemCount());
    }

    @Test
    public void travelListsItsWaysWithIcons() throws Exception {
        // Index 3 of MainActivity.category is "Патување", which opens the list of ways.
        AppCompatActivity travel = open(start(), 3);
        assertEquals(Arrays.asList("Со автомобил", "Со Такси", "Со воз", "Со авион", "Со брод",
                "Со локален транспорт", "Граничен премин", "Царина"), rows(travel, R.id.category_name));
        // Row 7 is "Царина". getCreatedFromResId reports which drawable the shadow image was made
        // from.
        assertEquals(R.drawable.customs, shadowOf(((android.widget.ImageView) row(travel, 7).findViewById(R.id.img))
                .getDrawable()).getCreatedFromResId());
    }

    @Test
    public void wayListsItsGroups() throws Exception {
        // Travel, then its fifth way, "Со брод". The way's name becomes the subtitle.
        AppCompatActivity boat = open(open(start(), 3), 4);
        assertEquals("Со брод", boat.getSupportActionBar().getSubtitle());
        assertEquals(Arrays.asList("Општо", "На брод"), rows(boat, R.id.category_name));
    }

    @Test
    public void eachWayInOpensItsGroupsPhrases() throws Exception {
        AppCompatActivity main = start();
        // Path one: a top category, then a group, then phrases. The first row's Macedonian text is
        // also checked, through tvGerman.
        AppCompatActivity greetings = open(open(main, 0), 0);
        assertEquals("Поздрави", greetings.getSupportActionBar().getSubtitle());
        assertEquals(Arrays.asList("Hello.", "Good morning.", "Good evening."), phrases(greetings));
        assertEquals("Здраво.", rows(greetings, R.id.tvGerman).get(0));

        AppCompatActivity travel = open(main, 3);
        // Path two: travel, way 3 ("Со авион"), then its group 2, a way that has groups.
        assertEquals(Arrays.asList("Where is check-in?"), phrases(open(open(travel, 3), 2)));
        // Path three: way 1 ("Со Такси") opens phrases with no group list in between.
        assertEquals(Arrays.asList("Take me to this address."), phrases(open(travel, 1)));
        // Index 11, "Итни случаи", also goes straight to phrases.
        assertEquals(Arrays.asList("Help!", "Call the police!"), phrases(open(main, 11)));
    }

    @Test
    public void generalUnderAWayAndUnderRestaurantStayApart() throws Exception {
        AppCompatActivity main = start();
        // Travel, "Со автомобил" and its first group. After that, opening Ресторан's first group
        // must show restaurant rows even though Common.commonTitle still names the car way,
        // because PhrasebookActivity tries Common.title first.
        assertEquals(Arrays.asList("I have a car."), phrases(open(open(open(main, 3), 0), 0)));
        // The system Back key leaves Common.commonTitle set to the way.
        assertEquals(Arrays.asList("A table for two, please."), phrases(open(open(main, 5), 0)));
        // A new way, "Со воз", replaces the old one in Common, and its first group yields its own
        // phrase.
        assertEquals(Arrays.asList("I'm going by train."), phrases(open(open(open(main, 3), 2), 0)));
    }

    @Test
    public void everyListedGroupHasPhrases() throws Exception {
        AppCompatActivity main = start();
        // 12 is the length of MainActivity.category. Index 11, "Итни случаи", opens phrases itself
        // and has no groups to walk.
        for (int category = 0; category < 12; category++) {
            AppCompatActivity groups = open(main, category);
            if (category == 11) {
                assertFalse(phrases(groups).isEmpty());
                continue;
            }
            for (int group = 0; group < ((RecyclerView) groups.findViewById(R.id.recyclerCategory)).getAdapter().getItemCount(); group++) {
                AppCompatActivity opened = open(groups, group);
                // A tap can open another list, whose every row is then opened in turn, or a phrase
                // screen. The Common fields in the failure message name the empty group.
                if (opened instanceof TransportCategory) {
                    for (int i = 0; i < ((RecyclerView) opened.findViewById(R.id.recyclerCategory)).getAdapter().getItemCount(); i++) {
                        assertFalse(Common.subtitle, phrases(open(opened, i)).isEmpty());
                    }
                } else if (opened instanceof PhrasebookActivity) {
                    assertFalse(Common.title + " / " + Common.subtitle, phrases(opened).isEmpty());
                }
            }
        }
    }

    @Test
    public void tapPlaysTheSoundAndExpandsOnlyThatRow() throws Exception {
        AppCompatActivity greetings = open(open(start(), 0), 0);
        // llMain is the row's tap area. A tap is expected to start that phrase's sound and show
        // the row's llGone part.
        row(greetings, 0).findViewById(R.id.llMain).performClick();
        FavoriteAdapter adapter = (FavoriteAdapter) ((RecyclerView) greetings.findViewById(R.id.recyclerCategory)).getAdapter();
        assertTrue(adapter.mp.isPlaying());
        assertEquals(View.VISIBLE, row(greetings, 0).findViewById(R.id.llGone).getVisibility());
        MediaPlayer first = adapter.mp;

        // Tapping another row must release the first player, which leaves it in END, and must
        // collapse the first row while the second expands.
        row(greetings, 1).findViewById(R.id.llMain).performClick();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertEquals(View.GONE, row(greetings, 0).findViewById(R.id.llGone).getVisibility());
        assertEquals(View.VISIBLE, row(greetings, 1).findViewById(R.id.llGone).getVisibility());
    }

    @Test
    public void starSavesAndStarringAgainRemoves() throws Exception {
        AppCompatActivity greetings = open(open(start(), 0), 0);
        // Row 1 is "Good morning.". The star image's tag reports its drawn state, "filled" or
        // "empty".
        row(greetings, 1).findViewById(R.id.llFavorite).performClick();
        assertEquals(Arrays.asList("Добро утро."), favourites());
        assertEquals("filled", row(greetings, 1).findViewById(R.id.imgFavorite).getTag());

        // A second tap on the same star deletes the saved row, matched by its Macedonian text.
        row(greetings, 1).findViewById(R.id.llFavorite).performClick();
        assertTrue(favourites().isEmpty());
        assertEquals("empty", row(greetings, 1).findViewById(R.id.imgFavorite).getTag());
    }

    @Test
    public void favouritesListWhatWasSaved() throws Exception {
        AppCompatActivity groups = open(start(), 0);
        AppCompatActivity greetings = open(groups, 0);
        // Saved out of list order, row 2 then row 0, so the favourites screen must list "Good
        // evening." before "Hello.".
        row(greetings, 2).findViewById(R.id.llFavorite).performClick();
        row(greetings, 0).findViewById(R.id.llFavorite).performClick();
        greetings.finish();

        // The favourites item is reached from the groups screen's menu. Favorite reads the
        // database as it is created, after both saves.
        menu(groups, R.id.action_favourite);
        AppCompatActivity favourites = next(groups);
        assertEquals(Arrays.asList("Good evening.", "Hello."), phrases(favourites));
        // Unstarring row 0 removes "Добра вечер.". Starring the same row again adds it back at the
        // end, because ids only grow.
        row(favourites, 0).findViewById(R.id.llFavorite).performClick();
        assertEquals(Arrays.asList("Здраво."), favourites());
        row(favourites, 0).findViewById(R.id.llFavorite).performClick();
        assertEquals(Arrays.asList("Здраво.", "Добра вечер."), favourites());
    }

    @Test
    public void searchNarrowsThePhrases() throws Exception {
        AppCompatActivity greetings = open(open(start(), 0), 0);
        SearchView search = (SearchView) ((Toolbar) greetings.findViewById(R.id.action_bar)).getMenu()
                .findItem(R.id.action_search).getActionView();
        // Upper-case English still matches, and the Macedonian query matches through the second
        // text. setQuery with submit false fires only the text-change callback.
        search.setQuery("MORNING", false);
        assertEquals(Arrays.asList("Good morning."), phrases(greetings));
        search.setQuery("вечер", false);
        assertEquals(Arrays.asList("Good evening."), phrases(greetings));
        search.setQuery("", false);
        // An empty query brings back all three greetings.
        assertEquals(3, phrases(greetings).size());
    }

    @Test
    public void rateOpensTheStoreOrElseTheWebPage() {
        Application application = RuntimeEnvironment.getApplication();
        // With checkActivities on, startActivity throws ActivityNotFoundException for any intent
        // that no registered activity resolves.
        shadowOf(application).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=com.quamedex.mojangliskiasistent"));
        // At first only the web link resolves, so the market intent throws and the rate item falls
        // back to http.
        shadowOf(application.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        AppCompatActivity main = start();
        menu(main, R.id.action_rate);
        assertEquals(web.getData(), shadowOf(main).getNextStartedActivity().getData());

        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.quamedex.mojangliskiasistent"));
        // Once the market link resolves too, the rate item opens it directly.
        shadowOf(application.getPackageManager()).addResolveInfoForIntent(store, new ResolveInfo());
        menu(main, R.id.action_rate);
        assertEquals(store.getData(), shadowOf(main).getNextStartedActivity().getData());
    }

    @Test
    public void shareOffersTheShareText() {
        AppCompatActivity main = start();
        menu(main, R.id.share);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Мој Англиски Асистент https://"));
    }

    @Test
    public void upClosesEverySubScreen() throws Exception {
        AppCompatActivity main = start();
        AppCompatActivity travel = open(main, 3);
        AppCompatActivity car = open(travel, 0);
        // Queues the favourites screen for a later next(main).
        menu(main, R.id.action_favourite);
        // Each screen in turn must show the Up arrow and finish when Up is clicked.
        for (AppCompatActivity screen : Arrays.asList(open(main, 0), open(car, 0), next(main), car, travel)) {
            assertTrue((screen.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
            shadowOf(screen).clickMenuItem(android.R.id.home);
            assertTrue(screen.isFinishing());
        }
        // Closing the screens is expected to clear the group and way names in Common, while main
        // stays open.
        assertEquals("", Common.subtitle);
        assertEquals("", Common.commonTitle);
        assertFalse(main.isFinishing());
    }
}
