/*
 * Search screen for a TV remote, combining an on-screen keyboard, a list of watch-history
 * suggestions, a results child fragment and voice input. Text reaching etSearch, whether from the
 * keyboard, a suggestion or speech, passes through a debounced observer that asks the presenter
 * for keyword results or resets the page. The presenter answers through the view methods at the
 * bottom: suggestions, results, loading state and clearing. A focus-search listener on the root
 * container redirects D-pad moves between the buttons, suggestions and results. It remembers where
 * focus left so an UP press from a result can return there.
 */
package com.jalrolix.myclip_androidtv.ui.search;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.belretra.viettelottcommons.util.Logger;
import com.beltelix.basetv.widgets.CustomConstraintLayout;
import com.beltelix.basetv.widgets.OnChildFocusListener;
import com.github.ybq.android.spinkit.SpinKitView;
import com.jalrolix.myclip.tv.R;
import com.jalrolix.myclip_androidtv.base.BaseFragment;
import com.jalrolix.myclip_androidtv.entity.WatchHistory;
import com.jalrolix.myclip_androidtv.model.Content;
import com.jalrolix.myclip_androidtv.ui.customkeyboard.KeyboardFragment;
import com.jalrolix.myclip_androidtv.ui.home.HomeActivity;
import com.jalrolix.myclip_androidtv.ui.search.results.SearchResultsFragment;
import com.jalrolix.myclip_androidtv.ui.search.results.SearchResultsScreen;
import com.jalrolix.myclip_androidtv.utils.RxTextUtils;
import com.jalrolix.myclip_androidtv.utils.SpacingItemDecoration;
import com.jalrolix.myclip_androidtv.utils.TrackingManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@SuppressLint("CheckResult")
public class SearchFragment extends BaseFragment<SearchContract.SearchPresenter> implements
        SearchContract.SearchView {

    /**
     * Pairs the voice recognition launch with its answer in onActivityResult.
     */
    private static final int REQUEST_VOICE_SEARCH = 512;
    /**
     * Sent as the complete-silence length extra of the recognition intent, in milliseconds.
     */
    private static final long SPEECH_SILENCE_MILLIS = 300;

    @BindView(R.id.viewContainer)
    CustomConstraintLayout viewContainer;
    @BindView(R.id.etSearch)
    TextView etSearch;
    @BindView(R.id.rvSuggestion)
    RecyclerView rvSuggestion;
    @BindView(R.id.keyboardContainer)
    FrameLayout keyboardContainer;
    @BindView(R.id.flSearchResult)
    FrameLayout flSearchResult;
    @BindView(R.id.spinKit)
    SpinKitView spinKitView;
    @BindView(R.id.tvNoResult)
    TextView tvNoResult;
    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.btnVoiceSearch)
    ImageButton btnVoiceSearch;
    @BindView(R.id.blackView)
    View blackView;

    private KeyboardFragment keyboardFragment;
    private SearchSuggestionAdapter suggestionAdapter;
    private SearchResultsFragment resultFragment;

    /**
     * Updated on every child focus change; when a search returns nothing while this is true, focus
     * moves to the first suggestion.
     */
    private boolean suggestionFocused;
    /**
     * While true, a LEFT press from anywhere in the keyboard region goes to the voice button.
     */
    private boolean keyboardFocused;
    /**
     * Where focus was before moving DOWN into the results; UP from a result item returns here.
     * While it is set, LEFT from the voice button keeps focus on the voice button.
     */
    private View lastFocusedView;

    /**
     * Subscription to debounced text changes; replaced when a suggestion is picked and disposed in
     * onDestroyView.
     */
    private Disposable searchDisposable;

    /**
     * Quiet period a text change must outlast before it is acted on; each new change restarts it.
     */
    private static final int DEBOUNCE_MS = 500;

    private SpeechRecognizer speechRecognizer;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_search;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes get only the super call.
        if (requestCode == REQUEST_VOICE_SEARCH) {
            ((HomeActivity) getActivity()).setBlackViewVisible(false);
            if (resultCode == Activity.RESULT_OK && null != data) {
                ArrayList<String> result = data
                        .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                // Setting the text feeds the debounced observer, so spoken words are searched like
                // typed ones once they hold at least two non-blank characters.
                etSearch.setText(result.get(0));
            } else {
                Toast.makeText(activity, getString(R.string.not_understand_voice), Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }

    @OnClick(R.id.btnSearch)
    public void onClickSearch() {
        // Whitespace-only input does nothing; "  ab " is sent as "ab". This asks the presenter at
        // once, without waiting out the debounce.
        if (etSearch.getText().toString().trim().length() > 0)
            getPresenter().showTitle(etSearch.getText().toString().trim());
    }

    @OnClick(R.id.btnSpace)
    public void onClickSpace() {
        // The observer also sees this change but trims it: "ab" becomes "ab ", which is trimmed
        // back to "ab" and searched again.
        etSearch.append(" ");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rvSuggestion.setLayoutManager(new LinearLayoutManager(activity,
                LinearLayoutManager.VERTICAL, false));
        suggestionAdapter = new SearchSuggestionAdapter(activity);
        rvSuggestion.addItemDecoration(new SpacingItemDecoration(activity, R.dimen._3sdp));
        rvSuggestion.setAdapter(suggestionAdapter);
        // The list itself cannot take focus, so D-pad focus lands on its rows.
        rvSuggestion.setFocusable(false);
        // Picking a suggestion searches its text at once. The old subscription is disposed before
        // setText so this change does not also start a debounced keyword search. A new
        // subscription then picks up later typing.
        suggestionAdapter.setItemClickListener((item, view1) -> {
            getPresenter().showTitle(item.getVideoId());
            searchDisposable.dispose();
            etSearch.setText(item.getVideoId());
            setupSearchObserver();
        });

        // Initial content before anything is typed; the observer repeats this call when the field
        // is emptied.
        getPresenter().showPage(10);

        keyboardFragment = new KeyboardFragment();
        keyboardFragment.setInputMode(4);
        // The keyboard writes into etSearch, which is what drives the text observer.
        keyboardFragment.setInputFieldsWithSelection(new TextView[]{etSearch}, false);
        // Both child fragments go through this fragment's own manager, so they go with it.
        getChildFragmentManager().beginTransaction().add(R.id.keyboardContainer, keyboardFragment).commit();

        // Precondition: the screen's getFragment yields a SearchResultsFragment, or this cast
        // fails.
        resultFragment = (SearchResultsFragment) new SearchResultsScreen().getFragment();
        getChildFragmentManager().beginTransaction().add(R.id.flSearchResult, resultFragment).commit();

        // One recognizer per view; onDestroyView destroys it.
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(getContext());

        // Runs last because the listeners use the adapter, the result fragment and the recognizer
        // created above.
        setupListeners();
    }

    private void setupListeners() {

        setupSearchObserver();

        viewContainer.setOnChildFocusListener(new OnChildFocusListener() {
            @Override
            public void onChildFocused(View view, View view1) {
                // Records which region now holds focus; at most one of the two flags is true.
                suggestionFocused = view.getId() == R.id.rvSuggestion;
                keyboardFocused = view.getId() == R.id.keyboardContainer;
                llBack.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean onFocusInDescendants(int i, Rect rect) {
                return false;
            }
        });

        // Returns the view to move to for the focused view and D-pad direction, or null where none
        // of the rules below applies.
        viewContainer.setOnFocusSearchListener((view, i) -> {
            // DOWN from the space, search or voice button: with no results, the button returns
            // itself so focus stays; otherwise the button is remembered for UP and no rule below
            // matches, so null is returned.
            if ((view.getId() == R.id.btnSpace || view.getId() == R.id.btnSearch ||
                    view.getId() == R.id.btnVoiceSearch) && i == View.FOCUS_DOWN) {
                if (resultFragment.isEmpty()) {
                    return view;
                } else
                    lastFocusedView = view;
            }

            // DOWN from the last suggestion row, when results exist, jumps to the result
            // fragment's selected item and remembers the row; other rows fall through to null.
            if (view.getId() == R.id.itemSearchSuggestion && i == View.FOCUS_DOWN) {
                if (suggestionAdapter.isLastItem(view)) {
                    if (!resultFragment.isEmpty()) {
                        lastFocusedView = view;
                        return resultFragment.getSelectedItemView();
                    }
                }
            } else if (view.getId() == R.id.itemSearchSuggestion && i == View.FOCUS_DOWN) {
                lastFocusedView = btnVoiceSearch;
                return btnVoiceSearch;
            }

            // LEFT from the space key, or from anywhere while the keyboard region is focused, goes
            // to the voice button.
            if ((view.getId() == R.id.btnSpace || keyboardFocused) && i == View.FOCUS_LEFT) {
                return btnVoiceSearch;
            }

            // UP from a result item goes back where focus came from. If that was never recorded,
            // it goes to the suggestion row whose text equals the field, which is null when no row
            // matches or is laid out.
            if (view.getId() == R.id.itemSearch && i == View.FOCUS_UP) {
                if (lastFocusedView == null)
                    return suggestionAdapter.findViewForQuery(etSearch.getText().toString());
                else
                    return lastFocusedView;
            }

            // LEFT from the voice button prefers the row matching the typed text, e.g. "abc" finds
            // the row reading exactly "abc". With an empty field it goes to the first row if the
            // list has any items. Otherwise null is returned.
            if (view.getId() == R.id.btnVoiceSearch && i == View.FOCUS_LEFT) {

                if (lastFocusedView != null)
                    return btnVoiceSearch;

                if (!TextUtils.isEmpty(etSearch.getText().toString())) {
                    return suggestionAdapter.findViewForQuery(etSearch.getText().toString());
                } else if (!suggestionAdapter.items.isEmpty()) {
                    return suggestionAdapter.findFirstItemView();
                }
            }

            return null;
        });

        btnVoiceSearch.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                btnVoiceSearch.setImageResource(R.drawable.ic_keyboard_voice_selected);
            } else {
                btnVoiceSearch.setImageResource(R.drawable.ic_keyboard_voice_normal_18dp);
            }
        });

        // Builds a free-form recognition request in Vietnamese with an on-screen prompt; the
        // calling package is added only while the fragment is attached.
        btnVoiceSearch.setOnClickListener(view -> {
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                    RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "vi");
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                    getString(R.string.voice_search_placeholder));

            if (getActivity() != null)
                intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE,
                        getActivity().getPackageName());

            intent.putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_COMPLETE_SILENCE_LENGTH_MILLIS, SPEECH_SILENCE_MILLIS);

            // The same intent starts the in-process recognizer and launches the recognition
            // activity, whose answer arrives in onActivityResult.
            speechRecognizer.startListening(intent);
            try {
                startActivityForResult(intent, REQUEST_VOICE_SEARCH);
                ((HomeActivity) getActivity()).setBlackViewVisible(true);
            } catch (Exception e) {
                Toast.makeText(activity, getString(R.string.general_error_message), Toast.LENGTH_SHORT).show();
            }
        });

        // Stops listening on an error or a result; the recognized text reaches the field only
        // through onActivityResult.
        speechRecognizer.setRecognitionListener(new RecognitionListener() {
            @Override
            public void onReadyForSpeech(Bundle bundle) {
                Logger.d("ALO", "123");
            }

            @Override
            public void onBeginningOfSpeech() {
            }

            @Override
            public void onRmsChanged(float v) {
            }

            @Override
            public void onBufferReceived(byte[] bytes) {
            }

            @Override
            public void onEndOfSpeech() {
            }

            @Override
            public void onError(int i) {
                speechRecognizer.stopListening();
            }

            @Override
            public void onResults(Bundle bundle) {
                speechRecognizer.stopListening();
            }

            @Override
            public void onPartialResults(Bundle bundle) {
            }

            @Override
            public void onEvent(int i, Bundle bundle) {
            }
        });
    }

    private void setupSearchObserver() {
        // Debounce delivers on RxJava's computation scheduler by default, so observeOn moves the
        // keyword handling back to the main thread before views are touched. Trimmed input of two
        // or more characters asks for keyword results. A truly empty field clears results and
        // reloads the initial page. A single character or whitespace only, e.g. "a" or "   ",
        // changes nothing and leaves earlier results shown.
        searchDisposable =
                RxTextUtils.textChanges(etSearch)
                        .debounce(DEBOUNCE_MS, TimeUnit.MILLISECONDS)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(keyword -> {
                            if (keyword.trim().length() >= 2)
                                getPresenter().showKeyword(keyword.trim());
                            else if (keyword.length() == 0) {
                                clearResults();
                                getPresenter().showPage(10);
                            }
                        });
    }

    @Override
    public void onDestroyView() {
        // A search still waiting out its pause must not reach the views once they are gone, and
        // the recognizer made for this view is let go with it.
        searchDisposable.dispose();
        speechRecognizer.destroy();
        super.onDestroyView();
    }

    @Override
    public void showSuggestions(List<WatchHistory> histories) {
        suggestionAdapter.setSuggestions(histories);
    }

    @Override
    public void appendVideos(List<Content> list) {
        resultFragment.showResults(list);
    }

    @Override
    public void showLoading() {
        spinKitView.setVisibility(View.VISIBLE);
    }

    @Override
    public void appendChannels(List<Content> list) {
        // Records the field's text as it stands when the results arrive, together with the result
        // count.
        TrackingManager.getInstance().trackSearchResult(etSearch.getText().toString(), list.size());
        resultFragment.showResults(list);
        tvNoResult.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        // An empty result while suggestions had focus moves focus to the first suggestion, since
        // the results hold nothing to focus.
        if (list.isEmpty() && suggestionFocused) {
            suggestionAdapter.focusFirstItem();
        }
    }

    @Override
    public void hideLoading() {
        spinKitView.setVisibility(View.GONE);
    }

    @Override
    public void clearResults() {
        resultFragment.clearResults();
        tvNoResult.setVisibility(View.GONE);
    }
}
