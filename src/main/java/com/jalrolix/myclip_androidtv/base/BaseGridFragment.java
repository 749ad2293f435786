/*
 * Base vertical grid fragment for the MVP view role on the leanback grid. onCreate builds a
 * GemVerticalGridPresenter from overridable hooks such as column count, spacing, padding, shadow
 * and alignment. onActivityCreated adjusts the grid view and installs a selection listener that
 * keeps the current row and column in step with the focused item. Those positions, together with
 * the adapter size, drive the paging helpers: these count the grid rows and move focus to the last
 * item when the row below has no cell in the current column. Loading and toast calls go to the
 * host activity.
 */
package com.jalrolix.myclip_androidtv.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v17.leanback.app.VerticalGridSupportFragment;
import android.support.v17.leanback.widget.ArrayObjectAdapter;
import android.support.v17.leanback.widget.VerticalGridView;
import android.widget.Toast;

import com.beltelix.basetv.widgets.GemVerticalGridPresenter;
import com.jalrolix.myclip_androidtv.base.BaseActivity;
import com.jalrolix.myclip_androidtv.mvp.MvpContract;

/**
 * Fragment dạng lưới
 *
 * @param <P> Presenter
 */
public abstract class BaseGridFragment<P extends MvpContract.PresenterContract> extends VerticalGridSupportFragment
        implements MvpContract.ViewContract<P> {

    /**
     * Used only as the constructor argument for the grid presenter; onCreate then overrides the
     * column count with getColumnCount.
     */
    protected static final int DEFAULT_COLUMN_COUNT = 1;
    protected static final int DEFAULT_LEFT_PADDING = 0;
    protected static final int DEFAULT_TOP_PADDING = 0;
    protected static final int DEFAULT_RIGHT_PADDING = 0;
    protected static final int DEFAULT_BOTTOM_PADDING = 0;
    protected static final int DEFAULT_WINDOW_OFFSET = 50;
    protected static final int DEFAULT_WINDOW_OFFSET_PERCENT = 50;
    private static final int DEFAULT_SCROLL_OFFSET = 50;
    private static final int DEFAULT_SCROLL_OFFSET_PERCENT = 50;

    // Grid
    private GemVerticalGridPresenter gridPresenter;
    private P presenter;
    /**
     * Read by the paging helpers, which use this field, while updateCurrentPosition reads
     * getAdapter(); nothing in this class assigns it.
     */
    protected ArrayObjectAdapter adapter;
    /**
     * Zero-based row and column of the last selected item, recomputed by updateCurrentPosition on
     * each selection.
     */
    private int currentRow = 0;
    private int currentColumn = 0;

    public void onInitialize() {
    }

    public int getCurrentRow() {
        return currentRow;
    }

    public int getCurrentColumn() {
        return currentColumn;
    }

    /**
     * @return Số cột
     */
    public abstract int getColumnCount();

    protected int getDefaultColumnCount() {
        return DEFAULT_COLUMN_COUNT;
    }

    protected int getLeftPadding() {
        return DEFAULT_LEFT_PADDING;
    }

    protected int getTopPadding() {
        return DEFAULT_TOP_PADDING;
    }

    protected int getRightPadding() {
        return DEFAULT_RIGHT_PADDING;
    }

    protected int getBottomPadding() {
        return DEFAULT_BOTTOM_PADDING;
    }

    protected boolean isCenterAligned() {
        return false;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Top, left and right padding are kept from the grid view; only the bottom padding is
        // replaced with 28 pixels.
        int paddingTop = getGridView().getPaddingTop();
        int paddingLeft = getGridView().getPaddingLeft();
        int paddingRight = getGridView().getPaddingRight();
        getGridView().setPadding(paddingLeft, paddingTop, paddingRight, 28);
        getGridView().setWindowAlignmentOffsetPercent(getWindowAlignmentOffsetPercent());
        // The fragment keeps a single selection listener, so a later setOnItemViewSelectedListener
        // call from a subclass replaces this one and stops the position tracking.
        setOnItemViewSelectedListener((itemViewHolder, item, rowViewHolder, row) -> {
            /**
             * Cập nhật hàng, cột của item đang được chọn
             */
            updateCurrentPosition(item);
        });
    }

    protected void updateCurrentPosition(Object item) {
        // The adapter index is split by integer division and remainder: with 4 columns, index 9
        // gives row 2 and column 1. An item not in the adapter has index -1, which gives row 0 and
        // column -1.
        currentRow = ((ArrayObjectAdapter) getAdapter()).indexOf(item) / getColumnCount();
        currentColumn = ((ArrayObjectAdapter) getAdapter()).indexOf(item) % getColumnCount();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every hook is called here during onCreate, so overrides must not depend on state set up
        // later in the lifecycle. Left and top padding feed horizontal and vertical spacing, right
        // and bottom padding feed horizontal and vertical padding, isSelectEffectEnabled feeds
        // setMatchParent and getFocusZoomIndex feeds setWindowAlignment.
        gridPresenter = new GemVerticalGridPresenter(getActivity(), getDefaultColumnCount(), false);
        gridPresenter.setNumberOfColumns(getColumnCount());
        gridPresenter.setHorizontalSpacing(getLeftPadding());
        gridPresenter.setVerticalSpacing(getTopPadding());
        gridPresenter.setHorizontalPadding(getRightPadding());
        gridPresenter.setVerticalPadding(getBottomPadding());
        gridPresenter.setShadowEnabled(isShadowEnabled());
        gridPresenter.setCustomGridView(isCenterAligned());
        gridPresenter.setMatchParent(isSelectEffectEnabled());
        gridPresenter.enableChildRoundedCorners(false);
        gridPresenter.setWindowAlignment(getFocusZoomIndex());
        setGridPresenter(gridPresenter);
    }

    protected boolean isSelectEffectEnabled() {
        return true;
    }

    protected boolean isShadowEnabled() {
        return true;
    }

    protected int getFocusZoomIndex() {
        return 0;
    }

    protected int getWindowAlignmentOffset() {
        return DEFAULT_WINDOW_OFFSET;
    }

    protected int getWindowAlignmentOffsetPercent() {
        return DEFAULT_WINDOW_OFFSET_PERCENT;
    }

    public VerticalGridView getGridView() {
        // Delegates to the grid presenter, so it can only be used after onCreate has created that
        // presenter.
        return gridPresenter.getGridView();
    }

    /**
     * @return Trả về Activity chứa Fragment.
     */
    protected BaseActivity getActivityContract() {
        // A plain cast. A missing host gives null, which showLoading and hideLoading check for,
        // but a host that is not a BaseActivity throws ClassCastException.
        return (BaseActivity) getActivity();
    }

    /**
     * @return Trả về Presenter
     */
    @Override
    public P getPresenter() {
        return presenter;
    }

    /**
     * @param presenter Presenter
     */
    @Override
    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showMessageRes(@StringRes int i) {
        if (getActivity() == null) {
            return;
        }
        // Uses makeText's resource-id overload, so i is resolved against the host activity.
        Toast.makeText(getActivity(), i, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showMessage(String message) {
        if (getActivity() == null) {
            return;
        }
        if (message == null) {
            return;
        }
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showLoading() {
        if (getActivityContract() == null) {
            return;
        }
        getActivityContract().showLoading();
    }

    @Override
    public void hideLoading() {
        if (getActivityContract() == null) {
            return;
        }
        getActivityContract().hideLoading();
    }

    @Override
    public Context getViewContext() {
        return getActivity();
    }

    public int getPageCount() {
        // Counts grid rows by rounding the item count up to whole rows: 10 items in 4 columns give
        // 10 / 4 + 1 = 3, and 8 items give exactly 2. An empty adapter gives 0.
        if (adapter.size() % getColumnCount() == 0) {
            return adapter.size() / getColumnCount();
        }
        return adapter.size() / getColumnCount() + 1;
    }

    public int getLastPageSize() {
        // Number of items in the last row, where a full last row counts as getColumnCount: 8 items
        // in 4 columns give 4, and 10 items give 2.
        if (adapter.size() % getColumnCount() == 0) {
            return getColumnCount();
        }
        return adapter.size() % getColumnCount();
    }

    /**
     * Ở hàng kế cuối, nếu hàng cuối không có item ở cột hiện tại thì chọn item cuối cùng
     */
    public boolean moveToLastPageIfNeeded() {
        if (adapter == null) {
            return false;
        }
        // Only acts when focus is on the second-to-last row, that is, row index getPageCount() -
        // 2.
        if (getCurrentRow() != getPageCount() - 2) {
            return false;
        }
        int lastPageSize = getLastPageSize();
        int currentColumn = getCurrentColumn();
        // This test means the last row is short and has no cell under the current column. With 10
        // items, 4 columns and focus at row 1, column 3, the last row holds 2 items; 2 < 4 and 2 <
        // 4, so index 9 is selected. At column 1 the test 2 < 2 fails and focus does not move.
        if (lastPageSize < getColumnCount() && lastPageSize < currentColumn + 1) {
            setSelectedPosition(adapter.size() - 1);
            return true;
        }
        return false;
    }
}
