package com.beltelix.basetv.app.ui;

import android.support.v17.leanback.widget.ArrayObjectAdapter;
import android.support.v17.leanback.widget.Presenter;
import android.support.v17.leanback.widget.PresenterSelector;

public class InfiniteArrayAdapter extends ArrayObjectAdapter {

    public InfiniteArrayAdapter() {
        super();
    }

    public InfiniteArrayAdapter(Presenter presenter) {
        super(presenter);
    }

    public InfiniteArrayAdapter(PresenterSelector presenterSelector) {
        super(presenterSelector);
    }

    /**
     * Number of stored items. size() may report far more.
     */
    public int getRealSize() {
        return super.size();
    }

    // Middle of the virtual range, aligned to a multiple of the real size
    public int getStartPosition() {
        // With 10 items, size() is Integer.MAX_VALUE, and this yields 1073741820, a multiple of 10
        // that maps to item 0.
        return Math.round(size() / 2) / getRealSize() * getRealSize();
    }

    @Override
    public Object get(int index) {
        // Virtual indexes wrap modulo the stored count. With no items this throws
        // ArithmeticException.
        return super.get(index % getRealSize());
    }

    // With more than 4 items the row reports a huge size so it loops endlessly
    @Override
    public int size() {
        // With 4 or fewer items the real count is reported and the row does not wrap.
        if (super.size() > 4) {
            return Integer.MAX_VALUE;
        } else {
            return super.size();
        }
    }
}
