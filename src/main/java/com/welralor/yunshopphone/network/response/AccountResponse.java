package com.welralor.yunshopphone.network.response;

import com.google.gson.annotations.SerializedName;

/**
 * @用途: 返回账户用户信息
 */

public class AccountResponse {

  /* 电话 */
  @SerializedName("phone")
  public String phone;
  /* 身份标识 */
  @SerializedName("role")
  public String role;
  /* 店铺名称 */
  @SerializedName("shop_name")
  public String shopName;
  /* 名字 */
  @SerializedName("name")
  public String name;
  /* 是否有储存上限 */
  @SerializedName("is_product_storage")
  public boolean isStockLimit;
  /* 是否有支付能力 */
  @SerializedName("is_payment_ability")
  public boolean isPaymentAbility;
}
