/*
 * Lists service packs in a horizontal RecyclerView and lets the user register or cancel one after
 * confirming in a dialog. onViewCreated builds the list and its click handling, then asks the
 * presenter to load data. The presenter later calls back into showPackages and the message
 * methods.
 */
package com.jalrolix.myclip_androidtv.ui.account.servicePack;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;

import butterknife.BindView;

import com.beltelix.basetv.widgets.ConfirmDialog;
import com.jalrolix.myclip.tv.R;
import com.jalrolix.myclip_androidtv.base.BaseFragment;
import com.jalrolix.myclip_androidtv.model.PriceOption;
import com.jalrolix.myclip_androidtv.utils.SpacingItemDecoration;

import java.util.List;

public class ServicePackFragment extends BaseFragment<ServicePackContract.PresenterContract>
        implements ServicePackContract.ViewContract {
    @BindView(R.id.rvPackage)
    RecyclerView rvPackage;

    private ServicePackAdapter adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_service_pack;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Horizontal and not reversed; the spacing decoration below uses the same orientation with
        // the _7sdp dimension.
        rvPackage.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.HORIZONTAL, false));
        adapter = new ServicePackAdapter(activity);
        rvPackage.addItemDecoration(new SpacingItemDecoration(activity, R.dimen._7sdp, LinearLayoutManager.HORIZONTAL));
        rvPackage.setAdapter(adapter);

        // The PriceOption's registered flag picks both the texts and the action. Registered packs
        // get the cancel title and button and call cancelPackage, while others get the buy title
        // and register button and call registerPackage. The title string is formatted with the
        // pack name.
        adapter.setItemClickListener(packages -> {
            ConfirmDialog.create(activity)
                    .withTitle(String.format(getString(packages.isRegistered() ? R.string.cancel_service_pack : R.string.buy_service_pack), packages.getName()))
                    .withMessage(packages.getPriceLabel())
                    .withPositiveRes(packages.isRegistered() ? R.string.cancel_package_button : R.string.register)
                    .withNegativeRes(R.string.cancel)
                    .withPositiveListener(() -> {
                        // The flag is read again when the positive button is pressed, not reused
                        // from when the dialog opened.
                        if(packages.isRegistered()){
                            getPresenter().cancelPackage(packages);
                        } else {
                            getPresenter().registerPackage(packages);
                        }
                    })
                    .show();
        });

        // Called last, so the adapter exists before the presenter can call showPackages.
        getPresenter().loadData();
    }

    @Override
    public void showPackages(List<PriceOption> packagesList) {
        adapter.replaceItems(packagesList);
    }

    @Override
    public void refreshList() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showHtmlMessage(String message) {
        // Html.fromHtml parses the markup and toString drops its formatting, so only plain text
        // reaches showMessage.
        String msg = Html.fromHtml(message).toString();
        showMessage(msg);
    }

    @Override
    public void showUpdatedMessage(String message) {
        String msg = Html.fromHtml(message).toString();
        showMessage(msg);
        // Rebinding every row lets a package whose registered flag the model has cleared redraw
        // with the register label and the uncompressed layout.
        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
    }
}
