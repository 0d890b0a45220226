/*
 * Parses a response split into two groups, membership cards and coupons; each group has a number
 * and an item list under its own keys.
 */
package com.welralor.yunshopphone.network.response;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

public class CardCouponListResponse {

  /* 会员卡 */
  @SerializedName("card")
  public VipCards card;
  /* 优惠券 */
  @SerializedName("coupon")
  public Coupons coupon;

  public static class VipCards {

    /* 会员卡数量 */
    @SerializedName("number")
    public int number;
    /**
     * number is read from its own key and not computed from item, so it can differ from
     * item.size(). item is null when the key is missing.
     */
    @SerializedName("item")
    public List<VipCard> item;

    /**
     * cardType is an int here, while CardResponse reads card_type as a String.
     */
    public static class VipCard {

      /* ID */
      @SerializedName("id")
      public long id;
      /* 名字 */
      @SerializedName("name")
      public String name;
      /* 卡类价格 */
      @SerializedName("price")
      public BigDecimal price;
      /* 套餐卡适用 */
      @SerializedName("scope")
      public String scope;
      /* 适用分店 */
      @SerializedName("distribute_scope")
      public String distributeScope;
      /* 有效期 */
      @SerializedName("valid_period")
      public String validPeriod;
      /* 卡类种类 */
      @SerializedName("card_type")
      public int cardType;
      /* 卡类名字 */
      @SerializedName("card_type_display")
      public String cardTypeDisplay;
    }
  }

  public static class Coupons {

    /* 优惠券数量 */
    @SerializedName("number")
    public int number;
    /**
     * Like the card group, number and item are parsed separately, and item may be null.
     */
    @SerializedName("item")
    public List<Coupon> item;

    public static class Coupon {

      /* 优惠券id */
      @SerializedName("id")
      public long id;
      /* 优惠券名字 */
      @SerializedName("name")
      public String name;
      /* 优惠券适用 */
      @SerializedName("scope")
      public String scope;
      /* 优惠券有效期 */
      @SerializedName("valid_period")
      public String validPeriod;
    }
  }
}
