/*
 * Parses a single card's detail response. card holds its price, scope, validity, type, name, id
 * and bonus. detail holds four lists: discounts, free services, free products and benefits.
 * Benefit, FreeProduct and FreeService share name, number and id, while Discount has only name and
 * id.
 */
package com.welralor.yunshopphone.network.response;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

public class CardDetailResponse {

  @SerializedName("card")
  public Card card;
  @SerializedName("detail")
  public CardDetail detail;

  public static class CardDetail {

    /**
     * Any of the four lists is null when its key is missing from the JSON, so check before
     * iterating.
     */
    @SerializedName("discount")
    public List<Discount> discount;
    @SerializedName("free_service")
    public List<FreeService> freeService;
    @SerializedName("free_product")
    public List<FreeProduct> freeProduct;
    @SerializedName("benefit")
    public List<Benefit> benefit;

    public static class Benefit {

      /* 权益名称 */
      @SerializedName("name")
      public String name;
      /* 次数 */
      @SerializedName("number")
      public int number;
      /* id */
      @SerializedName("id")
      public long id;
    }

    public static class FreeProduct {

      /* 产品名称 */
      @SerializedName("name")
      public String name;
      /* 次数 */
      @SerializedName("number")
      public int number;
      /* id */
      @SerializedName("id")
      public long id;
    }

    public static class FreeService {

      /* 服务名称 */
      @SerializedName("name")
      public String name;
      /* 次数 */
      @SerializedName("number")
      public int number;
      /* id */
      @SerializedName("id")
      public long id;
    }

    public static class Discount {
      /* 折扣名称 */
      @SerializedName("name")
      public String name;
      /* id */
      @SerializedName("id")
      public long id;
    }
  }

  /**
   * cardType is an int meant to match TYPE_BUNDLE_CARD (1) or TYPE_PREPAID_CARD (2); a value such
   * as 3 matches neither constant. price and bonus are exact BigDecimal values and are null when
   * missing.
   */
  public static class Card {

    /**
     * 套餐卡
     */
    public static final int TYPE_BUNDLE_CARD = 1;
    /**
     * 储蓄卡
     */
    public static final int TYPE_PREPAID_CARD = 2;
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
    /* 名字 */
    @SerializedName("name")
    public String name;
    /* ID */
    @SerializedName("id")
    public long id;
    /* 赠送的金额 */
    @SerializedName("bonus")
    public BigDecimal bonus;
  }

}
