/*
 * Holds one prepaid card parsed by Gson from the id, amount and name keys. Every CharSequence call
 * is handed to name, so the card can be shown wherever text is expected.
 */
package com.welralor.yunshopphone.network.response;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class PrepaidCardResponse implements CharSequence {

    @SerializedName("id")
    public long id;

    @SerializedName("amount")
    public BigDecimal amount;

    @SerializedName("name")
    public String name;

    /**
     * With a null name, length is 0, charAt returns the zero char and subSequence returns null.
     */
    @Override
    public int length() {
        return name != null ? name.length() : 0;
    }

    @Override
    public char charAt(int index) {
        return name != null ? name.charAt(index) : (char) 0;
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        return name != null ? name.subSequence(start, end) : null;
    }

    @Override
    public String toString() {
        return name;
    }
}
