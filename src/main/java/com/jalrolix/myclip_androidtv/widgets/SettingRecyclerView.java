/*
 * Shows a vertical, spaced list of setting choices, marking as selected the choice that matches a
 * stored integer preference. setItems fills the adapter, and setPreferenceKey names the preference
 * that each row reads and writes through UserSession. Clicking a row saves that choice and rebinds
 * every row, so the highlight moves to the clicked item.
 */
package com.jalrolix.myclip_androidtv.widgets;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.beltelix.basetv.app.ui.ItemListAdapter;
import com.beltelix.basetv.app.ui.ItemViewHolder;
import com.beltelix.basetv.widgets.GemTextView;
import com.jalrolix.myclip.tv.R;
import com.jalrolix.myclip_androidtv.entity.SettingItem;
import com.jalrolix.myclip_androidtv.utils.SpacingItemDecoration;
import com.jalrolix.myclip_androidtv.utils.UserSession;

import java.util.List;

public class SettingRecyclerView extends RecyclerView {
    private SettingAdapter adapter;
    /**
     * Read whenever a row binds or is clicked, not copied into the rows, so it must be set before
     * the rows bind for the right value to be highlighted.
     */
    private String preferenceKey;

    public SettingRecyclerView(Context context) {
        this(context, null);
    }

    public SettingRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SettingRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new SettingAdapter(context);
        addItemDecoration(new SpacingItemDecoration(context, R.dimen._5sdp));
        setAdapter(adapter);
    }

    public void setItems(List<SettingItem> items) {
        adapter.replaceItems(items);
    }

    public void setPreferenceKey(String preferenceKey) {
        this.preferenceKey = preferenceKey;
    }

    class SettingAdapter extends ItemListAdapter {
        public SettingAdapter(Context context) {
            super(context);
        }

        @NonNull
        public ItemHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates with the parent so the row gets layout params, but does not attach it;
            // RecyclerView attaches the row itself.
            return new ItemHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_setting_item, parent, false));
        }

        public void bindItemHolder(@NonNull ItemHolder holder, int position) {
            holder.bind((SettingItem) getItem(position), position);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Every holder here comes from createItemHolder, so the cast to ItemHolder holds.
            bindItemHolder((ItemHolder) holder, position);
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        public class ItemHolder extends ItemViewHolder<SettingItem> {
            @BindView(R.id.tvSetting)
            GemTextView tvSetting;

            public ItemHolder(View itemView) {
                super(itemView);
            }

            @Override
            public void bind(SettingItem data, int position) {
                // A row is selected when its value equals the stored int for preferenceKey; with 2
                // stored, only the item whose value is 2 is highlighted.
                itemView.setSelected(data.getValue() == UserSession.getInstance().getInt(preferenceKey));
                tvSetting.setText(data.getTitle());
                // The listener captures this item's data, and rebinding a recycled row replaces it
                // with the listener for the new item.
                itemView.setOnClickListener(v -> {
                    UserSession.getInstance().saveSetting(preferenceKey, data);
                    // Rebinding all rows, not just the clicked one, also clears the highlight on
                    // the row that was selected before.
                    SettingAdapter.this.notifyItemRangeChanged(0, SettingAdapter.this.getItemCount());
                });
            }
        }
    }
}
