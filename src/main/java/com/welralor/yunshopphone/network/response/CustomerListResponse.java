/*
 * Holds one page of customers: the current page number, the total number of pages, and that page's
 * customers in data.
 */
package com.welralor.yunshopphone.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomerListResponse {

  /* 当前页码数 */
  @SerializedName("current")
  public int current;
  /* 总共页数 */
  @SerializedName("total")
  public int total;
  /* 返回的客户 */
  @SerializedName("data")
  public List<CustomerResponse> data;
}
