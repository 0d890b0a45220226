/*
 * Carries one page of work orders: the counters num_total, num_unpayed, num_payed and num_debt,
 * the paging fields total and current, and the worklist items. All values are read as sent, with
 * no check that the counters agree.
 */
package com.welralor.yunshopphone.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WorkListResponse {

    @SerializedName("num_total")
    public int numTotal;

    @SerializedName("num_unpayed")
    public int numUnpayed;

    @SerializedName("num_payed")
    public int numPayed;

    @SerializedName("num_debt")
    public int numDebt;

    @SerializedName("total")
    public int total;

    @SerializedName("current")
    public int current;

    @SerializedName("worklist")
    public List<WorkResponse> worklist;
}
