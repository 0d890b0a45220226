/*
 * Loads paged product lists and product categories for a product list view. Products reach the
 * view through a lambda that unwraps data.products. Categories arrive through this class's own
 * onComplete. Both requests pass the session-expiry and error filters.
 */
package com.welralor.yunshopphone.presenter;

import com.welralor.yunshopphone.network.response.ProductCategoryResponse;
import com.welralor.yunshopphone.network.response.ResponseWrapper;
import com.welralor.yunshopphone.view.ProductListView;

import java.util.List;

import me.evvedor.toolkit.task.TaskFragment;

public class ProductListPresenter extends Presenter<ProductListView>
        implements TaskFragment.OnTaskCompleteListener<ResponseWrapper<List<ProductCategoryResponse>>> {

    public ProductListPresenter(ProductListView view) {
        super(view);
    }

    /**
     * Both categories are boxed Long, so either can be passed as null. The keywords, the page and
     * a fixed 20 go to productList together.
     */
    public void loadProduct(boolean showLoadingIndicator, String keywords,
                            Long parentCategory, Long childCategory, int page) {
        TaskFragment.startTask(getView().getActivity(),
                mSharedComponents.mWebService.productList(parentCategory, childCategory,
                keywords, page, 20),
                returnValue -> getView().showProduct(returnValue.data.products),
                getView(), showLoadingIndicator,
                mSharedComponents.mSessionExpireFilter,
                mSharedComponents.mErrorOccurFilter);
    }

    /**
     * Its result is handled by onComplete below, not by a lambda, with the loading indicator
     * chosen by the caller.
     */
    public void loadProductCategory(boolean showLoadingIndicator) {
        TaskFragment.startTask(getView().getActivity(), mSharedComponents.mWebService.productCategory(),
                this, getView(),
                showLoadingIndicator,
                mSharedComponents.mSessionExpireFilter,
                mSharedComponents.mErrorOccurFilter);
    }

    @Override
    public void onComplete(ResponseWrapper<List<ProductCategoryResponse>> returnValue) {
        getView().showProductCategory(returnValue.data);
    }
}
