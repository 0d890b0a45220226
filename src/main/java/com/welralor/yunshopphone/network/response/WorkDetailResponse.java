/*
 * Describes one work order in full as Gson parses it: header fields such as number, status, times
 * and amounts, then customer, product, service, card and coupon lines, plus return and payment
 * breakdowns held in nested static classes. The nested types hold data only. ProductBean,
 * ServiceBean and CardDetailBean each carry a mechanical list of the shared Worker type, while
 * ReturnBean and PaymentBean share Account for other-account amounts. Boxed fields such as Long
 * and Integer stay null when a key is missing, whereas primitives fall back to 0 or false.
 */
package com.welralor.yunshopphone.network.response;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

public class WorkDetailResponse {

    /**
     * This is a boxed Long, so a missing or null id stays null instead of becoming 0.
     */
    @SerializedName("id")
    public Long id;

    @SerializedName("work_list_no")
    public String workListNo;

    /**
     * status is a plain int, and a missing value reads as 0; WorkResponse declares the constants 1
     * to 5 for its own status key.
     */
    @SerializedName("status")
    public int status;

    @SerializedName("submitter_name")
    public String submitterName;

    /**
     * workTime and updateAt are longs copied as sent, with no unit conversion here.
     */
    @SerializedName("work_time")
    public long workTime;

    @SerializedName("updated_at")
    public long updateAt;

    @SerializedName("total_amount")
    public BigDecimal totalAmount;

    @SerializedName("execute_amount")
    public BigDecimal executeAmount;

    @SerializedName("customer")
    public CustomerBean customer;

    @SerializedName("product")
    public List<ProductBean> product;

    @SerializedName("service")
    public List<ServiceBean> service;

    @SerializedName("card_detail")
    public List<CardDetailBean> cardDetail;

    @SerializedName("coupon")
    public List<CouponBean> coupon;

    /**
     * return is a Java keyword, so the field is named returnX and the annotation binds it to the
     * JSON key return.
     */
    @SerializedName("return")
    public ReturnBean returnX;

    @SerializedName("payment")
    public PaymentBean payment;

    public static class CustomerBean {

        @SerializedName("id")
        public Long id;

        @SerializedName("type")
        public String type;

        @SerializedName("name")
        public String name;

        /**
         * sex and mileage are boxed Integer values, so an absent value can be told apart from 0.
         */
        @SerializedName("sex")
        public Integer sex;

        @SerializedName("phone")
        public String phone;

        @SerializedName("car_number")
        public String carNumber;

        @SerializedName("car_model")
        public String carModel;

        @SerializedName("mileage")
        public Integer mileage;

        @SerializedName("frame_number")
        public String frameNumber;

        @SerializedName("insurance_out")
        public String insuranceOut;

        @SerializedName("customer_type")
        public int customerType;
    }

    /**
     * ProductBean carries storage_number beyond what ServiceBean has; otherwise both share id,
     * name, origin and execute price, quantity, subtotal and the worker list.
     */
    public static class ProductBean {

        @SerializedName("id")
        public Long id;

        @SerializedName("name")
        public String name;

        @SerializedName("origin_price")
        public BigDecimal originPrice;

        @SerializedName("execute_price")
        public BigDecimal executePrice;

        @SerializedName("quantity")
        public int quantity;

        @SerializedName("storage_number")
        public int storageNumber;

        @SerializedName("sub_total")
        public BigDecimal subTotal;

        @SerializedName("mechanical")
        public List<Worker> mechanical;
    }

    public static class ServiceBean {
        @SerializedName("id")
        public Long id;

        @SerializedName("name")
        public String name;

        @SerializedName("origin_price")
        public BigDecimal originPrice;

        @SerializedName("execute_price")
        public BigDecimal executePrice;

        @SerializedName("quantity")
        public int quantity;

        @SerializedName("sub_total")
        public BigDecimal subTotal;

        @SerializedName("mechanical")
        public List<Worker> mechanical;
    }

    public static class CardDetailBean {
        @SerializedName("id")
        public Long id;

        @SerializedName("name")
        public String name;

        @SerializedName("origin_price")
        public BigDecimal originPrice;

        @SerializedName("execute_price")
        public BigDecimal executePrice;

        @SerializedName("quantity")
        public int quantity;

        @SerializedName("sub_total")
        public BigDecimal subTotal;

        @SerializedName("mechanical")
        public List<Worker> mechanical;

        /**
         * target_id, target_type and type are extra to the card lines, and remain_quantity is
         * bound to the shorter field name remain.
         */
        @SerializedName("target_id")
        public Long targetId;

        @SerializedName("target_type")
        public String targetType;

        @SerializedName("type")
        public String type;

        @SerializedName("remain_quantity")
        public int remain;
    }

    public static class CouponBean {
        @SerializedName("id")
        public Long id;

        @SerializedName("name")
        public String name;

        /**
         * valid_end is kept as a raw long and valid_end_display as text exactly as sent, so
         * neither is derived from the other here.
         */
        @SerializedName("valid_end")
        public long validateEnd;

        @SerializedName("valid_end_display")
        public String validateEndDisplay;
    }

    public static class ReturnBean {
        @SerializedName("cash_amount")
        public BigDecimal cashAmount;

        @SerializedName("other_account_id")
        public Long otherAccountId;

        @SerializedName("card_amount")
        public BigDecimal cardAmount;

        @SerializedName("card_name")
        public String cardName;

        @SerializedName("is_return_product")
        public boolean isReturnProduct;

        @SerializedName("is_stock_in")
        public boolean isStockIn;

        @SerializedName("other_account")
        public List<Account> otherAccount;
    }

    public static class PaymentBean {
        /**
         * This field reads the JSON key cache_amount, while cashAmount in ReturnBean reads
         * cash_amount.
         */
        @SerializedName("cache_amount")
        public BigDecimal cashAmount;

        @SerializedName("other_account_id")
        public Long otherAccountId;

        @SerializedName("card_amount")
        public BigDecimal cardAmount;

        @SerializedName("card_id")
        public Long cardId;

        @SerializedName("card_name")
        public String cardName;

        @SerializedName("debt_amount")
        public BigDecimal debtAmount;

        @SerializedName("debt_comment")
        public String debtComment;

        @SerializedName("other_account")
        public List<Account> otherAccounts;
    }

    /**
     * Used by both ReturnBean and PaymentBean, each entry pairs an account name from
     * receipt_account_name with an amount from account_money.
     */
    public static class Account {
        @SerializedName("receipt_account_name")
        public String name;

        @SerializedName("account_money")
        public BigDecimal money;
    }

    public static class Worker {
        @SerializedName("id")
        public long id;

        @SerializedName("name")
        public String name;
    }

}
