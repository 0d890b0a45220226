package me.evvedor.toolkit.util;

import android.widget.Checkable;

/**
 * Holds a checked state for objects that implement Checkable by delegation. It starts unchecked.
 */
public class Checker implements Checkable {
    private boolean mChecked;

    @Override
    public void setChecked(boolean checked) {
        mChecked = checked;
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        mChecked = !mChecked;
    }
}
