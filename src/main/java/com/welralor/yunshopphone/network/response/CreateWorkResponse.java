/*
 * Parses the id the server returns for a newly created work record.
 */
package com.welralor.yunshopphone.network.response;

import com.google.gson.annotations.SerializedName;

public class CreateWorkResponse {

  @SerializedName("id")
  public long id;
}
