/*
 * Renders one work-order row. It shows vehicle number and model, customer name and phone, executed
 * amount, status text and color, and the work number, on zebra-striped backgrounds. A tap is
 * routed by status: unpaid orders open an operation dialog. Debt orders open a debt dialog when
 * the account's "is_payment_ability" flag is "true", and otherwise the detail screen. Every other
 * status opens the detail screen directly.
 */
package com.welralor.yunshopphone.ui.adapter.holder;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welralor.yunshopphone.R;
import com.welralor.yunshopphone.network.response.WorkResponse;
import com.welralor.yunshopphone.ui.activity.WorkDetailActivity;
import com.welralor.yunshopphone.ui.fragment.DebtWorkOperationDialogFragment;
import com.welralor.yunshopphone.ui.fragment.WorkOperationDialogFragment;

import me.evvedor.toolkit.adapter.AbstractBaseRecyclerAdapter;
import me.evvedor.toolkit.util.AccountUtils;

public class WorkViewHolder extends AbstractBaseRecyclerAdapter.AbstractViewHolder<WorkResponse>
        implements View.OnClickListener {

    @BindView(R.id.cardNumberAndType)
    TextView mCardNumberAndType;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.phone)
    TextView mPhone;
    @BindView(R.id.amount)
    TextView mAmount;
    @BindView(R.id.status)
    TextView mStatus;
    @BindView(R.id.workNumber)
    TextView mWorkNumber;

    /**
     * Root item view, kept so that onBind can recolor the whole row.
     */
    View mRoot;

    public WorkViewHolder(Context context, View itemView) {
        super(context, itemView);
        // The listener is attached before binding; the order does not matter because onClick reads
        // getData() only when tapped.
        itemView.setOnClickListener(this);
        ButterKnife.bind(this, itemView);
        mRoot = itemView;
    }

    @Override
    public void onBind() {
        WorkResponse data = getData();
        // Vehicle number and model are stacked on two lines in one TextView.
        mCardNumberAndType.setText(String.format("%s\n%s", data.carNumber, data.modelName));
        mName.setText(data.name);
        mPhone.setText(data.phone);
        // Selecting the view lets a marquee-ellipsized TextView scroll, if the layout uses
        // marquee.
        mPhone.setSelected(true);
        mAmount.setText(String.valueOf(data.executeAmount));
        // Each known status sets both text and color; an unknown status leaves the values from the
        // row's previous binding.
        switch (data.status) {
            case WorkResponse.STATUS_UNPAYED:
                mStatus.setText(R.string.label_work_status_unpayed);
                mStatus.setTextColor(context.getResources().getColor(R.color.colorUnpayed));
                break;
            case WorkResponse.STATUS_PAYED:
                mStatus.setText(R.string.label_work_status_payed);
                mStatus.setTextColor(context.getResources().getColor(R.color.colorPayed));
                break;
            case WorkResponse.STATUS_DEBT:
                mStatus.setText(R.string.label_work_status_debt);
                mStatus.setTextColor(context.getResources().getColor(R.color.colorDebt));
                break;
            case WorkResponse.STATUS_PART_DEBT:
                mStatus.setText(R.string.label_work_status_part_debt);
                mStatus.setTextColor(context.getResources().getColor(R.color.colorPartDebt));
                break;
            case WorkResponse.STATUS_REFUND:
                mStatus.setText(R.string.label_work_status_refund);
                mStatus.setTextColor(context.getResources().getColor(R.color.colorRefund));
                break;
        }
        mWorkNumber.setText(data.workListNo);
        // Even positions get light grey and odd ones white, for example 0 grey and 1 white.
        // NO_POSITION (-1) gives -1 % 2 == -1, so the row is white.
        mRoot.setBackgroundColor(getAdapterPosition() % 2 == 0 ? Color.parseColor("#f7f7f7") : Color.WHITE);
    }

    @Override
    public void onClick(View v) {
        WorkResponse workItem = getData();
        // Status decides the tap action; only STATUS_UNPAYED and the two debt statuses open
        // dialogs.
        switch (workItem.status) {
            case WorkResponse.STATUS_UNPAYED:
                new WorkOperationDialogFragment().show(((FragmentActivity) context).getSupportFragmentManager(), getData().id);
                break;
            case WorkResponse.STATUS_DEBT:
            case WorkResponse.STATUS_PART_DEBT:
                // Boolean.valueOf yields false for a missing or non-"true" value, so without the
                // flag, debt rows fall through to the detail screen.
                boolean isPaymentAbility = Boolean.valueOf(AccountUtils.getUserData(context,
                        AccountUtils.getAccount(context),
                        "is_payment_ability"));
                if (isPaymentAbility) {
                    new DebtWorkOperationDialogFragment().show(((FragmentActivity) context).getSupportFragmentManager(), getData().id);
                } else {
                    context.startActivity(WorkDetailActivity.createIntent(context, getData().id));
                }
                break;
            default:
                context.startActivity(WorkDetailActivity.createIntent(context, getData().id));
                break;
        }
    }
}
