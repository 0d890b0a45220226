/*
 * Shows one service order in detail: its number, time, status and submitter, the amounts and
 * payment or refund breakdown, the customer, and the products, services, cards and coupons sold.
 * The order id arrives in the launch intent, the presenter loads it, and showWorkDetail appends
 * rows to mContainer through small helpers that inflate header, key-value, summary and line-item
 * layouts. Constants.TEMP_DATE is a shared Date that is reset just before each timestamp is
 * formatted.
 */
package com.welralor.yunshopphone.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welralor.yunshopphone.R;
import com.welralor.yunshopphone.constant.Constants;
import com.welralor.yunshopphone.network.response.WorkDetailResponse;
import com.welralor.yunshopphone.network.response.WorkResponse;
import com.welralor.yunshopphone.presenter.WorkDetailPresenter;
import com.welralor.yunshopphone.view.WorkDetailView;

import java.math.BigDecimal;
import java.util.List;

import me.evvedor.toolkit.util.StringUtils;

public class WorkDetailActivity extends PresenterActivity<WorkDetailPresenter> implements WorkDetailView{

    /**
     * createIntent stores the order id under this key and onContentChanged reads it back from
     * here; a missing extra reads as 0.
     */
    private static final String EXTRA_WORK_ID = "workId";
    @BindView(R.id.container)
    LinearLayout mContainer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_detail);

    }
    public static Intent createIntent(Context context,long workId){
        Intent intent = new Intent(context,WorkDetailActivity.class);
        intent.putExtra(EXTRA_WORK_ID,workId);
        return intent;
    }
    @Override
    protected WorkDetailPresenter onCreatePresenter() {
        return new WorkDetailPresenter(this);
    }


    /**
     * Android calls this after setContentView installs the layout, so views are bound before the
     * presenter is asked for the order; the result comes back through showWorkDetail.
     */
    @Override
    public void onContentChanged() {
        ButterKnife.bind(this);
        getPresenter().getWorkDetail(getIntent().getLongExtra(EXTRA_WORK_ID,0));
    }

    /**
     * mContainer is not cleared here, so each call appends a full set of rows. The fixed order is:
     * summary, order info, customer, products, services, cards, coupons.
     */
    @Override
    public void showWorkDetail(WorkDetailResponse data) {

        // TEMP_DATE is shared. Each use sets the time immediately before formatting, so the
        // setTime-then-format order must stay together.
        Constants.TEMP_DATE.setTime(data.workTime);
        // A status outside the five known ones leaves state null, and the summary's status text is
        // then empty.
        String state = null;
        switch (data.status){
            case WorkResponse.STATUS_UNPAYED://暂存单据
                state = getString(R.string.label_work_status_unpayed);
                break;
            case WorkResponse.STATUS_PAYED://已结算
                state = getString(R.string.label_work_status_payed);
                break;
            case WorkResponse.STATUS_DEBT://已挂单
                state = getString(R.string.label_work_status_debt);
                break;
            case WorkResponse.STATUS_PART_DEBT://部分挂单
                state = getString(R.string.label_work_status_part_debt);
                break;
            case WorkResponse.STATUS_REFUND://退款
                state = getString(R.string.label_work_status_refund);
                break;
        }

        //将服务单的基本信息添加到界面中
        appendWorkItem(data.workListNo,Constants.FULL_DATE_FORMAT.format(Constants.TEMP_DATE),state,data.submitterName);
        //服务单具体信息键值对
        appendCategoryItem(R.string.label_work_info);
        appendKeyValueItem(R.string.label_work_info_key_1, StringUtils.valueOf(data.totalAmount));
        // The unpaid status stops at the total. Paid, debt, partial-debt and refund statuses first
        // add the executed amount and, if it is lower, the outstanding difference.
        switch (data.status){
            case WorkResponse.STATUS_UNPAYED://暂存单据
                break;
            case WorkResponse.STATUS_PAYED://已结算
                appendKeyValueItem(R.string.label_work_info_key_2, StringUtils.valueOf(data.executeAmount));
                // compareTo compares by value, so 80.0 and 80.00 count as equal. For example, a
                // total of 100.00 with 80.00 executed adds a row of 20.00, while an equal or
                // higher executed amount adds nothing.
                if(data.executeAmount.compareTo(data.totalAmount)<0){
                    appendKeyValueItem(R.string.label_work_info_key_2_6,StringUtils.valueOf(data.totalAmount.subtract(data.executeAmount)));
                }
                // Payment rows appear only when payment exists. The card row falls back to a
                // generic label when the card name is empty, and shows 0 when the card amount is
                // null.
                if(data.payment != null){
                    appendKeyValueItem(TextUtils.isEmpty(data.payment.cardName)?getString(R.string.label_work_info_key_2_1_1):getString(R.string.label_work_info_key_2_1,data.payment.cardName),
                                       String.valueOf(data.payment.cardAmount == null?BigDecimal.ZERO:data.payment.cardAmount));
                    appendKeyValueItem(R.string.label_work_info_key_2_2,StringUtils.valueOf(data.payment.cashAmount));
                    
                    // The else pairs with this if, because the for loop is its whole body. A null
                    // or empty account list therefore yields one generic row showing 0 instead of
                    // per-account rows.
                    if(data.payment.otherAccounts != null && data.payment.otherAccounts.size()>0)
                    for (WorkDetailResponse.Account otherAccount : data.payment.otherAccounts){
                        appendKeyValueItem(TextUtils.isEmpty(otherAccount.name)?getString(R.string.label_work_info_key_2_3_1):getString(R.string.label_work_info_key_2_3,otherAccount.name),
                                          String.valueOf(otherAccount.money == null?BigDecimal.ZERO:otherAccount.money));
                    }
                    else appendKeyValueItem(getString(R.string.label_work_info_key_2_3_1),String.valueOf(BigDecimal.ZERO));
                    // TEMP_DATE moves from workTime to updateAt here; the summary string was
                    // already formatted, so it is unaffected.
                    Constants.TEMP_DATE.setTime(data.updateAt);
                    appendKeyValueItem(R.string.label_work_info_key_2_3_2,Constants.FULL_DATE_FORMAT.format(Constants.TEMP_DATE));
                }
                break;
            // Debt and partial debt share one branch. It matches the paid rows, except that the
            // debt amount replaces the card row and the debt comment and its time are added.
            case WorkResponse.STATUS_DEBT://已挂单
            case WorkResponse.STATUS_PART_DEBT://部分挂单
                appendKeyValueItem(R.string.label_work_info_key_2, StringUtils.valueOf(data.executeAmount));
                if(data.executeAmount.compareTo(data.totalAmount)<0){
                    appendKeyValueItem(R.string.label_work_info_key_2_6,StringUtils.valueOf(data.totalAmount.subtract(data.executeAmount)));
                }
                if(data.payment != null){
                    appendKeyValueItem(R.string.label_work_info_key_2_4,StringUtils.valueOf(data.payment.debtAmount));
                    appendKeyValueItem(R.string.label_work_info_key_2_2,StringUtils.valueOf(data.payment.cashAmount));
                    
                    // Same if/else pairing as the paid branch: one row per account, or a single
                    // zero row.
                    if(data.payment.otherAccounts != null && data.payment.otherAccounts.size()>0)
                    for (WorkDetailResponse.Account otherAccount : data.payment.otherAccounts){
                        appendKeyValueItem(TextUtils.isEmpty(otherAccount.name)?getString(R.string.label_work_info_key_2_3_1):getString(R.string.label_work_info_key_2_3,otherAccount.name),
                                           String.valueOf(otherAccount.money == null?BigDecimal.ZERO:otherAccount.money));
                    }
                    else appendKeyValueItem(getString(R.string.label_work_info_key_2_3_1),String.valueOf(BigDecimal.ZERO));
                    appendKeyValueItem(R.string.label_work_info_key_2_5,data.payment.debtComment);
                    Constants.TEMP_DATE.setTime(data.updateAt);
                    appendKeyValueItem(R.string.label_work_info_key_2_5_1,Constants.FULL_DATE_FORMAT.format(Constants.TEMP_DATE));
                }
                break;
            case WorkResponse.STATUS_REFUND://退款
                appendKeyValueItem(R.string.label_work_info_key_2, StringUtils.valueOf(data.executeAmount));
                if(data.executeAmount.compareTo(data.totalAmount)<0){
                    appendKeyValueItem(R.string.label_work_info_key_2_6,StringUtils.valueOf(data.totalAmount.subtract(data.executeAmount)));
                }
                
                // Refund details are added only when returnX exists. They start with yes/no rows
                // for whether products were returned and whether stock was restored.
                if(data.returnX != null){
                    appendKeyValueItem(R.string.label_work_info_key_3,data.returnX.isReturnProduct?R.string.label_yes:R.string.label_no);
                    appendKeyValueItem(R.string.label_work_info_key_4,data.returnX.isStockIn?R.string.label_yes:R.string.label_no);
                    // The refund total adds cash, card and every other account, skipping nulls.
                    // For example, cash 50, card null and accounts of 10 and null give 60.
                    BigDecimal returnAmount = BigDecimal.ZERO;
                    if(data.returnX.cashAmount != null)returnAmount = returnAmount.add(data.returnX.cashAmount);
                    if(data.returnX.cardAmount != null)returnAmount = returnAmount.add(data.returnX.cardAmount);
                    if(data.returnX.otherAccount != null && data.returnX.otherAccount.size()>0)
                    for (WorkDetailResponse.Account account : data.returnX.otherAccount){
                        if(account.money != null)returnAmount = returnAmount.add(account.money);
                    }
                    
                    appendKeyValueItem(R.string.label_work_info_key_5,StringUtils.valueOf(returnAmount));
                    // The parts follow the total. A null card amount is shown as 0 and an empty
                    // card name uses the generic card label.
                    appendKeyValueItem(R.string.label_work_info_key_6, StringUtils.valueOf(data.returnX.cashAmount));
                    appendKeyValueItem(TextUtils.isEmpty(data.returnX.cardName)?getString(R.string.label_work_info_key_7_1):getString(R.string.label_work_info_key_7,data.returnX.cardName),
                                       String.valueOf(data.returnX.cardAmount == null?BigDecimal.ZERO:data.returnX.cardAmount));
                    
                    // The else belongs to the if, so a missing or empty account list still shows
                    // one generic account row with 0.
                    if(data.returnX.otherAccount != null && data.returnX.otherAccount.size()>0)
                    for (WorkDetailResponse.Account otherAccount : data.returnX.otherAccount){
                        appendKeyValueItem(TextUtils.isEmpty(otherAccount.name)?getString(R.string.label_work_info_key_8_1):getString(R.string.label_work_info_key_8,otherAccount.name),
                                           StringUtils.valueOf(otherAccount.money == null?BigDecimal.ZERO:otherAccount.money));
                    }
                    else appendKeyValueItem(getString(R.string.label_work_info_key_8_1), StringUtils.valueOf(BigDecimal.ZERO));
                    Constants.TEMP_DATE.setTime(data.updateAt);
                    appendKeyValueItem(R.string.label_work_info_key_8_2,Constants.FULL_DATE_FORMAT.format(Constants.TEMP_DATE));
                }
                break;
        }
        //顾客具体信息
        if(data.customer != null){
            // Each customer text field that is null or empty shows the none label. Mileage is
            // checked for null, then formatted with format_mileage.
            appendCategoryItem(R.string.label_work_customer_info);
            
            appendKeyValueItem(R.string.label_work_info_key_9,TextUtils.isEmpty(data.customer.name)?getString(R.string.label_none):data.customer.name);
            appendKeyValueItem(R.string.label_work_info_key_10,TextUtils.isEmpty(data.customer.type)?getString(R.string.label_none):data.customer.type);
            appendKeyValueItem(R.string.label_work_info_key_11,TextUtils.isEmpty(data.customer.phone)?getString(R.string.label_none):data.customer.phone);
            appendKeyValueItem(R.string.label_work_info_key_12,TextUtils.isEmpty(data.customer.carNumber)?getString(R.string.label_none):data.customer.carNumber);
            appendKeyValueItem(R.string.label_work_info_key_13,TextUtils.isEmpty(data.customer.carModel)?getString(R.string.label_none):data.customer.carModel);
            appendKeyValueItem(R.string.label_work_info_key_14,TextUtils.isEmpty(data.customer.frameNumber)?getString(R.string.label_none):data.customer.frameNumber);
            appendKeyValueItem(R.string.label_work_info_key_15,data.customer.mileage == null?getString(R.string.label_none):getString(R.string.format_mileage,data.customer.mileage));
            appendKeyValueItem(R.string.label_work_info_key_16,TextUtils.isEmpty(data.customer.insuranceOut)?getString(R.string.label_none):data.customer.insuranceOut);
        }
        
        //服务单中售出的产品信息
        if(data.product != null && data.product.size()>0){
            appendCategoryItem(R.string.label_work_product_info);
            for (WorkDetailResponse.ProductBean productBean : data.product) {
                // Null unit prices and subtotals become 0 before formatting. Product and service
                // rows show their price line.
                appendWorkContentItem(productBean.name,productBean.quantity,productBean.executePrice == null?BigDecimal.ZERO:productBean.executePrice,
                          productBean.subTotal == null?BigDecimal.ZERO:productBean.subTotal,productBean.mechanical,true);
            }
        }
        
        //服务单中售出的服务信息
        if(data.service != null && data.service.size()>0){
            appendCategoryItem(R.string.label_work_service_info);
            for (WorkDetailResponse.ServiceBean serviceBean : data.service) {
                appendWorkContentItem(serviceBean.name,serviceBean.quantity,serviceBean.executePrice == null?BigDecimal.ZERO:serviceBean.executePrice,
                          serviceBean.subTotal == null?BigDecimal.ZERO:serviceBean.subTotal,serviceBean.mechanical,true);
            }
        }
        
        //服务单中售出的卡项信息
        if(data.cardDetail != null && data.cardDetail.size()>0){
            appendCategoryItem(R.string.label_work_card_info);
            for (WorkDetailResponse.CardDetailBean cardDetailBean : data.cardDetail) {
                // Card rows pass false, so their price line is hidden even though it is still
                // filled in.
                appendWorkContentItem(cardDetailBean.name,cardDetailBean.quantity,cardDetailBean.executePrice == null?BigDecimal.ZERO:cardDetailBean.executePrice,
                                      cardDetailBean.subTotal == null?BigDecimal.ZERO:cardDetailBean.subTotal,cardDetailBean.mechanical,false);
            }
        }
        
        //服务单中售出的优惠券信息
        if(data.coupon != null && data.coupon.size()>0){
            appendCategoryItem(R.string.label_work_coupon_info);
            for (WorkDetailResponse.CouponBean couponBean : data.coupon) {
                // Coupons show only their name; the null value leaves the value column empty.
                appendKeyValueItem(couponBean.name,null);
            }
        }

    }
    /**
     * The overloads chain from (int, int) to (int, String) to (String, String), resolving
     * resources first; only the last one inflates and appends.
     */
    private void appendKeyValueItem(@StringRes int keyRes, @StringRes int valueRes) {
        appendKeyValueItem(keyRes, getString(valueRes));
    }

    private void appendKeyValueItem(@StringRes int keyRes, String value) {
        appendKeyValueItem(getString(keyRes), value);
    }

    private void appendKeyValueItem(String key, String value) {
        // Inflated against the container without attaching it, so the row receives the container's
        // layout params; addView attaches it.
        View item = getLayoutInflater().inflate(R.layout.layout_key_value_list_item, mContainer, false);
        TextView keyText = item.findViewById(R.id.key);
        TextView valueText = item.findViewById(R.id.value);
        keyText.setText(key);
        valueText.setText(value);
        mContainer.addView(item);
    }
    /**
     * Header row with a single label. Only categoryName1 is set, and the layout's second column
     * stays as inflated.
     */
    private void appendCategoryItem(@StringRes int nameRes) {
        View item = getLayoutInflater().inflate(R.layout.layout_category_list_item, mContainer, false);
        TextView kind = item.findViewById(R.id.categoryName1);
        kind.setText(nameRes);
        mContainer.addView(item);
    }
    
    /**
     * Summary row: the number, formatted time and status are set as given, and the submitter is
     * wrapped by format_work_creator.
     */
    private void appendWorkItem(String workListNo, String workTime, String workState, String submitter) {
        View item = getLayoutInflater().inflate(R.layout.layout_work_detail_summary_list_item, mContainer, false);
        TextView workListNoText = item.findViewById(R.id.workNumber);
        TextView workTimeText = item.findViewById(R.id.date);
        TextView workStateText = item.findViewById(R.id.status);
        TextView submitterText = item.findViewById(R.id.creator);
        workListNoText.setText(workListNo);
        workTimeText.setText(workTime);
        workStateText.setText(workState);
        submitterText.setText(getString(R.string.format_work_creator, submitter));
        mContainer.addView(item);
    }
    
    /**
     * showPrice only toggles the price container's visibility; price is formatted either way. Callers
     * replace null prices and totals with 0 before they reach here.
     */
    private void appendWorkContentItem(String name,int count,BigDecimal price,BigDecimal total,List<WorkDetailResponse.Worker> workerList,boolean showPrice){
        View item = getLayoutInflater().inflate(R.layout.layout_work_content_list_item, mContainer, false);
        TextView nameText = item.findViewById(R.id.name);
        TextView countText = item.findViewById(R.id.count);
        TextView totalText = item.findViewById(R.id.total);
        TextView priceText = item.findViewById(R.id.price);
        TextView workerText = item.findViewById(R.id.worker);
        item.findViewById(R.id.priceContainer).setVisibility(showPrice? View.VISIBLE:View.GONE);
        nameText.setText(name);
        countText.setText(getString(R.string.format_count,count));
        totalText.setText(getString(R.string.format_total,total));
        priceText.setText(getString(R.string.format_price,price));
        // Each worker name is followed by a comma, then the last character is cut off. For
        // example, workers A and B build "A,B," and display "A,B". A null or empty list shows the
        // not-specified label.
        if(workerList != null && workerList.size()>0){
            StringBuilder workerName = new StringBuilder();
            for (WorkDetailResponse.Worker worker :workerList){
                workerName.append(worker.name).append(",");
            }
            // 去掉末尾多余的逗号
            workerText.setText(getString(R.string.format_worker,workerName.subSequence(0,workerName.length()-1)));
        }else workerText.setText(getString(R.string.format_worker,getString(R.string.label_not_specified)));
        
        mContainer.addView(item);
        
    }
}
