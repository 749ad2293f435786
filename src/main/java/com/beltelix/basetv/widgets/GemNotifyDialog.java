package com.beltelix.basetv.widgets;

/**
 * A message dialog of the base screen. No screen shows one yet.
 */
public class GemNotifyDialog {
}
