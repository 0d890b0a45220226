/*
 * Callback interface notified with the list item of type T that was clicked.
 */
package com.welralor.yunshopphone.model;

public interface OnListItemClickListener<T> {

    void onListItemClick(T item);
}
