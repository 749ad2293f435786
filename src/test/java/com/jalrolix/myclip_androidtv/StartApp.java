/*
 * Finds the app's leanback launcher activity through the PackageManager and builds it with a
 * matching launcher intent. It waits for that activity to finish, then builds whichever activity
 * it started next. Once that screen shows a CategoryFragment with at least one row, it prints the
 * server URL, the screen class, the texts of the left menu and a summary of each row. It relies on
 * StandInTest for the server and for waitFor, and on two helpers that flatten views and adapters
 * into strings.
 */
package com.jalrolix.myclip_androidtv;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v17.leanback.widget.ListRow;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrolix.myclip.tv.R;
import com.jalrolix.myclip_androidtv.ui.category.CategoryFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): starts the stand-in API server, launches the app from its
 * launcher entry as a TV would, follows the splash to the home screen and prints what it shows.
 * Run it with: mvn -q test -Dtest=StartApp
 */
public class StartApp extends StandInTest {

    @Test
    public void start() {
        // setPackage limits the query to this app's own activities.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The first match is used; if the manifest declares no leanback launcher entry, get(0)
        // throws.
        ResolveInfo entry = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        // Makes the intent explicit, so the built activity receives the same intent the launcher
        // would send.
        launcher.setClassName(entry.activityInfo.packageName, entry.activityInfo.name);
        Activity splash = Robolectric.buildActivity(activityClass(entry.activityInfo.name), launcher).setup().get();
        waitFor(splash::isFinishing);
        // The intent the splash started on its way out; if it started none, this is null and the
        // next line fails.
        Intent next = shadowOf(splash).getNextStartedActivity();
        FragmentActivity home = (FragmentActivity) Robolectric.buildActivity(activityClass(next.getComponent().getClassName()), next).setup().get();
        // Both conditions are needed: the fragment appears before its rows, which only arrive
        // after the network replies.
        waitFor(() -> content(home) instanceof CategoryFragment && !rows((CategoryFragment) content(home)).isEmpty());

        System.out.println("Stand-in API server: " + server.apiUrl());
        System.out.println("Screen: " + home.getClass().getSimpleName());
        System.out.println("Left menu: " + texts(home.findViewById(R.id.llLeftMenu)));
        System.out.println("Home rows: " + rows((CategoryFragment) content(home)));
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(String name) {
        try {
            return (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Walks the views depth-first in child order, so nested groups come out flat. Views that are
     * neither TextView nor ViewGroup add nothing.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    private static List<String> rows(CategoryFragment fragment) {
        List<String> out = new ArrayList<>();
        // The adapter null check runs on every pass, so a fragment without an adapter yields an
        // empty list. Each item must be a ListRow or the cast fails. A row named News with five
        // cards prints as "News (5)".
        for (int i = 0; fragment.getAdapter() != null && i < fragment.getAdapter().size(); i++) {
            ListRow row = (ListRow) fragment.getAdapter().get(i);
            out.add(row.getHeaderItem().getName() + " (" + row.getAdapter().size() + ")");
        }
        return out;
    }
}
