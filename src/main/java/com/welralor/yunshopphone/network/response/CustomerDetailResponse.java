/*
 * Parses one customer's detail response. It holds the customer's cars, cards and coupons, basic
 * info, and a consumption summary, each under its own JSON key. Validity times come as a long
 * timestamp together with a display string formatted by the server.
 */
package com.welralor.yunshopphone.network.response;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

public class CustomerDetailResponse {

  /**
   * These lists are null, not empty, when their keys are missing.
   */
  @SerializedName("car")
  public List<CarBean> car;
  @SerializedName("card")
  public List<CardBean> card;
  @SerializedName("coupon")
  public List<CouponBean> coupon;
  @SerializedName("info")
  public InfoBean info;
  @SerializedName("consumption_history")
  public ConsumptionHistoryBean consumptionHistory;

  public static class CouponBean {

    /* 名字 */
    @SerializedName("name")
    public String name;
    /* 结束时间 */
    @SerializedName("valid_end")
    public long validEnd;
    /* 结束时间显示 */
    @SerializedName("valid_end_display")
    public String validEndDisplay;
  }

  /**
   * cardType is an int here; amount is an exact BigDecimal and is null if the key is missing.
   */
  public static class CardBean {

    /* 卡类 */
    @SerializedName("card_type")
    public int cardType;
    /* 卡类显示 */
    @SerializedName("card_type_display")
    public String cardTypeDisplay;
    /* 卡类名字 */
    @SerializedName("card_name")
    public String cardName;
    /* 卡类开始时间 */
    @SerializedName("valid_from")
    public long validFrom;
    /* 卡类结束时间 */
    @SerializedName("valid_end")
    public long validEnd;
    /* 卡类开始时间显示 */
    @SerializedName("valid_from_display")
    public String validFromDisplay;
    /* 卡类结束时间显示 */
    @SerializedName("valid_end_display")
    public String validEndDisplay;
    /* 金额 */
    @SerializedName("amount")
    public BigDecimal amount;
  }

  /**
   * totalAmount is an exact BigDecimal. totalTimes is a primitive int, so a missing value reads as
   * 0.
   */
  public static class ConsumptionHistoryBean {

    /* 上次消费时间 */
    @SerializedName("last_time")
    public String lastTime;
    /* 消费金额 */
    @SerializedName("total_amount")
    public BigDecimal totalAmount;
    /* 消费次数 */
    @SerializedName("total_times")
    public int totalTimes;
  }

  /**
   * sex and type are primitive ints and isVip a boolean, so missing keys leave them at 0 and
   * false.
   */
  public static class InfoBean {

    /* ID */
    @SerializedName("id")
    public long id;
    /* 名字 */
    @SerializedName("name")
    public String name;
    /* 电话号码 */
    @SerializedName("phone")
    public String phone;
    /* 是否是会员 */
    @SerializedName("is_vip")
    public boolean isVip;
    /* 性别 */
    @SerializedName("sex")
    public int sex;
    /* 种类 */
    @SerializedName("type")
    public int type;
  }

  /**
   * mileage is a primitive int here, so a missing or null value reads as 0, whereas
   * CustomerResponse uses Integer and keeps null. The insurance_out key maps to insuranceDate.
   */
  public static class CarBean {

    /* 汽车型号 */
    @SerializedName("car_model")
    public String carModel;
    /* 车牌号 */
    @SerializedName("car_number")
    public String carNumber;
    /* 车架号 */
    @SerializedName("frame_number")
    public String frameNumber;
    /* 保险日期 */
    @SerializedName("insurance_out")
    public String insuranceDate;
    /* 里程 */
    @SerializedName("mileage")
    public int mileage;
  }
}
