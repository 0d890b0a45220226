/*
 * Wraps one SKU in a shopping cart together with a list of worker ids, a quantity and an optional
 * per-unit override price. The pricing methods fall back to the SKU's own price whenever
 * executePrice is null. Parcelling writes and reads the fields in a fixed order: class name, SKU,
 * workers, price, count.
 */
package com.welralor.yunshopphone.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.ArrayList;

public class ShoppingCartItem<S extends SKU> implements Parcelable {

    public S sku;
    public ArrayList<Long> worker = new ArrayList();
    public int count;
    public BigDecimal executePrice;

    public ShoppingCartItem() {
    }


    /**
     * Reads the fields back in exactly the order writeToParcel wrote them; any change to one side
     * must be mirrored in the other.
     */
    protected ShoppingCartItem(Parcel in) {
        // The concrete SKU class name is written first so its class loader can be used to read it back
        String skuClassName = in.readString();
        try {
            sku = in.readParcelable(Class.forName(skuClassName).getClassLoader());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        worker = new ArrayList<>();
        in.readList(worker, Long.class.getClassLoader());
        executePrice = (BigDecimal) in.readSerializable();
        count = in.readInt();
    }

    public BigDecimal computeOriginalTotalPrice() {
        BigDecimal price = sku.getPrice();
        // A null SKU price yields zero; otherwise the unit price is multiplied by count, so a
        // price of 12.50 and a count of 3 give 37.50.
        return price != null ? price.multiply(BigDecimal.valueOf(count)) : BigDecimal.ZERO;
    }

    public BigDecimal computeTotalPrice() {
        // An override price replaces the SKU price entirely: with an executePrice of 10 and a
        // count of 3 the total is 30, whatever the SKU price is.
        return executePrice == null ? computeOriginalTotalPrice() : executePrice.multiply(BigDecimal.valueOf(count));
    }

    public BigDecimal getPrice() {
        return executePrice == null ? sku.getPrice() : executePrice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The runtime class name is written before the SKU so the reader can locate the class
        // loader for that concrete type.
        dest.writeString(sku.getClass().getName());
        dest.writeParcelable(sku, flags);
        dest.writeList(worker);
        dest.writeSerializable(executePrice);
        dest.writeInt(count);
    }

    public static final Creator<ShoppingCartItem> CREATOR = new Creator<ShoppingCartItem>() {
        @Override
        public ShoppingCartItem createFromParcel(Parcel in) {
            return new ShoppingCartItem(in);
        }

        @Override
        public ShoppingCartItem[] newArray(int size) {
            return new ShoppingCartItem[size];
        }
    };
}
