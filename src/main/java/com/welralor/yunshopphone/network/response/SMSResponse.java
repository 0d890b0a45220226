/*
 * Holds the single code string that Gson reads from the code key of the reply.
 */
package com.welralor.yunshopphone.network.response;

import com.google.gson.annotations.SerializedName;

public class SMSResponse {

    @SerializedName("code")
    public String code;
}
