/*
 * Shows the details of one VIP card. The card id arrives in the launch intent, and the presenter
 * is asked to load it once the layout is installed. The presenter returns the response through
 * showCardDetail, which rebuilds mContainer. It adds a summary row for the card, then, for each
 * non-empty list of free services, free products, discounts and other benefits, a category header
 * followed by one key-value row per entry. The close button only hides the info view.
 */
package com.welralor.yunshopphone.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welralor.yunshopphone.R;
import com.welralor.yunshopphone.network.response.CardDetailResponse;
import com.welralor.yunshopphone.presenter.VipCardDetailPresenter;
import com.welralor.yunshopphone.view.VipCardDetailView;

import java.util.List;

import me.evvedor.toolkit.util.StringUtils;

public class VipCardDetailActivity extends PresenterActivity<VipCardDetailPresenter>
                                   implements VipCardDetailView, View.OnClickListener {

    /**
     * createIntent stores the card id under this key and onContentChanged reads it back from here,
     * so both must use the same constant; a missing extra reads as 0.
     */
    private static final String EXTRA_VIP_CARD_ID = "VIPCardId";

    @BindView(R.id.close)       ImageButton  mClose;
    @BindView(R.id.container)   LinearLayout mContainer;
    @BindView(R.id.info)        View mInfo;

    public static Intent createIntent(Context context, long vipCardId) {
        Intent intent = new Intent(context, VipCardDetailActivity.class);
        intent.putExtra(EXTRA_VIP_CARD_ID, vipCardId);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_card_detail);
    }

    /**
     * Android calls this once setContentView has installed the layout, so ButterKnife finds every
     * view before the load is requested. mContainer must already be bound when the presenter's
     * result reaches showCardDetail.
     */
    @Override
    public void onContentChanged() {
        ButterKnife.bind(this);
        getPresenter().loadVipCardDetail(getIntent().getLongExtra(EXTRA_VIP_CARD_ID, 0));
    }

    @Override
    protected VipCardDetailPresenter onCreatePresenter() {
        return new VipCardDetailPresenter(this);
    }

    @Override
    public void showCardDetail(CardDetailResponse data) {
        LayoutInflater inflater = getLayoutInflater();
        // Clearing first makes a repeated call replace the rows rather than append to them, so a
        // reload still shows each row once. A null card skips the summary, and a null detail skips
        // every benefit section.
        mContainer.removeAllViews();

        // 显示基本信息
        CardDetailResponse.Card card = data.card;
        if (card != null) {
            // The row is inflated against the container without attaching it, so it receives the
            // container's layout params; addView below attaches it at the end.
            View item = inflater.inflate(R.layout.layout_vip_card_summary_list_item, mContainer, false);
            TextView nameText = item.findViewById(R.id.name);
            TextView priceText = item.findViewById(R.id.price);
            TextView validPeriodText = item.findViewById(R.id.validPeriod);
            TextView scopeText = item.findViewById(R.id.scope);
            nameText.setText(card.name);
            priceText.setText(getString(R.string.format_vip_card_sell_price, card.price));
            validPeriodText.setText(getString(R.string.format_vip_card_valid_period, card.validPeriod));
            scopeText.setText(card.scope);

            // Only prepaid cards reveal the amount block. Its amount line shows card.price again
            // and its extra line shows card.bonus. Other card types leave amountContainer as the
            // layout declares it.
            if (card.cardType == CardDetailResponse.Card.TYPE_PREPAID_CARD) {
                item.findViewById(R.id.amountContainer).setVisibility(View.VISIBLE);
                ((TextView) item.findViewById(R.id.amount)).setText(getString(R.string.format_card_amount, StringUtils.valueOf(card.price)));
                ((TextView) item.findViewById(R.id.extraAmount)).setText(getString(R.string.format_card_extra_amount, StringUtils.valueOf(card.bonus)));
            }

            mContainer.addView(item);
        }

        CardDetailResponse.CardDetail detail = data.detail;
        if (detail != null) {
            // 显示权限 - 赠送服务
            List<CardDetailResponse.CardDetail.FreeService> freeServiceList = detail.freeService;
            // A section's header is added only when its list has entries, so a null or empty list
            // adds no header and no rows.
            if (freeServiceList != null && freeServiceList.size() > 0) {
                appendCategoryItem(R.string.label_category_service_in_vip_card, R.string.label_category_service_in_vip_card_count);
                for (CardDetailResponse.CardDetail.FreeService freeService : freeServiceList) {
                    appendKeyValueItem(freeService.name, StringUtils.valueOf(freeService.number));
                }
            }

            // 显示权限 - 赠送产品
            List<CardDetailResponse.CardDetail.FreeProduct> freeProductList = detail.freeProduct;
            if (freeProductList != null && freeProductList.size() > 0) {
                appendCategoryItem(R.string.label_category_product_in_vip_card, R.string.label_category_product_in_vip_card_count);
                for (CardDetailResponse.CardDetail.FreeProduct freeProduct : freeProductList) {
                    appendKeyValueItem(freeProduct.name, StringUtils.valueOf(freeProduct.number));
                }
            }

            // 显示权限 - 折扣
            List<CardDetailResponse.CardDetail.Discount> discountList = detail.discount;
            if (discountList != null && discountList.size() > 0) {
                // Discount entries carry no count, so both the header's second column and every
                // row's value use the blank label.
                appendCategoryItem(R.string.label_category_discount_in_vip_card, R.string.label_blank);
                for (CardDetailResponse.CardDetail.Discount discount : discountList) {
                    appendKeyValueItem(discount.name, getString(R.string.label_blank));
                }
            }

            // 显示权限 - 福利
            List<CardDetailResponse.CardDetail.Benefit> benefitList = detail.benefit;
            if (benefitList != null && benefitList.size() > 0) {
                appendCategoryItem(R.string.label_category_benefit_in_vip_card, R.string.label_category_benefit_in_vip_card_count);
                for (CardDetailResponse.CardDetail.Benefit benefit : benefitList) {
                    appendKeyValueItem(benefit.name, String.valueOf(benefit.number));
                }
            }
        }
    }

    /**
     * The overloads chain from (int, int) to (int, String) to (String, String), resolving string
     * resources along the way; only the last one inflates and appends the row.
     */
    private void appendKeyValueItem(@StringRes int keyRes, @StringRes int value) {
        appendKeyValueItem(keyRes, getString(value));
    }

    private void appendKeyValueItem(@StringRes int keyRes, String value) {
        appendKeyValueItem(getString(keyRes), value);
    }

    private void appendKeyValueItem(String key, String value) {
        View item = getLayoutInflater().inflate(R.layout.layout_key_value_list_item, mContainer, false);
        TextView keyText = item.findViewById(R.id.key);
        TextView valueText = item.findViewById(R.id.value);
        keyText.setText(key);
        valueText.setText(value);
        mContainer.addView(item);
    }

    /**
     * Appends a two-column header: nameRes on the left, and valueRes on the right, such as a count
     * heading. Both are resource ids set directly on the text views.
     */
    private void appendCategoryItem(@StringRes int nameRes, @StringRes int valueRes) {
        View item = getLayoutInflater().inflate(R.layout.layout_category_list_item, mContainer, false);
        TextView nameText = item.findViewById(R.id.categoryName1);
        TextView valueText = item.findViewById(R.id.categoryName2);
        nameText.setText(nameRes);
        valueText.setText(valueRes);
        mContainer.addView(item);
    }

    /**
     * Reached both through the close-button binding and as this activity's View.OnClickListener.
     * It ignores which view was clicked and always hides mInfo.
     */
    @Override
    @OnClick(R.id.close)
    public void onClick(View v) {
        mInfo.setVisibility(View.GONE);
    }
}
