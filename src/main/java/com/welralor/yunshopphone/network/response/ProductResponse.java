/*
 * Models one stocked product that Gson fills from JSON and that passes between Android components
 * as a Parcelable SKU. The SKU getters read straight from the parsed fields, with storage_number
 * serving as stock and the type fixed to SKU_TYPE_PRODUCT. writeToParcel and the Parcel
 * constructor must handle the fields in the same order, and CREATOR rebuilds instances through
 * that constructor.
 */
package com.welralor.yunshopphone.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.welralor.yunshopphone.model.SKU;

import java.math.BigDecimal;

public class ProductResponse implements SKU {

    @SerializedName("id")
    public long id;

    @SerializedName("storage_number")
    public int storageNumber;

    @SerializedName("unit")
    public String unit;

    @SerializedName("price")
    public BigDecimal price;

    @SerializedName("name")
    public String name;

    @SerializedName("brand")
    public String brand;

    @SerializedName("code")
    public String code;

    @SerializedName("is_common")
    public boolean isCommon;

    /**
     * count has no JSON key annotation; it is written to the parcel last and read back last.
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
        return storageNumber;
    }

    @Override
    public String getUnit() {
        return unit;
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
        return SKU_TYPE_PRODUCT;
    }

    @Override
    public long getAttachmentId() {
        // Always returns 0, because a product has no attachment field to report.
        return 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeInt(this.storageNumber);
        dest.writeString(this.unit);
        // BigDecimal has no dedicated Parcel method, so price goes through writeSerializable and
        // is cast back on read.
        dest.writeSerializable(this.price);
        dest.writeString(this.name);
        dest.writeString(this.brand);
        dest.writeString(this.code);
        // The boolean travels as one byte, 1 or 0, and any non-zero byte reads back as true.
        dest.writeByte(this.isCommon ? (byte) 1 : (byte) 0);
        dest.writeInt(this.count);
    }

    public ProductResponse() {
    }

    /**
     * Reads in exactly the write order: long id, int stock, unit, price, name, brand, code, flag
     * byte, int count. Swapping any two reads would shift every later value.
     */
    protected ProductResponse(Parcel in) {
        this.id = in.readLong();
        this.storageNumber = in.readInt();
        this.unit = in.readString();
        this.price = (BigDecimal) in.readSerializable();
        this.name = in.readString();
        this.brand = in.readString();
        this.code = in.readString();
        this.isCommon = in.readByte() != 0;
        this.count = in.readInt();
    }

    public static final Parcelable.Creator<ProductResponse> CREATOR = new Parcelable.Creator<ProductResponse>() {
        @Override
        public ProductResponse createFromParcel(Parcel source) {
            return new ProductResponse(source);
        }

        @Override
        public ProductResponse[] newArray(int size) {
            return new ProductResponse[size];
        }
    };
}
