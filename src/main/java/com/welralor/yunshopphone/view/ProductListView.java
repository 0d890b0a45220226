/*
 * Display contract for products. Products and product categories arrive through separate
 * callbacks, each taking a full list.
 */
package com.welralor.yunshopphone.view;

import com.welralor.yunshopphone.network.response.ProductCategoryResponse;
import com.welralor.yunshopphone.network.response.ProductResponse;
import com.welralor.yunshopphone.presenter.ProductListPresenter;

import java.util.List;

/**
 * 商品界面 View
 */
public interface ProductListView extends PresenterView<ProductListPresenter> {
    /**
     * 显示商品列表
     */
    void showProduct(List<ProductResponse> products) ;

    /**
     * Independent of showProduct in this contract, so categories can be delivered without
     * products.
     */
    void showProductCategory(List<ProductCategoryResponse> productCategories) ;
}
