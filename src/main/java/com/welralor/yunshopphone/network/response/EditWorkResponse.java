/*
 * Parses the id the server returns after a work record is edited.
 */
package com.welralor.yunshopphone.network.response;

import com.google.gson.annotations.SerializedName;

public class EditWorkResponse {

  @SerializedName("id")
  public long id;
}
