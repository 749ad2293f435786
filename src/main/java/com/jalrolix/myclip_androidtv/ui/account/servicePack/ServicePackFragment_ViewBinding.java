/*
 * Binds the fragment's rvPackage field to the RecyclerView with id rvPackage inside the given
 * source view, throwing if that view is missing, and nulls the field on unbind. A second unbind
 * throws because the first one clears the target reference.
 */
package com.jalrolix.myclip_androidtv.ui.account.servicePack;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.myclip.tv.R;

public class ServicePackFragment_ViewBinding implements Unbinder {
    private ServicePackFragment target;

    @UiThread
    public ServicePackFragment_ViewBinding(ServicePackFragment target, View source) {
        this.target = target;

        target.rvPackage = Utils.findRequiredViewAsType(source, R.id.rvPackage, "field 'rvPackage'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ServicePackFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.rvPackage = null;

        }
    }
}
