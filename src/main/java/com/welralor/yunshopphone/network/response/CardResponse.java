/*
 * Represents one card or coupon entry as an SKU, so it can be listed and picked alongside other
 * SKUs. getSKUType maps type and targetType onto the SKU type constants, getPrice returns
 * executePrice, and getStock returns the remaining count. The class is Parcelable through a
 * hand-written writeToParcel and Parcel constructor, which must keep the same field order.
 */
package com.welralor.yunshopphone.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.welralor.yunshopphone.model.SKU;

import java.math.BigDecimal;

/**
 * @用途: 会员卡与优惠券信息
 */

public class CardResponse implements SKU {

  /**
   * getSKUType compares type against these values as exact strings, so the server must send
   * exactly this text.
   */
  public static final String TYPE_COUPON = "优惠券";
  public static final String TYPE_CARD = "会员卡";

  /**
   * When type is a card, these targetType values choose which of the three card SKU types is
   * returned.
   */
  public static final String TARGET_TYPE_PRODUCT = "product";
  public static final String TARGET_TYPE_SERVICE = "service";
  public static final String TARGET_TYPE_BENEFIT = "benefit";

  public static final Parcelable.Creator<CardResponse> CREATOR =
      new Parcelable.Creator<CardResponse>() {
        @Override
        public CardResponse createFromParcel(Parcel source) {
          return new CardResponse(source);
        }

        @Override
        public CardResponse[] newArray(int size) {
          return new CardResponse[size];
        }
      };

  /* id */
  @SerializedName("id")
  public long id;
  /* 种类 */
  @SerializedName("type")
  public String type;
  /* 名字 */
  @SerializedName("name")
  public String name;

  /* 会员卡类型 */
  @SerializedName("card_type")
  public String cardType;
  @SerializedName("card_type_display")
  public String cardTypeDisplay;
  /* 卡类名字 */
  @SerializedName("card_name")
  public String cardName;
  /* 卡类详情 */
  @SerializedName("card_detail_type")
  public String cardDetailType;
  /* 种类 */
  @SerializedName("target_type")
  public String targetType;
  /* id */
  @SerializedName("target_id")
  public long targetId;

  /* 原价 */
  @SerializedName("origin_price")
  public BigDecimal originPrice;
  /* 现价 */
  @SerializedName("execute_price")
  public BigDecimal executePrice;
  /* 折扣 */
  @SerializedName("discount")
  public String discount;
  /* 初始次数 */
  @SerializedName("initial_number")
  public int initialNumber;
  /* 当前次数 */
  @SerializedName("current_number")
  public int currentNumber;
  /**
   * 初始时间戳
   */
  @SerializedName("valid_from")
  public long validFrom;
  /* 结束时间戳 */
  @SerializedName("valid_end")
  public long validEnd;
  /* 结束时间显示 */
  @SerializedName("valid_end_display")
  public String validEndDisplay;

  @Override
  public long getId() {
    return id;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public int getStock() {
    // Stock is the remaining count: with initialNumber 10 and currentNumber 3 this returns 3.
    return currentNumber;
  }

  @Override
  public String getUnit() {
    // Cards and coupons report no unit.
    return null;
  }

  @Override
  public boolean isCommon() {
    // Always false, and setCommon below ignores its argument, so this flag cannot be changed for
    // these entries.
    return false;
  }

  @Override
  public void setCommon(boolean isCommon) {

  }

  @Override
  public BigDecimal getPrice() {
    // Reports the execute price; originPrice is kept only for display or comparison elsewhere.
    return executePrice;
  }

  @Override
  public int getSKUType() {
    // Switching on a String requires a non-null value, so type must be set, and targetType must be
    // set when type is a card. Example: type "会员卡" with targetType "service" returns
    // SKU_TYPE_CARD_SERVICE. type "优惠券" returns SKU_TYPE_COUPON whatever targetType holds. Any
    // other type returns 0.
    switch (type) {
      case TYPE_CARD:
        switch (targetType) {
          case TARGET_TYPE_PRODUCT:
            return SKU_TYPE_CARD_PRODUCT;
          case TARGET_TYPE_SERVICE:
            return SKU_TYPE_CARD_SERVICE;
          case TARGET_TYPE_BENEFIT:
            return SKU_TYPE_CARD_BENEFIT;
        }
        return SKU_TYPE_COUPON;
      case TYPE_COUPON:
        return SKU_TYPE_COUPON;
    }
    return 0;
  }

  @Override
  public long getAttachmentId() {
    // Returns targetId, not the entry's own id.
    return targetId;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(this.id);
    dest.writeString(this.type);
    dest.writeString(this.name);
    dest.writeString(this.cardType);
    dest.writeString(this.cardTypeDisplay);
    dest.writeString(this.cardName);
    dest.writeString(this.cardDetailType);
    dest.writeString(this.targetType);
    dest.writeLong(this.targetId);
    // BigDecimal goes through writeSerializable, which keeps null and the exact scale; the
    // constructor reads it back with readSerializable and a cast.
    dest.writeSerializable(this.originPrice);
    dest.writeSerializable(this.executePrice);
    dest.writeString(this.discount);
    dest.writeInt(this.initialNumber);
    dest.writeInt(this.currentNumber);
    dest.writeLong(this.validFrom);
    dest.writeLong(this.validEnd);
    dest.writeString(this.validEndDisplay);
  }

  public CardResponse() {
  }

  /**
   * Reads fields in exactly the order writeToParcel writes them; any mismatch shifts every later
   * value.
   */
  protected CardResponse(Parcel in) {
    this.id = in.readLong();
    this.type = in.readString();
    this.name = in.readString();
    this.cardType = in.readString();
    this.cardTypeDisplay = in.readString();
    this.cardName = in.readString();
    this.cardDetailType = in.readString();
    this.targetType = in.readString();
    this.targetId = in.readLong();
    this.originPrice = (BigDecimal) in.readSerializable();
    this.executePrice = (BigDecimal) in.readSerializable();
    this.discount = in.readString();
    this.initialNumber = in.readInt();
    this.currentNumber = in.readInt();
    this.validFrom = in.readLong();
    this.validEnd = in.readLong();
    this.validEndDisplay = in.readString();
  }
}
