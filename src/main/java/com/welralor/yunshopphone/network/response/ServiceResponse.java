/*
 * Models one service, parsed by Gson and passed between Android components as a Parcelable SKU.
 * Unlike a product it has no stock, unit or brand fields, so getStock reports Integer.MAX_VALUE,
 * getUnit reports null and the type is SKU_TYPE_SERVICE. The parcel methods write and read five
 * fields in one fixed order.
 */
package com.welralor.yunshopphone.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.welralor.yunshopphone.model.SKU;

import java.math.BigDecimal;

public class ServiceResponse implements SKU {

    @SerializedName("id")
    public long id;

    @SerializedName("price")
    public BigDecimal price;

    @SerializedName("name")
    public String name;

    @SerializedName("code")
    public String code;

    @SerializedName("is_common")
    public boolean isCommon;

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
        // With no stock field, the maximum int is returned, so a check such as count <= getStock()
        // holds for every int count.
        return Integer.MAX_VALUE;
    }

    @Override
    public String getUnit() {
        // Callers must cope with a null unit for every service.
        return null;
    }

    @Override
    public boolean isCommon() {
        return isCommon;
    }

    @Override
    public void setCommon(boolean isCommon) {
        this.isCommon = isCommon;
    }

    @Override
    public BigDecimal getPrice() {
        return price;
    }

    @Override
    public int getSKUType() {
        return SKU_TYPE_SERVICE;
    }

    @Override
    public long getAttachmentId() {
        return 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeSerializable(this.price);
        dest.writeString(this.name);
        dest.writeString(this.code);
        dest.writeByte(this.isCommon ? (byte) 1 : (byte) 0);
    }

    public ServiceResponse() {
    }

    /**
     * Reads id, price, name, code and the flag byte in the order writeToParcel wrote them; price
     * comes back through a BigDecimal cast.
     */
    protected ServiceResponse(Parcel in) {
        this.id = in.readLong();
        this.price = (BigDecimal) in.readSerializable();
        this.name = in.readString();
        this.code = in.readString();
        this.isCommon = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ServiceResponse> CREATOR = new Parcelable.Creator<ServiceResponse>() {
        @Override
        public ServiceResponse createFromParcel(Parcel source) {
            return new ServiceResponse(source);
        }

        @Override
        public ServiceResponse[] newArray(int size) {
            return new ServiceResponse[size];
        }
    };
}
