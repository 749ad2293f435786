/*
 * Callback that reports which position the user selected.
 */
package com.beltelix.basetv.app.ui;

public interface PositionListener {
    void onPositionSelected(int position);
}
