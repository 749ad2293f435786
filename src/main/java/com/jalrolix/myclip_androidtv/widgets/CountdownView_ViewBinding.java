/*
 * Binds and clears the four TextView fields of a CountdownView by their view ids. The constructor
 * looks up each id in the source view and assigns the result to the target's field. unbind sets
 * the fields back to null and drops the target, so a second unbind throws IllegalStateException.
 */
package com.jalrolix.myclip_androidtv.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.myclip.tv.R;

public class CountdownView_ViewBinding implements Unbinder {
    private CountdownView target;

    @UiThread
    public CountdownView_ViewBinding(CountdownView target) {
        // Uses the view itself as the place to search, which matches the ButterKnife.bind(this)
        // call in onAttachedToWindow.
        this(target, target);
    }

    @UiThread
    public CountdownView_ViewBinding(CountdownView target, View source) {
        this.target = target;

        target.tvDay = Utils.findRequiredViewAsType(source, R.id.tvDay, "field 'tvDay'", TextView.class);
        target.tvHour = Utils.findRequiredViewAsType(source, R.id.tvHour, "field 'tvHour'", TextView.class);
        target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tvMinute, "field 'tvMinute'", TextView.class);
        target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tvSecond, "field 'tvSecond'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CountdownView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDay = null;
        target.tvHour = null;
        target.tvMinute = null;
        target.tvSecond = null;
    }
}
