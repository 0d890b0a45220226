/*
 * Shows one customer's details as a vertical list of rows built in code. The screen is opened with
 * a customer id extra. Once the layout is set, the presenter loads the detail for that id and
 * calls back showCustomerDetail. That method clears the container and adds section headers,
 * key/value rows and card rows in a fixed order: basic info, cars, consumption, cards, then
 * coupons. Each row is added by a small append helper that inflates a row layout into the
 * container, and the create-order button starts an order for the same id.
 */
package com.welralor.yunshopphone.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welralor.yunshopphone.R;
import com.welralor.yunshopphone.constant.CustomerType;
import com.welralor.yunshopphone.constant.Whether;
import com.welralor.yunshopphone.network.response.CustomerDetailResponse;
import com.welralor.yunshopphone.presenter.CustomerDetailPresenter;
import com.welralor.yunshopphone.view.CustomerDetailView;

import me.evvedor.toolkit.util.StringUtils;

public class CustomerDetailActivity extends PresenterActivity<CustomerDetailPresenter> implements CustomerDetailView, View.OnClickListener {

    @BindView(R.id.container)
    LinearLayout mContainer;
    /**
     * Key for the customer id extra. createIntent writes it, and it is read both when loading and
     * when creating an order.
     */
    private static final String EXTRA_ID = "id";

    @Override
    protected CustomerDetailPresenter onCreatePresenter() {
        return new CustomerDetailPresenter(this);
    }

    /**
     * Opening the screen through this puts the id under EXTRA_ID; without it, the reads below fall
     * back to 0.
     */
    public static Intent createIntent(Context context, long id) {
        Intent intent = new Intent(context, CustomerDetailActivity.class);
        intent.putExtra(EXTRA_ID, id);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_detail);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // This runs here because setContentView triggers onContentChanged, so the layout's views
        // exist for binding. Loading starts only after the container is bound, since the callback
        // writes into it.
        ButterKnife.bind(this);
        getPresenter().loadCustomerDetail(getIntent().getLongExtra(EXTRA_ID, 0));
    }

    @Override
    public void showCustomerDetail(CustomerDetailResponse data) {
        // Clearing first keeps a repeated callback from adding a second copy of every row.
        mContainer.removeAllViews();

        CustomerDetailResponse.InfoBean infoBean = data.info;
        appendCategoryItem(R.string.label_customer_detail_label_1);
        appendKeyValueItem(R.string.label_customer_detail_label_2, infoBean.name);
        // 客户类型
        appendKeyValueItem(R.string.label_customer_detail_label_3, CustomerType.valueOf(infoBean.type).nameRes);
        appendKeyValueItem(R.string.label_customer_detail_label_4, infoBean.phone);
        appendKeyValueItem(R.string.label_customer_detail_label_5, Whether.valueOf(infoBean.isVip).nameRes);

        // 爱车信息
        if (data.car != null && data.car.size() > 0) {
            appendCategoryItem(R.string.label_customer_detail_label_6);
            for (CustomerDetailResponse.CarBean car : data.car) {
                appendKeyValueItem(R.string.label_customer_detail_label_13, car.carModel);
                appendKeyValueItem(R.string.label_customer_detail_label_14, car.carNumber);
                // The last row of each car gets a 10dp bottom margin, converted to pixels for the
                // screen density (20 px at density 2.0). This separates one car's rows from the
                // next. An empty insurance date shows the none label instead.
                appendKeyValueItem(R.string.label_customer_detail_label_15, TextUtils.isEmpty(car.insuranceDate) ? getString(R.string.label_none) : car.insuranceDate, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()));
            }
        }

        // 消费信息
        if (data.consumptionHistory != null) {
            appendCategoryItem(R.string.label_customer_detail_label_7);
            appendKeyValueItem(R.string.label_customer_detail_label_8, StringUtils.valueOf(data.consumptionHistory.totalAmount));
            appendKeyValueItem(R.string.label_customer_detail_label_9, StringUtils.valueOf(data.consumptionHistory.totalTimes));
            appendKeyValueItem(R.string.label_customer_detail_label_10, data.consumptionHistory.lastTime);
        }

        // 绑定卡
        if (data.card != null && data.card.size() > 0) {
            appendCategoryItem(R.string.label_customer_detail_label_11);
            for (CustomerDetailResponse.CardBean card : data.card) {
                // The title joins the card name and type as name(type).
                appendCardItem(String.format("%s(%s)", card.cardName, card.cardTypeDisplay), StringUtils.valueOf(card.amount), card.validFromDisplay, card.validEndDisplay);
            }
        }

        // 优惠券
        if (data.coupon != null && data.coupon.size() > 0) {
            appendCategoryItem(R.string.label_customer_detail_label_12);
            for (CustomerDetailResponse.CouponBean coupon : data.coupon) {
                // Coupon rows use the coupon's own name as the key instead of a string resource.
                appendKeyValueItem(coupon.name, String.format("到期日期: %s", coupon.validEndDisplay));
            }
        }
    }

    /**
     * The overloads all end in the three-argument string version. Resource ids are turned into
     * strings first, and any call without a margin passes 0.
     */
    private void appendKeyValueItem(@StringRes int keyRes, @StringRes int valueRes) {
        appendKeyValueItem(keyRes, getString(valueRes));
    }

    private void appendKeyValueItem(@StringRes int keyRes, String value) {
        appendKeyValueItem(getString(keyRes), value);
    }

    private void appendKeyValueItem(@StringRes int keyRes, String value, int marginBottom) {
        appendKeyValueItem(getString(keyRes), value, marginBottom);
    }

    private void appendKeyValueItem(String key, String value) {
        appendKeyValueItem(key, value, 0);
    }

    private void appendKeyValueItem(String key, String value, int marginBottom) {
        // The row is inflated with the container as parent but not attached. That gives it
        // LinearLayout parameters, which extend MarginLayoutParams, so the cast below works and
        // the margin is set before the row is added.
        View view = getLayoutInflater().inflate(R.layout.layout_key_value_list_item, mContainer, false);
        ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).bottomMargin = marginBottom;
        TextView keyText = view.findViewById(R.id.key);
        TextView valueText = view.findViewById(R.id.value);
        keyText.setText(key);
        valueText.setText(value);
        mContainer.addView(view);
    }

    private void appendCategoryItem(@StringRes int name) {
        View view = getLayoutInflater().inflate(R.layout.layout_category_list_item, mContainer, false);
        TextView nameText = view.findViewById(R.id.categoryName1);
        nameText.setText(name);
        mContainer.addView(view);
    }

    /**
     * A card row shows a name line plus balance, start and end date lines, each behind a fixed
     * label.
     */
    private void appendCardItem(String name, String balance, String dateStart, String dateEnd) {
        View view = getLayoutInflater().inflate(R.layout.layout_card_list_item, mContainer, false);
        TextView nameText = view.findViewById(R.id.cardName);
        TextView balanceText = view.findViewById(R.id.balance);
        TextView dateStartText = view.findViewById(R.id.dateStart);
        TextView dateEndText = view.findViewById(R.id.dateEnd);
        nameText.setText(name);
        balanceText.setText(String.format("余额: %s", balance));
        dateStartText.setText(String.format("开卡日期: %s", dateStart));
        dateEndText.setText(String.format("到期日期: %s", dateEnd));
        mContainer.addView(view);
    }

    @OnClick(R.id.btnCreateOrder)
    @Override
    public void onClick(View v) {
        // This reuses the same id extra, so the new order is for the customer shown here, or 0 if
        // the extra was missing.
        startActivity(CreateOrderActivity.createIntent(this, getIntent().getLongExtra(EXTRA_ID, 0)));
    }
}
