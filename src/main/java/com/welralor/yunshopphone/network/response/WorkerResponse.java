/*
 * Holds one worker's numeric id and name as Gson reads them from JSON.
 */
package com.welralor.yunshopphone.network.response;

import com.google.gson.annotations.SerializedName;

public class WorkerResponse {

    @SerializedName("id")
    public long id;

    @SerializedName("name")
    public String name;

}
