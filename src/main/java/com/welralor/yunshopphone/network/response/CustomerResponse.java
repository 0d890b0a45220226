package com.welralor.yunshopphone.network.response;

import com.google.gson.annotations.SerializedName;

/**
 * @用途: 客户信息 会员卡信息
 */

public class CustomerResponse {

  /* 车型 */
  @SerializedName("car_model")
  public String carModel;
  /* 车牌号 */
  @SerializedName("car_number")
  public String carNumber;
  /* 车架号 */
  @SerializedName("frame_number")
  public String frameNumber;
  /* 客户ID */
  @SerializedName("id")
  public long id;
  /* 保险时间 */
  @SerializedName("insurance_out")
  public String insuranceOut;
  /* 是否有会员卡 */
  @SerializedName("is_vip")
  public boolean isVip;
  /* 里程 */
  @SerializedName("mileage")
  public Integer mileage;
  /* 名字 */
  @SerializedName("name")
  public String name;
  /* 电话 */
  @SerializedName("phone")
  public String phone;
  /* 性别 */
  @SerializedName("sex")
  public int sex;
  /* 类型 */
  @SerializedName("type")
  public int type;

}
