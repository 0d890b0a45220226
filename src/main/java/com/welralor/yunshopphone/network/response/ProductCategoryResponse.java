/*
 * Represents one product category that Gson parses, exposing its id, name and nested child
 * categories through the Category interface. Checked state is kept apart from the parsed fields,
 * in a Checker owned by each instance.
 */
package com.welralor.yunshopphone.network.response;

import com.google.gson.annotations.SerializedName;
import com.welralor.yunshopphone.model.Category;

import java.util.List;

import me.evvedor.toolkit.util.Checker;

public class ProductCategoryResponse implements Category {

    @SerializedName("category_id")
    public long categoryId;

    @SerializedName("category_name")
    public String categoryName;

    /**
     * This list nests the same type, so a sub_category array can recurse to any depth.
     * getSubCategories hands it out as is, which is null when the key is absent.
     */
    @SerializedName("sub_category")
    public List<ProductCategoryResponse> subCategory;

    /**
     * Gson builds this class through its implicit no-arg constructor, so this initializer runs and
     * the Checker exists after parsing.
     */
    private Checker mChecker = new Checker();

    @Override
    public String getName() {
        return categoryName;
    }

    @Override
    public long getId() {
        return categoryId;
    }

    @Override
    public List<? extends Category> getSubCategories() {
        return subCategory;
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
