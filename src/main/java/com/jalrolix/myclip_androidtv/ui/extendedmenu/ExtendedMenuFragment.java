/*
 * Shows a titled vertical category list with a loading indicator; the presenter fills it through
 * the ExtendedMenuView contract and ExtendedMenuAdapter renders it. Category focus changes from
 * the adapter are debounced: each one cancels the pending callback and reposts it, so the
 * activity's onMenuItemSelected runs only after focus has rested for 300 ms. selectFirstCategory
 * and clearCategories call the activity directly and cast it to HomeActivity.
 */
package com.jalrolix.myclip_androidtv.ui.extendedmenu;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.beltelix.basetv.widgets.GemTextView;
import com.jalrolix.myclip.tv.R;
import com.jalrolix.myclip_androidtv.base.BaseFragment;
import com.jalrolix.myclip_androidtv.model.MenuCategory;
import com.jalrolix.myclip_androidtv.ui.home.HomeActivity;

import java.util.List;

public class ExtendedMenuFragment extends BaseFragment<ExtendedMenuContract.ExtendedMenuPresenter>
        implements ExtendedMenuContract.ExtendedMenuView {

    /**
     * Quiet period in milliseconds before a focused category is reported.
     */
    private final int delayMillis = 300;
    private Handler handler = new Handler();

    /**
     * Latest selection from the adapter, read by pendingSelection when the delay elapses.
     */
    Object selectedItem;
    int selectedPosition;
    private Runnable pendingSelection = new Runnable() {
        @Override
        public void run() {
            // The activity is notified only while the fragment is hosted by a HomeActivity.
            if (getActivity() instanceof HomeActivity) {
                getHomeActivity().onMenuItemSelected(selectedItem, selectedPosition, getPresenter().getMenuMode());
            }
        }
    };

    @BindView(R.id.tvTitle)
    GemTextView tvTitle;

    @BindView(R.id.rvExtendedMenu)
    RecyclerView rvExtendedMenu;

    @BindView(R.id.spinKit)
    View spinKitView;

    private ExtendedMenuAdapter adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_extended_menu;
    }

    /**
     * Runs from onViewCreated, and the view-contract methods below use adapter and assume it has
     * been created.
     */
    private void setupRecycler() {
        adapter = new ExtendedMenuAdapter(getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);
        rvExtendedMenu.setLayoutManager(layoutManager);
        rvExtendedMenu.setAdapter(adapter);
        setupSelectionListener();
    }

    private void setupSelectionListener() {
        adapter.setOnCategorySelectedListener((category, position) -> {
            selectedItem = category;
            selectedPosition = position;

            // Notify the activity only once the selection has stayed unchanged for the delay.
            handler.removeCallbacks(pendingSelection);
            handler.postDelayed(pendingSelection, delayMillis);
        });
    }

    @Override
    public void showCategories(String title, List<MenuCategory> data, boolean preSelected) {
        tvTitle.setText(title);
        adapter.updateItems(data, preSelected);
    }

    @Override
    public void showLoading() {
        spinKitView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        spinKitView.setVisibility(View.GONE);
    }

    @Override
    public void selectFirstCategory() {
        tvTitle.setVisibility(((getPresenter().getMenuMode() == 1) ? View.GONE : View.VISIBLE));

        // Posted to the list's message queue, so it runs after the current pass ends. An empty
        // list passes null at position 0, and unlike focus selections this is not delayed.
        rvExtendedMenu.post(() -> getHomeActivity()
                .onMenuItemSelected((adapter.getItemCount() > 0) ? adapter.getItem(0) : null, 0,
                        getPresenter().getMenuMode()));
    }

    @Override
    public void clearCategories() {
        tvTitle.setText("");
        adapter.clearItems();

        // Clearing still leaves the extended menu marked visible on the activity.
        getHomeActivity().setExtendedMenuVisible(true);
    }

    public View getSelectedView() {
        return adapter != null ? adapter.getSelectedView() : null;
    }

    public boolean isEmpty() {
        return adapter.getItemCount() == 0;
    }

    public HomeActivity getHomeActivity() {
        return (HomeActivity) getActivity();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupRecycler();
    }
}
