/*
 * Finds the launcher activity through the package manager instead of naming a class and builds it
 * with the launch intent. It prints the title and each row's category name, then checks that every
 * row has an icon, that the title is the app name and that there are twelve rows.
 */
package com.quamedex.mojangliskiasistent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command: launches the app as the launcher does and prints what its screen
 * shows, the action bar's title and the rows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherStartShowsTheTopCategories() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Resolves the manifest's launcher entry, the same intent a home screen would use.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> start = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        AppCompatActivity activity = (AppCompatActivity) Robolectric.buildActivity(start, launch).setup().get();

        System.out.println(activity.getSupportActionBar().getTitle());
        RecyclerView list = activity.findViewById(R.id.recyclerCategory);
        // setup has laid the list out, so each holder exists; a row not on screen would give null.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            System.out.println("  " + ((TextView) row.itemView.findViewById(R.id.category_name)).getText());
            // Each top row is expected to carry an icon.
            assertNotNull(((ImageView) row.itemView.findViewById(R.id.img)).getDrawable());
        }
        assertEquals("Мој Англиски Асистент", activity.getSupportActionBar().getTitle());
        assertEquals(12, list.getAdapter().getItemCount());
    }
}
