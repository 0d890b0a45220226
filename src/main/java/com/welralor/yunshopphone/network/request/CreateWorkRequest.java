/*
 * Holds the JSON body sent to create a work record, mapped through Gson's serialized names. The
 * body carries a time, a total count and amount, a uuid, one customer, lists of service, product
 * and card lines, and coupon ids. Only the nested CustomerBean is Parcelable, so customer data can
 * move between screens in an Intent or Bundle before it is placed in a request.
 */
package com.welralor.yunshopphone.network.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CreateWorkRequest {

  @SerializedName("work_time")
  public long workTime;
  @SerializedName("total_number")
  public int totalNumber;
  @SerializedName("total_amount")
  public BigDecimal totalAmount;
  @SerializedName("uuid")
  public String uuid;
  @SerializedName("customer")
  public CustomerBean customer;
  @SerializedName("service")
  public List<ServiceBean> service = new ArrayList<>();
  @SerializedName("product")
  public List<ProductBean> product = new ArrayList<>();
  @SerializedName("card")
  public List<CardBean> card = new ArrayList<>();
  /**
   * Holds coupon ids only, with no quantity or price per coupon.
   */
  @SerializedName("coupon")
  public List<Long> coupon = new ArrayList<>();

  /**
   * Parcelable by hand: a Parcel is read back strictly by position, so writeToParcel and the
   * Parcel constructor must keep the same field order.
   */
  public static class CustomerBean implements Parcelable {

    public static final Parcelable.Creator<CustomerBean> CREATOR =
        new Parcelable.Creator<CustomerBean>() {
          @Override
          public CustomerBean createFromParcel(Parcel source) {
            return new CustomerBean(source);
          }

          @Override
          public CustomerBean[] newArray(int size) {
            return new CustomerBean[size];
          }
        };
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

    /**
     * Fields start at sex = 1 and type = 1 from their initializers; the Parcel constructor
     * overwrites both.
     */
    public CustomerBean() {
    }

    protected CustomerBean(Parcel in) {
      this.id = (Long) in.readValue(Long.class.getClassLoader());
      this.phone = in.readString();
      // Read as values, so a null id, sex or mileage stays null after unparceling.
      this.sex = (Integer) in.readValue(Integer.class.getClassLoader());
      this.mileage = (Integer) in.readValue(Integer.class.getClassLoader());
      this.carNumber = in.readString();
      this.carModel = in.readString();
      this.name = in.readString();
      this.frameNumber = in.readString();
      // type is a primitive int written with writeInt, so it has no null state. Any new field must
      // be written and read at the same position in both methods.
      this.type = in.readInt();
      this.insuranceOut = in.readString();
    }

    @Override
    public int describeContents() {
      // Returns 0 because no file descriptors are written into the Parcel.
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeValue(this.id);
      dest.writeString(this.phone);
      dest.writeValue(this.sex);
      dest.writeValue(this.mileage);
      dest.writeString(this.carNumber);
      dest.writeString(this.carModel);
      dest.writeString(this.name);
      dest.writeString(this.frameNumber);
      dest.writeInt(this.type);
      dest.writeString(this.insuranceOut);
    }
  }

  /**
   * ServiceBean and ProductBean have identical fields and differ only in which list they are added
   * to. mechanical has no initializer, so it stays null unless a list is assigned.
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
   * A card line adds targetType and targetId next to the card id; these use the same JSON keys as
   * CardResponse's targetType and targetId.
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
