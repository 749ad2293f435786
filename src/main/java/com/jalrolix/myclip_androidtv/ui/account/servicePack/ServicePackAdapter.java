/*
 * Shows PriceOption packages as cards, each with a name, price, description, renewal text and a
 * register or cancel label. onCreateViewHolder inflates item_service_pack into an ItemHolder, and
 * onBindViewHolder passes the PriceOption at that position to ItemHolder.bind, which styles the
 * card by its period and its registration state. A click on a card hands its PriceOption to the
 * listener set through setItemClickListener. The RecyclerView captured on attach is used only to
 * move focus to the first card.
 */
package com.jalrolix.myclip_androidtv.ui.account.servicePack;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.beltelix.basetv.app.ui.ItemListAdapter;
import com.beltelix.basetv.app.ui.ItemViewHolder;
import com.jalrolix.myclip.tv.R;
import com.jalrolix.myclip_androidtv.model.PriceOption;

public class ServicePackAdapter extends ItemListAdapter {
    /**
     * Read when a card is clicked, not when it is bound, so a listener set after binding still
     * receives clicks; while it is null, clicks do nothing.
     */
    private ItemClickListener itemClickListener;
    /**
     * Set only in onAttachedToRecyclerView, and requestFocusOnFirstItem depends on it.
     */
    private RecyclerView recyclerView;

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    public interface ItemClickListener {
        void onItemClick(PriceOption packageV2);
    }

    public ServicePackAdapter(Context context) {
        super(context);
    }

    @NonNull
    public ItemHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_service_pack, parent, false));
    }

    /**
     * The cast holds because onCreateViewHolder only returns ItemHolder instances.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItemHolder((ItemHolder) holder, position);
    }

    public void bindItemHolder(@NonNull ItemHolder holder, int position) {
        // Every item in the adapter must be a PriceOption, or this cast throws.
        holder.bind((PriceOption) getItem(position), position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent,viewType);
    }

    public void setItemClickListener(ItemClickListener listener){
        this.itemClickListener = listener;
    }

    /**
     * Card holder whose seven view fields are filled by the ItemHolder view binding before bind is
     * called.
     */
    public class ItemHolder extends ItemViewHolder<PriceOption> {
        @BindView(R.id.tvName)
        TextView tvName;

        @BindView(R.id.tvPriceTitle)
        TextView tvPriceTitle;

        @BindView(R.id.tvPrice)
        TextView tvPrice;

        @BindView(R.id.tvDescription)
        TextView tvDescription;

        @BindView(R.id.tvRenewService)
        TextView tvRenewService;

        @BindView(R.id.btnRegister)
        TextView btnRegister;

        @BindView(R.id.llRegistered)
        LinearLayout llRegistered;

        public ItemHolder(View itemView) {
            super(itemView);
        }

        /**
         * Because holders are recycled, both branches of the registration check set visibility,
         * button text, all three top margins and both scales, so none of these carry over from the
         * previous item. Day is tested first, then week, then month, so an option flagged as more
         * than one takes the first match.
         */
        @Override
        public void bind(PriceOption packages, int position) {
            tvName.setText(packages.getName());

            if (packages.isDay()) {
                tvName.setBackgroundResource(R.drawable.bg_service_pack_day);
                tvRenewService.setText(ServicePackAdapter.this.getContext().getString(R.string.service_renew_day));
            } else if (packages.isWeek()) {
                tvName.setBackgroundResource(R.drawable.bg_service_pack_week);
                tvRenewService.setText(ServicePackAdapter.this.getContext().getString(R.string.service_renew_week));
            } else if (packages.isMonth()) {
                tvName.setBackgroundResource(R.drawable.bg_service_pack_month);
                tvRenewService.setText(ServicePackAdapter.this.getContext().getString(R.string.service_renew_month));
            }

            ViewGroup.MarginLayoutParams descParams = (ViewGroup.MarginLayoutParams) tvDescription.getLayoutParams();
            ViewGroup.MarginLayoutParams priceParams = (ViewGroup.MarginLayoutParams) tvPrice.getLayoutParams();
            ViewGroup.MarginLayoutParams priceTitleParams = (ViewGroup.MarginLayoutParams) tvPriceTitle.getLayoutParams();

            // Registered cards show llRegistered and compress the content. They use the smaller
            // margins _8sdp, _2sdp and _13sdp instead of _20sdp, _5sdp and _17sdp, and scale the
            // price to 0.8 and the description to 0.88.
            if(packages.isRegistered()){
                llRegistered.setVisibility(View.VISIBLE);
                btnRegister.setText(ServicePackAdapter.this.getContext().getString(R.string.cancel_package));
                descParams.topMargin = ServicePackAdapter.this.getContext().getResources().getDimensionPixelSize(R.dimen._8sdp);
                priceParams.topMargin = ServicePackAdapter.this.getContext().getResources().getDimensionPixelSize(R.dimen._2sdp);
                priceTitleParams.topMargin = ServicePackAdapter.this.getContext().getResources().getDimensionPixelSize(R.dimen._13sdp);
                tvPrice.setScaleX(0.8f);
                tvPrice.setScaleY(0.8f);
                tvDescription.setScaleX(0.88f);
                tvDescription.setScaleY(0.88f);
            }else{
                llRegistered.setVisibility(View.GONE);
                btnRegister.setText(ServicePackAdapter.this.getContext().getString(R.string.register));
                descParams.topMargin = ServicePackAdapter.this.getContext().getResources().getDimensionPixelSize(R.dimen._20sdp);
                priceParams.topMargin = ServicePackAdapter.this.getContext().getResources().getDimensionPixelSize(R.dimen._5sdp);
                priceTitleParams.topMargin = ServicePackAdapter.this.getContext().getResources().getDimensionPixelSize(R.dimen._17sdp);
                tvPrice.setScaleX(1f);
                tvPrice.setScaleY(1f);
                tvDescription.setScaleX(1f);
                tvDescription.setScaleY(1f);
            }

            // The renewal text copies the description's scale, so it is 0.88 on a registered card
            // and 1 otherwise.
            tvRenewService.setScaleX(tvDescription.getScaleX());
            tvRenewService.setScaleY(tvDescription.getScaleY());

            // Setting the changed params back makes each view request a new layout, so the new
            // margins take effect.
            tvDescription.setLayoutParams(descParams);
            tvPrice.setLayoutParams(priceParams);
            tvPriceTitle.setLayoutParams(priceTitleParams);
            tvPrice.setText(packages.buildPriceText(ServicePackAdapter.this.getContext()));

            // The lambda captures this bind's PriceOption and is replaced on every bind, so a
            // recycled card reports the item it currently shows.
            itemView.setOnClickListener(v -> {
                if(itemClickListener != null) itemClickListener.onItemClick(packages);
            });
        }
    }

    /**
     * Must run after the adapter is attached, since recyclerView is set on attach. If no holder
     * exists at position 0 once the posted layout has run, for instance when the list is empty,
     * focus is left as it was.
     */
    public void requestFocusOnFirstItem(){
        // Posted so the first item's view holder exists after layout
        recyclerView.post(() -> {
            RecyclerView.ViewHolder firstHolder = recyclerView.findViewHolderForAdapterPosition(0);
            if (firstHolder != null) {
                firstHolder.itemView.requestFocus();
            }
        });
    }
}
