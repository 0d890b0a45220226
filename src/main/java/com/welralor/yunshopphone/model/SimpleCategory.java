/*
 * Flat category that holds a fixed id and name. It has no children, so getSubCategories returns
 * null rather than an empty list. The setChecked, isChecked and toggle calls are all delegated to
 * a private Checker instance.
 */
package com.welralor.yunshopphone.model;

import java.util.List;

import me.evvedor.toolkit.util.Checker;

public class SimpleCategory implements Category {

    private String mName;
    private long mId;
    private Checker mChecker = new Checker();

    public SimpleCategory(long id, String name) {
        mName = name;
        mId = id;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public long getId() {
        return mId;
    }

    @Override
    public List<? extends Category> getSubCategories() {
        return null;
    }

    @Override
    public void setChecked(boolean checked) {
        mChecker.setChecked(checked);
    }

    @Override
    public boolean isChecked() {
        return mChecker.isChecked();
    }

    @Override
    public void toggle() {
        mChecker.toggle();
    }
}
