/*
 * Holds the JSON body sent to edit a work record. It uses the same keys as the create request,
 * without uuid. Its nested classes are separate copies, not shared with the create request, so a
 * field added to one set is not picked up by the other. Its CustomerBean is a plain class and
 * cannot be put in a Parcel.
 */
package com.welralor.yunshopphone.network.request;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class EditWorkRequest {

  @SerializedName("work_time")
  public long workTime;
  @SerializedName("total_number")
  public int totalNumber;
  /**
   * Kept as BigDecimal so the amount is exact rather than rounded as a binary floating-point
   * value.
   */
  @SerializedName("total_amount")
  public BigDecimal totalAmount;
  @SerializedName("customer")
  public CustomerBean customer;
  @SerializedName("service")
  public List<ServiceBean> service = new ArrayList<>();
  @SerializedName("product")
  public List<ProductBean> product = new ArrayList<>();
  @SerializedName("card")
  public List<CardBean> card = new ArrayList<>();
  @SerializedName("coupon")
  public List<Long> coupon = new ArrayList<>();

  /**
   * A new instance defaults to sex 1 and type 1, the same as the create request's customer.
   */
  public static class CustomerBean {

    /* 客户姓名 */
    @SerializedName("name")
    public String name;
    /* 联系电话 */
    @SerializedName("phone")
    public String phone;
    /* 性别（1：男，2：女） */
    @SerializedName("sex")
    public Integer sex = 1;
    /* 车辆型号 */
    @SerializedName("model_name")
    public String carModel;
    /* 车牌号 */
    @SerializedName("car_number")
    public String carNumber;
    /* 车架号 */
    @SerializedName("frame_number")
    public String frameNumber;
    /* 里程 */
    @SerializedName("mileage")
    public Integer mileage;
    /* 客户id */
    @SerializedName("id")
    public Long id;
    /* 默认（1：会员，2：散客） */
    @SerializedName("type")
    public int type = 1;
    /* 保险日期 */
    @SerializedName("insurance_out")
    public String insuranceOut;
  }

  /**
   * Same fields as ProductBean; mechanical stays null unless a list is assigned.
   */
  public static class ServiceBean {

    /* 服务id */
    @SerializedName("id")
    public long id;
    /* 数量 */
    @SerializedName("quantity")
    public int quantity;
    /* 折后价 */
    @SerializedName("execute_price")
    public BigDecimal executePrice;
    /* 小计 */
    @SerializedName("sub_total")
    public BigDecimal subTotal;
    /* 技师id */
    @SerializedName("mechanical")
    public List<Long> mechanical;
  }

  public static class ProductBean {

    /* 产品id */
    @SerializedName("id")
    public long id;
    /* 数量 */
    @SerializedName("quantity")
    public int quantity;
    /* 折后价 */
    @SerializedName("execute_price")
    public BigDecimal executePrice;
    /* 小计 */
    @SerializedName("sub_total")
    public BigDecimal subTotal;
    /* 技师id */
    @SerializedName("mechanical")
    public List<Long> mechanical;
  }

  /**
   * Identifies the card line by id together with targetType and targetId.
   */
  public static class CardBean {

    /* 卡项种类 */
    @SerializedName("target_type")
    public String targetType;
    /* 卡类详细id */
    @SerializedName("target_id")
    public long targetId;
    /* 卡id */
    @SerializedName("id")
    public long id;
    /* 数量 */
    @SerializedName("quantity")
    public int quantity;
    /* 折后价 */
    @SerializedName("execute_price")
    public BigDecimal executePrice;
    /* 小计 */
    @SerializedName("sub_total")
    public BigDecimal subTotal;
    /* 技师id */
    @SerializedName("mechanical")
    public List<Long> mechanical;
  }

}
