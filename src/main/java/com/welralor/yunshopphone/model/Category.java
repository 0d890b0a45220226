/*
 * Describes a checkable category with a name, an id and nested subcategories.
 */
package com.welralor.yunshopphone.model;

import android.widget.Checkable;

import java.util.List;

public interface Category extends Checkable {

    String getName();

    long getId();

    List<? extends Category> getSubCategories();
}
