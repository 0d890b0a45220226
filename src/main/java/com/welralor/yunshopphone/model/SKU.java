/*
 * Declares the contract for a sellable item that can sit in a shopping cart and be passed between
 * Android components as a Parcelable. The integer constants enumerate the type codes that
 * getSKUType reports.
 */
package com.welralor.yunshopphone.model;

import android.os.Parcelable;

import java.math.BigDecimal;

public interface SKU extends Parcelable {

    int SKU_TYPE_VIP_CARD = 0;
    int SKU_TYPE_COUPON = 1;
    int SKU_TYPE_PRODUCT = 2;
    int SKU_TYPE_SERVICE = 3;
    int SKU_TYPE_BUNDLE = 4;
    int SKU_TYPE_CARD_PRODUCT = 5;
    int SKU_TYPE_CARD_SERVICE = 6;
    int SKU_TYPE_CARD_BENEFIT = 7;

    long getId();

    int getStock();

    String getName();

    BigDecimal getPrice();

    String getUnit();

    int getSKUType();

    long getAttachmentId();

    boolean isCommon();

    void setCommon(boolean common);
}
