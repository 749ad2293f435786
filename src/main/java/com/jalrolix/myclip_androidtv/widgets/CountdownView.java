/*
 * Shows a countdown of whole seconds split into day, hour, minute and second fields, driven by a
 * Handler that reposts one Runnable every 1000 ms. start stores the remaining seconds and the
 * listener, clears any pending tick and posts the first one. Each tick renders the fields and then
 * decrements the count. When the count has gone below zero, the listener runs and ticking stops.
 * Detaching from the window clears the bound views and pending ticks, and attaching again binds
 * the views anew.
 */
package com.jalrolix.myclip_androidtv.widgets;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalrolix.myclip.tv.R;

public class CountdownView extends ConstraintLayout {
    private final Context context;
    @BindView(R.id.tvDay)
    TextView tvDay;
    @BindView(R.id.tvHour)
    TextView tvHour;
    @BindView(R.id.tvMinute)
    TextView tvMinute;
    @BindView(R.id.tvSecond)
    TextView tvSecond;
    /**
     * Bound to the looper of the thread that constructs the view, so every tick runs on that
     * thread.
     */
    private Handler handler = new Handler();
    /**
     * Seconds left, decremented once per tick; it is allowed to reach -1, which is the finish
     * signal.
     */
    private long remainingTime;
    private Unbinder unbinder;
    private OnFinishListener finishListener;

    /**
     * A single shared instance, so removeCallbacks cancels exactly the ticks that were posted.
     */
    private Runnable tickRunnable = this::tick;

    public CountdownView(@NonNull Context context) {
        this(context, null);
    }

    public CountdownView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CountdownView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        this.context = context;

    }

    private void init(Context context) {
        // Inflates the layout into this view itself, so the four TextViews become its children and
        // can be bound from it.
        View view=inflate(context,R.layout.layout_count_down_view,this);
        unbinder = ButterKnife.bind(this,view);
    }

    // Shows the remaining seconds as days, hours, minutes and seconds, then schedules the next tick.
    public void tick() {
        // With start(2, ...) the ticks show 2, 1 and 0 seconds, and the fourth tick, one second
        // after 00, finds -1 and finishes.
        if (remainingTime < 0) {
            finishListener.onFinish();
            handler.removeCallbacks(tickRunnable);

            return;
        }

        // For 90061 seconds: 1 day, leaving 3661, which gives 1 hour, leaving 61, which gives 1
        // minute and 1 second.
        long days = (remainingTime / 86400);
        long hours = ((remainingTime - (days * 86400)) / 3600);
        long mins = ((remainingTime - (days * 86400) - (hours * 3600)) / 60);
        long secs = (remainingTime - (days * 86400) - (hours * 3600) - (mins * 60));

        tvDay.setText(String.format("%02d", days));
        tvHour.setText(String.format("%02d", hours));
        tvMinute.setText(String.format("%02d", mins));
        tvSecond.setText(String.format("%02d", secs));

        // Each field is dimmed to half alpha when its own value is zero, so 01:00:00:05 dims only
        // the hour and minute fields.
        tvDay.setAlpha(days > 0 ? 1.0f : 0.5f);
        tvHour.setAlpha(hours > 0 ? 1.0f : 0.5f);
        tvMinute.setAlpha(mins > 0 ? 1.0f : 0.5f);
        tvSecond.setAlpha(secs > 0 ? 1.0f : 0.5f);

        remainingTime--;
        handler.postDelayed(tickRunnable, 1000);
    }

    public void start(long seconds, OnFinishListener finishListener) {
        this.remainingTime = seconds;
        this.finishListener = finishListener;
        // A countdown already running is replaced, not run beside this one.
        handler.removeCallbacks(tickRunnable);
        handler.post(tickRunnable);

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attached again after a detach cleared the views, as in a list: bind them again.
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        unbinder.unbind();
        unbinder = null;
        // Pending ticks are removed so that tick never runs against the views that unbind just
        // cleared.
        handler.removeCallbacks(tickRunnable);
        super.onDetachedFromWindow();
    }

    public interface OnFinishListener {
        void onFinish();
    }
}
