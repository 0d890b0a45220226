/*
 * Sends a common setting for one SKU to the web service and reports the change to the SKU view.
 */
package com.welralor.yunshopphone.presenter;

import com.welralor.yunshopphone.view.SKUView;

import me.evvedor.toolkit.task.TaskFragment;

public class SKUPresenter extends Presenter<SKUView> {

    public SKUPresenter(SKUView view) {
        super(view);
    }

    public void setCommon(String type, long skuId, boolean set) {
        // On success the view gets skuId and set from this call's own arguments, not from the
        // response.
        TaskFragment.startTask(getView().getActivity(), mSharedComponents.mWebService.common(type, skuId, set),
                returnValue -> getView().onCommonSet(skuId, set),
                getView(), true,
                mSharedComponents.mSessionExpireFilter,
                mSharedComponents.mErrorOccurFilter);
    }

}
