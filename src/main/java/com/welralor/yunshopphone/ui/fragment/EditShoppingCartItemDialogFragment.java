/*
 * Edits one shopping-cart item in place: the dialog shows the item's type badge, name and list
 * price, then asks the presenter for workers, which arrive in showWorker as a grid of checkable
 * cells pre-checked from the item's worker ids. Pressing submit copies the typed price and every
 * checked cell's worker id back into the same item and sends a cart-update broadcast so other
 * screens can redraw. Callers must open it through show(manager, item), since building the content
 * reads mItem. Clicking a cell only toggles its check; nothing is written to the item until
 * submit.
 */
package com.welralor.yunshopphone.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welralor.yunshopphone.R;
import com.welralor.yunshopphone.broadcast.Broadcasts;
import com.welralor.yunshopphone.model.SKU;
import com.welralor.yunshopphone.model.ShoppingCartItem;
import com.welralor.yunshopphone.network.response.WorkerResponse;
import com.welralor.yunshopphone.presenter.WorkerPresenter;
import com.welralor.yunshopphone.view.WorkerView;

import java.math.BigDecimal;
import java.util.List;

public class EditShoppingCartItemDialogFragment extends
        PresenterDialogFragment<WorkerPresenter> implements
        DialogInterface.OnClickListener, WorkerView,
        View.OnClickListener {

    @BindView(R.id.type)
    TextView mType;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.price)
    EditText mPrice;
    @BindView(R.id.workContainer)
    GridLayout mWorkContainer;

    /**
     * The caller's object, edited in place rather than copied, so changes made on submit are
     * visible to whoever holds the item.
     */
    private ShoppingCartItem mItem;
    private WorkerPresenter mPresenter;

    @Override
    protected View onCreateDialogContent(ViewGroup parent) {
        return LayoutInflater.from(getContext()).
                inflate(R.layout.dialog_edit_shopping_cart_item, parent, false);
    }

    @Override
    protected void onDialogContentCreated(View content) {
        ButterKnife.bind(this, content);
        // SKU types not listed here leave the badge as the layout defines it.
        switch (mItem.sku.getSKUType()) {
            case SKU.SKU_TYPE_COUPON:
                mType.setText(R.string.type_coupon);
                mType.setBackgroundResource(R.drawable.type_coupon);
                break;
            case SKU.SKU_TYPE_PRODUCT:
            case SKU.SKU_TYPE_CARD_PRODUCT:
                mType.setText(R.string.type_product);
                mType.setBackgroundResource(R.drawable.type_product);
                break;
            case SKU.SKU_TYPE_SERVICE:
            case SKU.SKU_TYPE_CARD_SERVICE:
                mType.setText(R.string.type_service);
                mType.setBackgroundResource(R.drawable.type_service);
                break;
        }
        mName.setText(mItem.sku.getName());
        // The hint always shows the list price; the field is prefilled only when an execute price
        // was set earlier, so an untouched empty field keeps the old price on submit.
        mPrice.setHint(getString(R.string.hint_current_price, mItem.sku.getPrice()));
        if (mItem.executePrice != null) {
            mPrice.setText(String.valueOf(mItem.executePrice));
        }
        // The result comes back asynchronously through showWorker, which fills the grid read by
        // onClick.
        getPresenter().loadWorker();
    }

    @Override
    protected boolean onOptimize(AlertDialog.Builder builder) {
        builder.setPositiveButton(R.string.button_submit, this);
        return false;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // An empty field, or text that is not a number such as ".", keeps the previous
        // executePrice.
        if (!TextUtils.isEmpty(mPrice.getText())) {
            try {
                mItem.executePrice = new BigDecimal(mPrice.getText().toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // Rebuilt from the grid so that unchecking a worker removes it; if the grid is still empty
        // when submit is pressed, the item ends up with no workers.
        mItem.worker.clear();
        final int count = mWorkContainer.getChildCount();
        for (int index = 0; index < count; index++) {
            // Every child was inflated as a CheckedTextView and tagged with its WorkerResponse in
            // showWorker, which these casts rely on.
            CheckedTextView child = (CheckedTextView) mWorkContainer.getChildAt(index);
            WorkerResponse worker = (WorkerResponse) child.getTag();
            if (child.isChecked()) {
                mItem.worker.add(Long.valueOf(worker.id));
            }
        }
        // Sent after the item is changed so receivers read the new price and workers.
        LocalBroadcastManager.getInstance(getContext()).
                sendBroadcast(Broadcasts.BROADCAST_SHOPPING_CART_UPDATE);
    }

    @Override
    protected WorkerPresenter onCreatePresenter() {
        return new WorkerPresenter(this);
    }

    public void show(FragmentManager manager, ShoppingCartItem item) {
        super.show(manager, "Edit");
        // Assigned after super.show(), which only schedules the fragment transaction, so mItem is
        // set before the dialog content is created.
        mItem = item;
    }

    @Override
    public void showWorker(List<WorkerResponse> data) {
        // Clearing first keeps a repeated load from adding duplicate cells.
        mWorkContainer.removeAllViews();
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        final List<Long> checkedWorker = mItem.worker;
        for (WorkerResponse worker : data) {
            CheckedTextView view = (CheckedTextView)
                    inflater.inflate(R.layout.layout_worker_grid_item, mWorkContainer, false);
            // Linear scan of the item's ids; for example, worker 7 with stored ids [3, 7] matches
            // on the second entry and is shown checked.
            for (Long workerId : checkedWorker) {
                if (workerId.longValue() == worker.id) {
                    view.setChecked(true);
                    break;
                }
            }
            view.setText(worker.name);
            view.setOnClickListener(this);
            // The tag is how onClick maps a checked cell back to its worker id.
            view.setTag(worker);
            mWorkContainer.addView(view);
        }
    }

    @Override
    public void onClick(View v) {
        CheckedTextView worker = (CheckedTextView) v;
        // Only flips the check mark; the item changes when submit is pressed.
        worker.toggle();
    }
}
