/*
 * Represents a product sub-category parsed by Gson, holding its id, name and raw product list. It
 * acts as a leaf Category because getSubCategories always returns null. Checked state is delegated
 * to a Checker owned by each instance.
 */
package com.welralor.yunshopphone.network.response;

import com.google.gson.annotations.SerializedName;
import com.welralor.yunshopphone.model.Category;
import com.welralor.yunshopphone.model.ShoppingCartItem;

import java.util.List;

import me.evvedor.toolkit.util.Checker;

public class ProductSubCategoryResponse implements Category {

    @SerializedName("sub_category_id")
    public long subCategoryId;

    @SerializedName("sub_category_name")
    public String subCategoryName;

    @SerializedName("product")
    public List<ProductResponse> product;

    /**
     * Typed as cart items around ProductResponse, resolvedProduct sits beside the raw product list
     * without a JSON key annotation, and nothing in this class fills it.
     */
    public List<ShoppingCartItem<ProductResponse>> resolvedProduct;

    private Checker mChecker = new Checker();

    @Override
    public String getName() {
        return subCategoryName;
    }

    @Override
    public long getId() {
        return subCategoryId;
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
