/*
 * Callback for a click on a category row, giving its adapter position and Category.
 */
package com.welralor.yunshopphone.ui.adapter;

import com.welralor.yunshopphone.model.Category;

public interface OnSKUCategoryClickListener {

    void onSKUCategoryClick(int position, Category data);
}
