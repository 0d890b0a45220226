/*
 * Holds the list under the card key, parsed as PrepaidCardResponse items.
 */
package com.welralor.yunshopphone.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomerPrepaidCardListResponse {

  @SerializedName("card")
  public List<PrepaidCardResponse> card;
}
