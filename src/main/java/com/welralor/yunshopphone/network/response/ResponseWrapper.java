/*
 * Wraps a server reply as Gson parses it: a status code, a message, and a payload of type T chosen
 * by the caller.
 */
package com.welralor.yunshopphone.network.response;

import com.google.gson.annotations.SerializedName;

public class ResponseWrapper<T> {

    public static final int RESPONSE_CODE_SUCCESS = 200;
    public static final int RESPONSE_CODE_ERROR = 500;
    public static final int RESPONSE_CODE_SESSION_EXPIRE = 300;

    @SerializedName("status")
    public int status;

    @SerializedName("msg")
    public String message;

    @SerializedName("data")
    public T data;

    /**
     * data prints through its own toString, so a PrepaidCardResponse payload shows its name and a
     * null payload shows null.
     */
    @Override
    public String toString() {
        return "ResponseWrapper{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
