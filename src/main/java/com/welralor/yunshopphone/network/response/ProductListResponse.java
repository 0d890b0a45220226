/*
 * Carries one page of products as Gson parses it: the current and total counters plus the product
 * array read into ProductResponse items.
 */
package com.welralor.yunshopphone.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductListResponse {

    @SerializedName("current")
    public int current;

    @SerializedName("total")
    public int total;

    @SerializedName("product")
    public List<ProductResponse> products;
}
