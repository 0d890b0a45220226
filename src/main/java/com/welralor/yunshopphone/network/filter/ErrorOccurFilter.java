/*
 * Passes a response on only when its status equals HTTP 200; any other status shows the server's
 * message as a toast and returns false, so the response goes no further.
 */
package com.welralor.yunshopphone.network.filter;

import android.content.Context;

import com.welralor.yunshopphone.network.response.ResponseWrapper;

import java.net.HttpURLConnection;

import me.evvedor.toolkit.task.Filter;
import me.evvedor.toolkit.util.ToastUtils;

public class ErrorOccurFilter<T> implements Filter<ResponseWrapper<T>> {

  private Context mApplicationContext;

  public ErrorOccurFilter(Context applicationContext) {
    // Keeps the application context rather than the one passed in, so the filter does not hold an
    // Activity in memory.
    mApplicationContext = applicationContext.getApplicationContext();
  }

  @Override
  public boolean filter(ResponseWrapper<T> responseWrapper) {

    boolean canContinue = HttpURLConnection.HTTP_OK == responseWrapper.status;
    if (!canContinue) {
      ToastUtils.showToast(mApplicationContext, responseWrapper.message);
    }
    return canContinue;
  }
}
