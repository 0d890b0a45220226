/*
 * Holder whose public fields receive application-wide services through
 * ApplicationComponents.inject; every field stays null until that call, so callers must inject
 * before reading them.
 */
package com.welralor.yunshopphone.inject;

import com.welralor.yunshopphone.database.DatabaseAccessor;
import com.welralor.yunshopphone.network.YunShopWebService;
import com.welralor.yunshopphone.network.filter.ErrorOccurFilter;
import com.welralor.yunshopphone.network.filter.SessionExpireFilter;

import javax.inject.Inject;

/**
 * 通过字段注入获得的共享依赖
 */
public class SharedComponents {

    @Inject
    public YunShopWebService mWebService;

    @Inject
    public ErrorOccurFilter mErrorOccurFilter;

    @Inject
    public SessionExpireFilter mSessionExpireFilter;

    @Inject
    public DatabaseAccessor mDatabaseAccessor;

}
