/*
 * Looks up the activity's spinner and no-data label by id under a root view and writes them into
 * the activity's fields; the root is the window's decor view by default. unbind clears both fields
 * and the stored target.
 */
package com.jalrolix.myclip_androidtv.ui.channelvideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.jalrolix.myclip.tv.R;

public class ChannelVideoActivity_ViewBinding implements Unbinder {
    private ChannelVideoActivity target;

    @UiThread
    public ChannelVideoActivity_ViewBinding(ChannelVideoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChannelVideoActivity_ViewBinding(ChannelVideoActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type. The quoted text
        // names the field in that error.
        target.spinKit = Utils.findRequiredViewAsType(source, R.id.spinKit, "field 'spinKit'", SpinKitView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChannelVideoActivity target = this.target;
        // A second unbind throws here, because the first one cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.spinKit = null;
        target.tvNoData = null;
    }
}
