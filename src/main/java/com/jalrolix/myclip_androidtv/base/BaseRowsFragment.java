/*
 * Base rows fragment for the MVP view role, showing rows in a leanback list. onCreate configures a
 * GemListRowPresenter from overridable hooks and wraps it in the rows adapter. onViewCreated sets
 * the outer grid's padding, spacing and alignment, and onActivityCreated attaches the adapter, so
 * rows added through getRowsAdapter are rendered with that presenter. Loading goes to the host
 * BaseActivity, toasts go to the host directly, and the host is notified when the view is
 * destroyed.
 */
package com.jalrolix.myclip_androidtv.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v17.leanback.app.RowsSupportFragment;
import android.support.v17.leanback.widget.ArrayObjectAdapter;
import android.support.v17.leanback.widget.BaseGridView;
import android.support.v17.leanback.widget.ListRowPresenter;
import android.view.View;
import android.widget.Toast;

import com.beltelix.basetv.util.ErrorLogger;
import com.beltelix.basetv.widgets.GemListRowPresenter;
import com.jalrolix.myclip_androidtv.base.BaseActivity;
import com.jalrolix.myclip_androidtv.mvp.MvpContract;

public abstract class BaseRowsFragment<P extends MvpContract.PresenterContract> extends RowsSupportFragment
        implements MvpContract.ViewContract<P> {

    protected static final int DEFAULT_ROW_ALIGNMENT = 1;
    protected static final int DEFAULT_ROW_SPACING = 0;
    protected static final int DEFAULT_LEFT_PADDING = 0;
    protected static final int DEFAULT_TOP_PADDING = 0;
    protected static final int DEFAULT_RIGHT_PADDING = 0;
    /**
     * Default window alignment offset percent for the row presenter, returned by getDefaultOffset.
     */
    protected static final int DEFAULT_OFFSET_PERCENT = 15;

    private P presenter;

    // Row
    private GemListRowPresenter rowPresenter;
    private ArrayObjectAdapter rowsAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Init row presenter
        rowPresenter = new GemListRowPresenter(getContext(), getRowCount());
        rowPresenter.setHorizontalSpacing(getHorizontalSpacing());
        rowPresenter.setVerticalSpacing(getVerticalSpacing());
        rowPresenter.setShadowEnabled(isShadowEnabled());
        rowPresenter.setSelectEffectEnabled(isSelectEffectEnabled());
        rowPresenter.enableChildRoundedCorners(isRoundedCorners());
        // isRoundedCorners drives both the rounded child corners above and window alignment here,
        // so overriding it changes both effects.
        rowPresenter.setWindowAlignmentEnabled(isRoundedCorners());
        rowPresenter.setWindowAlignmentOffsetPercent(getDefaultOffset());
        rowPresenter.setLeadingSpaceEnabled(isRowsFocusable());
        // Init row adapter
        rowsAdapter = new ArrayObjectAdapter(rowPresenter);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The outer grid's padding is cleared, and its spacing is taken from getVerticalSpacing,
        // the same value the row presenter uses.
        getVerticalGridView().setPadding(0, 0, 0, 0);
        getVerticalGridView().setVerticalSpacing(getVerticalSpacing());
        if (shouldAlignRows()) {
            // Applied only when shouldAlignRows returns true, which is the default. Rows are
            // aligned to the low edge of the window, shifted by getItemAlignmentOffsetPercent.
            getVerticalGridView().setWindowAlignment(BaseGridView.WINDOW_ALIGN_LOW_EDGE);
            getVerticalGridView().setItemAlignmentOffsetPercent(getItemAlignmentOffsetPercent());
        }
    }

    @Override
    public void onDestroyView() {
        // Not null-checked, so the host must be a BaseActivity while the view goes away.
        getActivityContract().onViewDetached();
        super.onDestroyView();
    }

    public void onInitialize() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter built in onCreate is attached here, so rows added to getRowsAdapter before
        // this point are already present when it is shown.
        setAdapter(rowsAdapter);
    }

    /**
     * A missing host returns null. A host that is not a BaseActivity throws ClassCastException,
     * which is logged and also turned into null, and showLoading and hideLoading skip their work
     * for null.
     */
    protected BaseActivity getActivityContract() {
        BaseActivity baseActivity = null;
        try {
            baseActivity = (BaseActivity) getActivity();
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return baseActivity;
    }

    @Override
    public P getPresenter() {
        return presenter;
    }

    @Override
    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showMessageRes(@StringRes int i) {
        // A resource id of 0 is skipped because it names no resource; any other id is resolved
        // with getString before display.
        if (getActivity() == null || i == 0) {
            return;
        }
        Toast.makeText(getActivity(), getString(i), Toast.LENGTH_LONG).show();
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

    protected ArrayObjectAdapter getRowsAdapter() {
        return rowsAdapter;
    }

    /**
     * Passed to the GemListRowPresenter constructor in onCreate.
     */
    protected int getRowCount() {
        return 1;
    }

    protected boolean isShadowEnabled() {
        return true;
    }

    protected boolean isSelectEffectEnabled() {
        return false;
    }

    /**
     * Returns the GemListRowPresenter configured in onCreate, typed as its ListRowPresenter base;
     * it is null before onCreate.
     */
    protected ListRowPresenter getRowPresenter() {
        return rowPresenter;
    }

    protected int getHorizontalSpacing() {
        return DEFAULT_ROW_SPACING;
    }

    /**
     * Used both for the row presenter's vertical spacing and for the outer grid's vertical spacing
     * in onViewCreated.
     */
    protected int getVerticalSpacing() {
        return DEFAULT_ROW_SPACING;
    }

    protected int getExtraPadding() {
        return 0;
    }

    protected boolean shouldAlignRows() {
        return true;
    }

    protected boolean isRoundedCorners() {
        return false;
    }

    protected float getDefaultOffset() {
        return DEFAULT_OFFSET_PERCENT;
    }

    protected float getItemAlignmentOffsetPercent() {
        return 0;
    }

    protected boolean isRowsFocusable() {
        return false;
    }

}
