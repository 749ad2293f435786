/*
 * Wires the seven view fields of a ServicePackAdapter.ItemHolder to views found under a source
 * view, and later clears them. The constructor looks up each id with ButterKnife's
 * Utils.findRequiredViewAsType, which throws if a view is absent or of another class, so the card
 * layout must contain all seven ids with matching types. unbind may run only once after
 * construction, because a second call throws.
 */
package com.jalrolix.myclip_androidtv.ui.account.servicePack;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.myclip.tv.R;

public class ServicePackAdapter$ItemHolder_ViewBinding implements Unbinder {
    /**
     * Holds the bound holder until unbind; null marks the bindings as already cleared.
     */
    private ServicePackAdapter.ItemHolder target;

    @UiThread
    public ServicePackAdapter$ItemHolder_ViewBinding(ServicePackAdapter.ItemHolder target, View source) {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvPriceTitle = Utils.findRequiredViewAsType(source, R.id.tvPriceTitle, "field 'tvPriceTitle'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
        target.tvRenewService = Utils.findRequiredViewAsType(source, R.id.tvRenewService, "field 'tvRenewService'", TextView.class);
        target.btnRegister = Utils.findRequiredViewAsType(source, R.id.btnRegister, "field 'btnRegister'", TextView.class);
        target.llRegistered = Utils.findRequiredViewAsType(source, R.id.llRegistered, "field 'llRegistered'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The reference is nulled before the holder's views, so a repeated unbind finds null and
        // throws instead of clearing the fields a second time.
        ServicePackAdapter.ItemHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.tvName = null;
            target.tvPriceTitle = null;
            target.tvPrice = null;
            target.tvDescription = null;
            target.tvRenewService = null;
            target.btnRegister = null;
            target.llRegistered = null;

        }
    }
}
