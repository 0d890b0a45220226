/*
 * Wraps the mechanic array of a reply, parsing each element into a WorkerResponse.
 */
package com.welralor.yunshopphone.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WorkerListResponse {

    @SerializedName("mechanic")
    public List<WorkerResponse> mechanic;

}
