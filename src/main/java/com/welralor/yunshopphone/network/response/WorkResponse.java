/*
 * Summarises one work order in a list as parsed by Gson, with status matched against the constants
 * below and the amounts kept as BigDecimal.
 */
package com.welralor.yunshopphone.network.response;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class WorkResponse {

    /**
     * Status codes run from 1 to 5; a missing status leaves the int at 0, which matches none of
     * them.
     */
    public static final int STATUS_UNPAYED = 1;

    public static final int STATUS_PAYED = 2;

    public static final int STATUS_DEBT = 3;

    public static final int STATUS_PART_DEBT = 4;

    public static final int STATUS_REFUND = 5;

    @SerializedName("id")
    public long id;

    @SerializedName("work_list_no")
    public String workListNo;

    @SerializedName("status")
    public int status;

    @SerializedName("car_number")
    public String carNumber;

    @SerializedName("model_name")
    public String modelName;

    @SerializedName("name")
    public String name;

    @SerializedName("phone")
    public String phone;

    @SerializedName("total_amount")
    public BigDecimal totalAmount;

    @SerializedName("is_vip")
    public boolean isVip;

    @SerializedName("execute_amount")
    public BigDecimal executeAmount;
}
