/*
 * Shows search results as one horizontal row and opens the matching screen when an item is
 * clicked. showResults replaces all rows with a single new row built from the data, and
 * clearResults removes them. The click listener set in onCreate starts a channel detail or video
 * player activity with the item's id. The remaining overrides tune spacing, alignment and margins,
 * and getSelectedItemView lets callers reach the view of the selected row.
 */
package com.jalrolix.myclip_androidtv.ui.search.results;

import android.content.Intent;
import android.os.Bundle;
import android.support.v17.leanback.widget.ArrayObjectAdapter;
import android.support.v17.leanback.widget.ListRow;
import android.support.v17.leanback.widget.OnItemViewClickedListener;
import android.view.View;
import android.view.ViewGroup;

import com.jalrolix.myclip.tv.R;
import com.jalrolix.myclip_androidtv.base.BaseRowsFragment;
import com.jalrolix.myclip_androidtv.model.Content;
import com.jalrolix.myclip_androidtv.player.VodPlayerActivity;
import com.jalrolix.myclip_androidtv.ui.channeldetail.ChannelDetailActivity;
import com.jalrolix.myclip_androidtv.utils.presenters.ContentPresenter;
import com.jalrolix.myclip_androidtv.utils.presenters.SearchItemPresenter;

import java.util.List;

public class SearchResultsFragment extends BaseRowsFragment<ResultsContract.ResultsPresenter>
        implements ResultsContract.ResultsView {


    /**
     * Holds the adapter of the latest result row; each non-empty showResults call replaces it.
     */
    private ArrayObjectAdapter resultsAdapter;
    @Override
    public void showResults(List<Content> data) {
        if (!isAdded()) return;
        // An empty list leaves the earlier results showing rather than clearing them.
        if (data.isEmpty()) return;

        // Clearing first means at most one result row exists at a time.
        getRowsAdapter().clear();

        resultsAdapter = new ArrayObjectAdapter(new SearchItemPresenter(getActivity(), true));
        resultsAdapter.addAll(0, data);

        ListRow listRow = new ListRow(resultsAdapter);
        getRowsAdapter().add(listRow);


    }

    @Override
    public void clearResults() {
        getRowsAdapter().clear();
    }




    @Override
    protected int getRowCount() {
        return 0;
    }

    @Override
    protected int getHorizontalSpacing() {
        return getResources().getDimensionPixelOffset(R.dimen._7sdp);
    }

    @Override
    protected int getVerticalSpacing() {
        return 0;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resultsAdapter = new ArrayObjectAdapter(new ContentPresenter(getActivity(), true));
        setAdapter(resultsAdapter);

        setOnItemViewClickedListener((OnItemViewClickedListener) (itemViewHolder, item, rowViewHolder, row) -> {
            // open the clicked channel, or play the clicked video
            Content cont = (Content) item;
            String id;
            Intent intent;
            // A channel takes precedence: an item with both a channel and a vod opens the channel,
            // and an item with neither is ignored.
            if (cont.getChannel() != null){
                intent = new Intent(getActivity(), ChannelDetailActivity.class);
                id = cont.getChannel().getId();
            }else {
                if (cont.getVod() == null) return;
                intent = new Intent(getActivity(), VodPlayerActivity.class);
                id = cont.getVod().getId();
            }
            // Both activities receive the id under the same extra key.
            intent.putExtra("KEY_ID", id);
            startActivity(intent);





        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getVerticalGridView().setPadding(0, 0, 0, 0);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getVerticalGridView().getLayoutParams();
        // After the padding is zeroed above, a negative left margin pulls the grid past its
        // container's left edge.
        params.leftMargin = getResources().getDimensionPixelSize(R.dimen._minus10sdp);
        getVerticalGridView().setLayoutParams(params);
    }

    @Override
    protected boolean isRoundedCorners() {
        return false;
    }

    @Override
    protected float getDefaultOffset() {
        return 50f;
    }
    @Override
    protected float getItemAlignmentOffsetPercent() {
        return 50f;
    }

    public boolean isEmpty() {
        return getRowsAdapter().size() == 0;
    }

    public View getSelectedItemView(){
        // A negative selected position, as before any selection, falls back to the first row.
        int selected = getSelectedPosition() > -1? getSelectedPosition() : 0;
        if (getVerticalGridView() != null && getVerticalGridView().findViewHolderForAdapterPosition(selected) != null) {
            return getVerticalGridView().findViewHolderForAdapterPosition(selected).itemView;
        }
        // Returned when the grid view or the row's view does not exist yet.
        return null;
    }
}
