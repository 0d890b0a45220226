/*
 * Renders one VIP card offer, showing its name, scope, sell price, type label, distribution scope
 * and validity period. The card type chooses both the icon and the footer backgrounds. Tapping
 * anywhere on the row opens the card's detail screen using its id.
 */
package com.welralor.yunshopphone.ui.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welralor.yunshopphone.R;
import com.welralor.yunshopphone.network.response.CardCouponListResponse;
import com.welralor.yunshopphone.ui.activity.VipCardDetailActivity;

import me.evvedor.toolkit.adapter.AbstractBaseRecyclerAdapter;

public class VipCardViewHolder extends AbstractBaseRecyclerAdapter.AbstractViewHolder<CardCouponListResponse.VipCards.VipCard>
        implements View.OnClickListener {
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.description)
    TextView mDescription;
    @BindView(R.id.price)
    TextView mPrice;
    @BindView(R.id.icon)
    TextView mIcon;
    @BindView(R.id.cardType)
    TextView mCardType;
    @BindView(R.id.validPeriod)
    TextView mValidPeriod;

    public VipCardViewHolder(Context context, View itemView) {
        super(context, itemView);
        ButterKnife.bind(this, itemView);
        // The whole row is the click target, not one child view.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onBind() {
        CardCouponListResponse.VipCards.VipCard card = getData();
        mName.setText(card.name);
        mDescription.setText(card.scope);
        mPrice.setText(context.getString(R.string.format_card_sell_price, card.price));
        mIcon.setText(card.cardTypeDisplay);
        // Only cardType 1 gets the first icon style; any other value, such as 2 or 0, falls to the
        // second.
        mIcon.setBackgroundResource(card.cardType == 1 ?  R.drawable.ic_card_type_1 : R.drawable.ic_card_type_2);
        mCardType.setText(card.distributeScope);
        mValidPeriod.setText(context.getString(R.string.format_card_valid_period, card.validPeriod));
        // The footer background follows the same cardType rule as the icon, so the two always
        // match.
        mValidPeriod.setBackgroundResource(card.cardType == 1 ?  R.drawable.vip_card_footer_background_1 : R.drawable.vip_card_footer_background_2);
    }

    @Override
    public void onClick(View v) {
        // Reads the id from the currently bound card at click time, so recycled rows open the
        // right card.
        context.startActivity(VipCardDetailActivity.createIntent(context, getData().id));
    }
}
