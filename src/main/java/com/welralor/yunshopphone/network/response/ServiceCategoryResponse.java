/*
 * Represents a service category parsed by Gson, with its id, name and service list. It acts as a
 * leaf Category because getSubCategories always returns null. Checked state is kept in a Checker
 * owned by each instance.
 */
package com.welralor.yunshopphone.network.response;

import com.google.gson.annotations.SerializedName;
import com.welralor.yunshopphone.model.Category;
import com.welralor.yunshopphone.model.ShoppingCartItem;

import java.util.List;

import me.evvedor.toolkit.util.Checker;

public class ServiceCategoryResponse implements Category {

    @SerializedName("category_id")
    public long categoryId;

    @SerializedName("category_name")
    public String categoryName;

    @SerializedName("service")
    public List<ServiceResponse> service;

    /**
     * Typed as cart items around ServiceResponse, resolvedService sits beside the raw service list
     * without a JSON key annotation, and nothing in this class fills it.
     */
    public List<ShoppingCartItem<ServiceResponse>> resolvedService;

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
