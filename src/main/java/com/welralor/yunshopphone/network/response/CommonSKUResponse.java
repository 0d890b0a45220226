/*
 * Represents a frequently used product or service as an SKU. type decides which: a product reports
 * storageNumber as its stock, and a service reports unlimited stock. count has no serialized name,
 * so Gson maps it by its field name; it is carried through the Parcel along with the other fields.
 * isCommon is always true here.
 */
package com.welralor.yunshopphone.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.welralor.yunshopphone.model.SKU;

import java.math.BigDecimal;

/**
 * @用途:  常用的服务与产品
 */

public class CommonSKUResponse implements SKU {

  public static final String TYPE_PRODUCT = "product";
  public static final String TYPE_SERVICE = "service";

  public static final Parcelable.Creator<CommonSKUResponse> CREATOR =
      new Parcelable.Creator<CommonSKUResponse>() {
        @Override
        public CommonSKUResponse createFromParcel(Parcel source) {
          return new CommonSKUResponse(source);
        }

        @Override
        public CommonSKUResponse[] newArray(int size) {
          return new CommonSKUResponse[size];
        }
      };

  /* 种类 */
  @SerializedName("type")
  public String type;
  /* 存储数量 service没有 */
  @SerializedName("storage_number")
  public int storageNumber;
  /* 单位 service没有 */
  @SerializedName("unit")
  public String unit;
  /* 价格 */
  @SerializedName("price")
  public BigDecimal price;
  /* 名字 */
  @SerializedName("name")
  public String name;
  /* 品牌 service没有 */
  @SerializedName("brand")
  public String brand;
  /* 编码 */
  @SerializedName("code")
  public String code;
  /* ID */
  @SerializedName("id")
  public long id;

  /**
   * 显示数字
   */
  public int count;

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
    // Services return Integer.MAX_VALUE so a stock limit never holds them back. For example, type
    // "service" with storageNumber 0 gives 2147483647, while type "product" with storageNumber 5
    // gives 5. A null type falls back to storageNumber.
    return TYPE_SERVICE.equals(type) ? Integer.MAX_VALUE : storageNumber;
  }

  @Override
  public String getUnit() {
    return null;
  }

  @Override
  public boolean isCommon() {
    // Always true; setCommon ignores its argument.
    return true;
  }

  @Override
  public void setCommon(boolean isCommon) {

  }

  @Override
  public BigDecimal getPrice() {
    return price;
  }

  @Override
  public int getSKUType() {
    // Only an exact "product" gives SKU_TYPE_PRODUCT. Every other value, null included, is treated
    // as a service; calling equals on the constant avoids a NullPointerException.
    return TYPE_PRODUCT.equals(type) ? SKU_TYPE_PRODUCT : SKU_TYPE_SERVICE;
  }

  @Override
  public long getAttachmentId() {
    // Common products and services have no attachment, so this returns 0.
    return 0L;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The write order (type, id, storageNumber, unit, price, name, brand, code, count) must match
    // the Parcel constructor exactly.
    dest.writeString(this.type);
    dest.writeLong(this.id);
    dest.writeInt(this.storageNumber);
    dest.writeString(this.unit);
    dest.writeSerializable(this.price);
    dest.writeString(this.name);
    dest.writeString(this.brand);
    dest.writeString(this.code);
    dest.writeInt(this.count);
  }

  public CommonSKUResponse() {
  }

  protected CommonSKUResponse(Parcel in) {
    this.type = in.readString();
    this.id = in.readLong();
    this.storageNumber = in.readInt();
    this.unit = in.readString();
    this.price = (BigDecimal) in.readSerializable();
    this.name = in.readString();
    this.brand = in.readString();
    this.code = in.readString();
    this.count = in.readInt();
  }
}
