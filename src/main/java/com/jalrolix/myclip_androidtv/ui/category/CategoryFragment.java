/*
 * Shows shelves of videos as Leanback list rows, one row per non-empty shelf. A click opens the
 * player, or a full-list screen for the shelf. The presenter delivers the first batch through
 * setRows and later pages through addRows. On the home list, the selection listener asks for the
 * next page when the last row is reached. The shared fields rowCount, lastRequestedId and
 * loadingMore keep this fragment to one page request at a time and stop a row from requesting
 * twice. The host must be a HomeActivity, and the fragment needs arguments holding KEY_ID.
 */
package com.jalrolix.myclip_androidtv.ui.category;

import android.content.Intent;
import android.os.Bundle;
import android.support.v17.leanback.widget.ArrayObjectAdapter;
import android.support.v17.leanback.widget.HeaderItem;
import android.support.v17.leanback.widget.ListRow;
import android.support.v17.leanback.widget.OnItemViewClickedListener;
import android.support.v17.leanback.widget.OnItemViewSelectedListener;
import android.support.v17.leanback.widget.Presenter;
import android.support.v17.leanback.widget.Row;
import android.support.v17.leanback.widget.RowPresenter;
import android.view.View;
import android.view.ViewGroup;

import com.jalrolix.myclip.tv.R;
import com.jalrolix.myclip_androidtv.base.BaseRowsFragment;
import com.jalrolix.myclip_androidtv.model.Shelf;
import com.jalrolix.myclip_androidtv.model.Vod;
import com.jalrolix.myclip_androidtv.player.VodPlayerActivity;
import com.jalrolix.myclip_androidtv.ui.category.CategoryContract.CategoryPresenter;
import com.jalrolix.myclip_androidtv.ui.category.CategoryContract.CategoryView;
import com.jalrolix.myclip_androidtv.ui.channelvideo.ChannelVideoActivity;
import com.jalrolix.myclip_androidtv.ui.home.HomeActivity;
import com.jalrolix.myclip_androidtv.utils.TrackingManager;
import com.jalrolix.myclip_androidtv.utils.presenters.ContentPresenter;

import java.util.List;

public class CategoryFragment extends BaseRowsFragment<CategoryPresenter> implements CategoryView {

    /**
     * Holds the adapter of the row built most recently. setRows and addRows replace it for every
     * shelf, so after the first load it is no longer the adapter installed in onCreate.
     */
    private ArrayObjectAdapter rowAdapter;

    /**
     * A page is requested when the selected row's header id is within this distance of the adapter
     * size, which in practice means the last row.
     */
    private static final long ROW_THRESHOLD = 2;

    /**
     * Header id of the row that last triggered a page request, so the same row cannot request
     * twice. Because it starts at 0, selecting row 0 never triggers a request.
     */
    private long lastRequestedId = 0;
    private long selectedRowId = 0;

    /**
     * Number of rows in the adapter, passed to loadMore as the paging position.
     */
    private int rowCount = 0;

    /**
     * Set when a page is requested and cleared only in addRows; while it is set, no further
     * request is sent.
     */
    private boolean loadingMore = false;

    @Override
    public void setRows(List<Shelf> shelves) {
        // Results can arrive after the fragment is detached, and drawing is skipped in that case.
        if (!isAdded()) return;
        getRowsAdapter().clear();
        for (int i = 0; i < shelves.size(); i++) {
            Shelf shelf = shelves.get(i);
            if (!shelf.getItems().isEmpty()) {
                // Shelves are cut to 12 tiles, and only shelves with 8 or more items get the extra
                // "-1" tile. For example, 15 items become 12 plus one, while 7 items stay 7.
                if (shelf.getItems().size() > 12) shelf.setItems(shelf.getItems().subList(0, 12));
                // id "-1" marks the trailing item that opens the full list
                if (shelf.getItems().size() >= 8)
                    shelf.getItems().add(new Vod("-1"));
                rowAdapter = new ArrayObjectAdapter(new ContentPresenter(getActivity(), true));
                rowAdapter.addAll(0, shelf.getItems());
                // The header id is the shelf's index in the incoming list, so skipped empty
                // shelves leave gaps. Shelves of 5, 0 and 3 items give rows with ids 0 and 2 at
                // adapter positions 0 and 1.
                HeaderItem headerItem = new HeaderItem(i, shelf.getLabel());
                ListRow row = new ListRow(headerItem, rowAdapter);
                // The shelf id rides on the row as its content description, and the click listener
                // sends it as KEY_GET_MORE_ID.
                row.setContentDescription(shelf.getId());
                getRowsAdapter().add(row);
                rowCount = getRowsAdapter().size();
            }
        }
        // This runs only on the host's first launch: focus moves into the grid, the extended menu
        // is hidden, and the flag is cleared so later loads leave focus alone.
        if (getHomeActivity().isFirstLaunch()) {
            getVerticalGridView().requestFocus();
            ((HomeActivity) getActivity()).setExtendedMenuVisible(false);

            getHomeActivity().setFirstLaunch(false);
        }
    }

    /**
     * Returns null while the grid does not exist, for a negative position or for a row that is
     * not laid out.
     */
    public View getRowView(int i) {
        if (getVerticalGridView() != null && i > -1 && getVerticalGridView().findViewHolderForAdapterPosition(i) != null)
            return getVerticalGridView().findViewHolderForAdapterPosition(i).itemView;
        return null;
    }

    @Override
    public void addRows(List<Shelf> shelves) {
        // Applies the same trimming and "-1" tile as setRows, but appends rows instead of
        // clearing, and has no isAdded guard.
        for (int i = 0; i < shelves.size(); i++) {
            Shelf shelf = shelves.get(i);
            if (!shelf.getItems().isEmpty()) {
                if (shelf.getItems().size() > 12) shelf.setItems(shelf.getItems().subList(0, 12));
                if (shelf.getItems().size() >= 8) shelf.getItems().add(new Vod("-1"));
                rowAdapter = new ArrayObjectAdapter(new ContentPresenter(getActivity(), true));
                rowAdapter.addAll(0, shelf.getItems());
                rowCount = getRowsAdapter().size();
                // rowCount is refreshed before each add, so each row's id is its index: with 5
                // rows present, the new shelves get ids 5 and 6.
                HeaderItem headerItem = new HeaderItem(rowCount, shelf.getLabel());
                ListRow row = new ListRow(headerItem, rowAdapter);
                row.setContentDescription(shelf.getId());
                getRowsAdapter().add(row);
            }
        }
        rowCount = getRowsAdapter().size();
        // Clearing the flag here lets the selection listener send the next page request.
        loadingMore = false;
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
        return getResources().getDimensionPixelOffset(R.dimen._10sdp);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // presenter for list
        rowAdapter = new ArrayObjectAdapter(new ContentPresenter(getActivity(), true));
        setAdapter(rowAdapter);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Top and bottom padding leave room above the first row and below the last one. The
        // negative left margin shifts the grid left.
        getVerticalGridView().setPadding(0, getResources().getDimensionPixelSize(R.dimen._17sdp), 0, getResources().getDimensionPixelSize(R.dimen._200sdp));
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) getVerticalGridView().getLayoutParams();
        lp.leftMargin = getResources().getDimensionPixelSize(R.dimen._minus10sdp);
        getVerticalGridView().setLayoutParams(lp);
        setOnItemViewClickedListener((OnItemViewClickedListener) (Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) -> {
            if (item instanceof Vod) {
                Vod vod = (Vod) item;
                // The "-1" tile opens ChannelVideoActivity for the whole shelf, using the id and
                // label stored on its row. A row without a content description does nothing.
                if (vod.getId().equals("-1")) {
                    ListRow vodRow = (ListRow) row;
                    if (vodRow.getContentDescription() != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("KEY_GET_MORE_ID", vodRow.getContentDescription().toString());
                        bundle.putString("KEY_TITLE", vodRow.getHeaderItem().getName());
                        Intent intent = new Intent(getActivity(), ChannelVideoActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                } else {
                    // Any other video opens the player by its id, and the click is tracked after
                    // the activity is started.
                    Bundle bundle = new Bundle();
                    bundle.putString("KEY_ID", vod.getId());
                    Intent intent = new Intent(getActivity(), VodPlayerActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    TrackingManager.getInstance().trackVideoClick(vod);
                }
            }
        });

        // on the home list, request more rows when the selection nears the end
        setOnItemViewSelectedListener((OnItemViewSelectedListener) (Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) -> {
            // Paging runs only when the fragment's KEY_ID equals "home_web", ignoring case.
            if (getArguments() != null && "home_web".equalsIgnoreCase(getArguments().getString("KEY_ID"))) {
                ListRow rowListView = (ListRow) row;
                selectedRowId = rowListView.getHeaderItem().getId();
                // With 10 rows, selecting id 9 gives 10 - 9 = 1 < 2 and requests a page, while id
                // 8 gives 2 and does not. Header ids from setRows can run ahead of adapter
                // positions when empty shelves were skipped, which moves this trigger earlier.
                if (getRowsAdapter().size() - selectedRowId < ROW_THRESHOLD && lastRequestedId != selectedRowId) {
                    // The row is marked before the loadingMore check, so a selection made during a
                    // running load still counts as this row's request.
                    lastRequestedId = selectedRowId;
                    if (!loadingMore) {
                        loadingMore = true;
                        // The current row count, not an item id, is sent as the paging position.
                        getPresenter().loadMore(rowCount);
                    }
                }
            }
        });

        // Both listeners are in place before loading starts. getArguments() must be non-null here.
        getPresenter().loadCategory(getArguments().getString("KEY_ID"));
    }

    @Override
    protected float getItemAlignmentOffsetPercent() {
        return 75.0f;
    }

    /**
     * Casts the host, so this throws ClassCastException if the fragment sits in any other
     * activity.
     */
    public HomeActivity getHomeActivity() {
        return (HomeActivity) getActivity();
    }
}
