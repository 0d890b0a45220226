/*
 * Base for holders that fill views from a position's data; by default the reset does nothing.
 */
package com.welralor.yunshopphone.ui.adapter.holder;

public abstract class ViewHolder<Data> {
    public Data data;

    public abstract void onConfigViews(int adapterPosition, Data data, int position);

    public void onResetViews() {

    }

}
