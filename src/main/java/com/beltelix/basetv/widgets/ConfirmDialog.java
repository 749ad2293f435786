/*
 * Wraps an AlertDialog.Builder: each with method sets one part on the builder and returns this,
 * and show builds and shows the dialog. Button clicks read the action fields only at the moment
 * they are pressed.
 */
package com.beltelix.basetv.widgets;

import android.app.AlertDialog;
import android.content.Context;
import android.support.annotation.StringRes;
import android.text.Html;

/**
 * A chainable confirmation dialog. Each button closes the dialog; the positive and negative ones
 * run their action first, when one is set.
 */
public class ConfirmDialog {
    public interface Action {
        void run();
    }

    private final AlertDialog.Builder builder;
    /**
     * Null until set; a null action makes the button just close the dialog.
     */
    private Action positiveAction;
    private Action negativeAction;

    private ConfirmDialog(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public static ConfirmDialog create(Context context) {
        return new ConfirmDialog(context);
    }

    public ConfirmDialog withTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public ConfirmDialog withTitleRes(@StringRes int title) {
        builder.setTitle(title);
        return this;
    }

    /**
     * The message may carry HTML, as the server's confirmation texts do.
     */
    public ConfirmDialog withMessage(String message) {
        // A null message clears it. Otherwise tags such as bold markers are rendered as formatting
        // instead of being shown as text.
        builder.setMessage(message == null ? null : Html.fromHtml(message));
        return this;
    }

    public ConfirmDialog withMessageRes(@StringRes int message) {
        builder.setMessage(message);
        return this;
    }

    public ConfirmDialog withPositiveRes(@StringRes int text) {
        // The lambda reads positiveAction at click time, so withPositiveListener may be called
        // before or after this, as long as it happens before the tap.
        builder.setPositiveButton(text, (dialog, which) -> run(positiveAction));
        return this;
    }

    public ConfirmDialog withNegativeRes(@StringRes int text) {
        builder.setNegativeButton(text, (dialog, which) -> run(negativeAction));
        return this;
    }

    public ConfirmDialog withNeutralRes(@StringRes int text) {
        // A null listener means the button only closes the dialog.
        builder.setNeutralButton(text, null);
        return this;
    }

    public ConfirmDialog withPositiveListener(Action action) {
        positiveAction = action;
        return this;
    }

    public ConfirmDialog withNegativeListener(Action action) {
        negativeAction = action;
        return this;
    }

    public void show() {
        // Each call creates and shows a new dialog from the same builder.
        builder.show();
    }

    private static void run(Action action) {
        if (action != null) {
            action.run();
        }
    }
}
