/*
 * Tests the search screen under Robolectric. It covers the on-screen keyboard and its key tags,
 * debounced suggestions, the search button, voice search through the recognizer intent, saved
 * keyword history and teardown on leaving. Keys are pressed by Android KeyEvent code through
 * `type`, which looks up the key view tagged with that code. `results` reads the first row of the
 * results child fragment. The debounce runs on real time, so some tests sleep 700 ms and then let
 * queued work run.
 */
package com.jalrolix.myclip_androidtv.ui.search;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.support.v4.app.Fragment;
import android.support.v17.leanback.widget.ListRow;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalrolix.myclip.tv.R;
import com.jalrolix.myclip_androidtv.StandInTest;
import com.jalrolix.myclip_androidtv.entity.WatchHistory;
import com.jalrolix.myclip_androidtv.model.Content;
import com.jalrolix.myclip_androidtv.storage.SearchHistory;
import com.jalrolix.myclip_androidtv.ui.category.CategoryFragment;
import com.jalrolix.myclip_androidtv.ui.channeldetail.ChannelDetailActivity;
import com.jalrolix.myclip_androidtv.ui.customkeyboard.KeyboardFragment;
import com.jalrolix.myclip_androidtv.ui.home.HomeActivity;
import com.jalrolix.myclip_androidtv.ui.search.results.SearchResultsFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchTest extends StandInTest {
    /**
     * Left menu position passed to `open` to reach the search screen.
     */
    private static final int SEARCH = 6;

    @Test
    public void keyboardTypesIntoTheFieldAndDeleteStopsWhenEmpty() {
        HomeActivity home = home();
        SearchFragment search = open(home, SEARCH, SearchFragment.class);
        TextView field = search.getView().findViewById(R.id.etSearch);
        // KeyEvent codes: 29 is A, 30 is B, 67 is DEL and 31 is C. So a, b, delete, c leaves "ac".
        type(search, 29, 30, 67, 31);
        assertEquals("ac", field.getText().toString());
        // Three deletes on two characters; the third finds the field empty and must do nothing.
        type(search, 67, 67, 67);
        assertEquals("", field.getText().toString());
    }

    @Test
    public void suggestionsNeedTwoCharactersAndAPause() throws Exception {
        HomeActivity home = home();
        SearchFragment search = open(home, SEARCH, SearchFragment.class);
        // 42 is KEYCODE_N. A single character, even after waiting longer than the pause, fetches
        // no suggestions.
        type(search, 42);
        Thread.sleep(700);
        waitFor(() -> true);
        assertTrue(results(home).isEmpty());
        // 33 is KEYCODE_E, so "ne" reaches two characters and suggestions load after the pause.
        type(search, 33);
        // Ten of each kind: the videos, then the channels.
        waitFor(() -> results(home).size() == 12);
        assertEquals("News bulletin 1 by Morning News", results(home).get(0).getVod().getName() + " by " + results(home).get(0).getVod().getFullUserName());
        assertEquals("Kitchen Corner", results(home).get(11).getChannel().getName());
    }

    @Test
    public void searchButtonFindsVideosAndChannelsAndOpensThem() {
        HomeActivity home = home();
        SearchFragment search = open(home, SEARCH, SearchFragment.class);
        ((TextView) search.getView().findViewById(R.id.etSearch)).setText("music");
        // The search button searches right away, without the pause. "music" finds a single channel
        // card.
        search.getView().findViewById(R.id.btnSearch).performClick();
        waitFor(() -> results(home).size() == 1 && results(home).get(0).getChannel() != null);
        SearchResultsFragment results = (SearchResultsFragment) content(home).getChildFragmentManager().findFragmentById(R.id.flSearchResult);
        // A channel result opens the channel detail screen with that channel's id.
        results.getOnItemViewClickedListener().onItemClicked(null, results(home).get(0), null, null);
        Intent channel = shadowOf(home).getNextStartedActivity();
        assertEquals(ChannelDetailActivity.class.getName(), channel.getComponent().getClassName());
        assertEquals("ch2", channel.getStringExtra("KEY_ID"));
    }

    @Test
    public void voiceSearchFillsTheFieldOrSaysItFailed() {
        HomeActivity home = home();
        SearchFragment search = open(home, SEARCH, SearchFragment.class);
        View black = home.findViewById(R.id.darkOverlay);
        // Voice search starts the recognizer for a result and dims the screen with the overlay
        // while listening.
        search.getView().findViewById(R.id.btnVoiceSearch).performClick();
        Intent listen = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, listen.getAction());
        assertEquals(View.VISIBLE, black.getVisibility());

        ArrayList<String> heard = new ArrayList<>();
        heard.add("soup");
        // A successful result hides the overlay, writes the first phrase into the field and
        // searches it, here giving 4 results.
        shadowOf(home).receiveResult(listen, Activity.RESULT_OK, new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, heard));
        assertEquals(View.GONE, black.getVisibility());
        assertEquals("soup", ((TextView) search.getView().findViewById(R.id.etSearch)).getText().toString());
        waitFor(() -> results(home).size() == 4);

        search.getView().findViewById(R.id.btnVoiceSearch).performClick();
        // A cancelled result with no data shows the not-understood toast instead.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(home.getString(R.string.not_understand_voice), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void historyKeepsEachKeywordOnceNewestFirst() {
        HomeActivity home = home();
        SearchFragment search = open(home, SEARCH, SearchFragment.class);
        // "news" is searched twice; the history keeps it once and moves it to the front.
        for (String keyword : new String[]{"news", "soup", "news"}) {
            ((TextView) search.getView().findViewById(R.id.etSearch)).setText(keyword);
            search.getView().findViewById(R.id.btnSearch).performClick();
            waitFor(() -> !results(home).isEmpty());
        }
        List<String> saved = new ArrayList<>();
        // The keyword is read through `getVideoId`, the field the history entry keeps it in.
        for (WatchHistory keyword : SearchHistory.getRecentKeywords(10)) saved.add(keyword.getVideoId());
        assertEquals("[news, soup]", saved.toString());
        RecyclerView suggestions = search.getView().findViewById(R.id.rvSuggestion);
        waitFor(() -> suggestions.getChildCount() == 2);
        assertEquals("news", ((TextView) suggestions.getChildAt(0).findViewById(R.id.tvSuggestion)).getText().toString());
        // The limit argument caps how many keywords are returned.
        assertEquals(1, SearchHistory.getRecentKeywords(1).size());
    }

    @Test
    public void aHistoryPickSearchesOnceAndLeavingBeforeThePauseIsSafeAndLeavesNothing() throws Exception {
        // Saved before the screen opens, so the suggestion list shows it from the start.
        SearchHistory.saveKeyword("zebra");
        HomeActivity home = home();
        SearchFragment search = open(home, SEARCH, SearchFragment.class);
        RecyclerView suggestions = search.getView().findViewById(R.id.rvSuggestion);
        waitFor(() -> suggestions.getChildCount() == 1);
        // Picking a history entry searches it at once, and "zebra" finds nothing.
        suggestions.getChildAt(0).performClick();
        View noResult = search.getView().findViewById(R.id.tvNoResult);
        waitFor(() -> noResult.getVisibility() == View.VISIBLE);
        // The pause is timed on the computation scheduler's clock, which is real time.
        Thread.sleep(700);
        waitFor(() -> true);
        // After the pause, the no-result view is still showing, so the pick triggered no second,
        // delayed search.
        assertEquals(View.VISIBLE, noResult.getVisibility());

        // An error that reaches no handler would end the app.
        List<Throwable> crashes = new ArrayList<>();
        // Collects errors that no subscriber handles; `reset` in the finally block restores the
        // default for later tests.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            // Two characters start the pause, then the screen is left for home's rows before the
            // pause ends.
            type(search, 29, 30);
            open(home, 0, CategoryFragment.class);
            Thread.sleep(700);
            waitFor(() -> true);
        } finally {
            RxJavaPlugins.reset();
        }
        // The delayed search that fired after leaving produced no unhandled error.
        assertEquals("[]", crashes.toString());
        // The recognizer and the keyboard and results screens went with the search screen.
        assertTrue(shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).isDestroyed());
        // No keyboard or results fragment is still attached after leaving.
        for (Fragment left : home.getSupportFragmentManager().getFragments()) {
            assertFalse(left instanceof KeyboardFragment || left instanceof SearchResultsFragment);
        }
    }

    /** Presses the on-screen keys with these key codes. */
    private static void type(SearchFragment search, int... codes) {
        // Waits for each key view to exist before clicking it, since the keyboard may not be laid
        // out yet when the screen opens.
        for (int code : codes) {
            waitFor(() -> search.getView().findViewById(R.id.keyboardContainer).findViewWithTag(code) != null);
            search.getView().findViewById(R.id.keyboardContainer).findViewWithTag(code).performClick();
        }
    }

    private static List<Content> results(HomeActivity home) {
        // Returns an empty list when the results fragment is not attached or has nothing.
        // Otherwise it returns every card of the first row, videos and channels together.
        SearchResultsFragment results = (SearchResultsFragment) content(home).getChildFragmentManager().findFragmentById(R.id.flSearchResult);
        List<Content> out = new ArrayList<>();
        if (results == null || results.isEmpty()) return out;
        ListRow row = (ListRow) results.getAdapter().get(0);
        for (int i = 0; i < row.getAdapter().size(); i++) out.add((Content) row.getAdapter().get(i));
        return out;
    }
}
