/*
 * onContentChanged reads the intent and starts one load: the order by work id, the customer by id,
 * or a prefill from a keyword. The presenter answers through showWorkDetail or showCustomer, which
 * copy into mCustomer and rebind row 0. Lines arrive from the SKU picker result or from an edit
 * load, and every change ends in invalidTotal. The confirm button builds a create or an edit
 * request from the same lines. mAdapter exists only once onContentChanged has run, so the
 * callbacks and the receiver depend on that call coming first.
 */
package com.welralor.yunshopphone.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welralor.yunshopphone.R;
import com.welralor.yunshopphone.broadcast.Broadcasts;
import com.welralor.yunshopphone.model.SKU;
import com.welralor.yunshopphone.model.ShoppingCartItem;
import com.welralor.yunshopphone.network.request.CreateWorkRequest;
import com.welralor.yunshopphone.network.request.EditWorkRequest;
import com.welralor.yunshopphone.network.response.CardResponse;
import com.welralor.yunshopphone.network.response.CustomerDetailResponse;
import com.welralor.yunshopphone.network.response.CustomerResponse;
import com.welralor.yunshopphone.network.response.ProductResponse;
import com.welralor.yunshopphone.network.response.ServiceResponse;
import com.welralor.yunshopphone.network.response.WorkDetailResponse;
import com.welralor.yunshopphone.presenter.CreateOrderPresenter;
import com.welralor.yunshopphone.ui.adapter.ShoppingCartListAdapter;
import com.welralor.yunshopphone.view.CreateOrderView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import me.evvedor.toolkit.util.Preconditions;
import me.evvedor.toolkit.util.UUIDUtils;

/**
 * The order screen: row 0 of the list is the customer header, every later row a cart line. Opened
 * with a work id it edits that order (phone and car number locked); otherwise it creates one. Rows
 * and dialogs change the lines in place and announce it by the cart-update broadcast, after which
 * the rows are rebound and the total recomputed.
 */
public class CreateOrderActivity extends PresenterActivity<CreateOrderPresenter> implements CreateOrderView, View.OnClickListener {

    /**
     * Extra keys for the intents built below. Only one of them is expected per intent.
     */
    private static final String EXTRA_CUSTOMER_ID = "customerId";
    private static final String EXTRA_KEYWORD = "keyword";
    private static final String EXTRA_WORK_ID = "workId";
    /**
     * The request code ShoppingCartInfoViewHolder starts PickSKUActivity with.
     */
    private static final int REQUEST_PICK_SKU = 1;

    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.amount)
    TextView mAmount;
    @BindView(R.id.confirm)
    Button mConfirm;

    /**
     * The adapter keeps this same object as its header, so lookups copy into it, never replace it.
     */
    private CreateWorkRequest.CustomerBean mCustomer = new CreateWorkRequest.CustomerBean();
    /**
     * Created in onContentChanged and null before then.
     */
    private ShoppingCartListAdapter mAdapter;
    /**
     * 0 means a new order. Any other value is the order being edited.
     */
    private long mWorkId;
    /**
     * Set by showWorkDetail. The edit request reads its workTime.
     */
    private WorkDetailResponse mWorkDetail;
    /**
     * One per screen, so a create sent again after a failure is not taken as a second order.
     */
    private String mUUID = UUIDUtils.randomUUID();

    /**
     * Registered in onContentChanged and unregistered in onDestroy.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Row totals are computed at bind time, so every row is bound again.
            mAdapter.notifyDataSetChanged();
            // Row totals may have changed, so the sum and the confirm button state are recomputed.
            invalidTotal();
        }
    };

    public static Intent createIntent(Context context) {
        return new Intent(context, CreateOrderActivity.class);
    }

    /**
     * A customer id of 0 counts as absent, because onContentChanged reads a missing extra as 0.
     */
    public static Intent createIntent(Context context, long customerId) {
        Intent intent = new Intent(context, CreateOrderActivity.class);
        intent.putExtra(EXTRA_CUSTOMER_ID, customerId);
        return intent;
    }

    /**
     * A keyword that is a phone number fills the phone, any other fills the car number.
     */
    public static Intent createIntent(Context context, String keyword) {
        Intent intent = new Intent(context, CreateOrderActivity.class);
        intent.putExtra(EXTRA_KEYWORD, keyword);
        return intent;
    }

    /**
     * Named apart from createIntent because a second createIntent(Context, long) could not exist
     * alongside the customer-id one.
     */
    public static Intent createIntentFromWorkId(Context context, long workId) {
        Intent intent = new Intent(context, CreateOrderActivity.class);
        intent.putExtra(EXTRA_WORK_ID, workId);
        return intent;
    }

    @Override
    protected CreateOrderPresenter onCreatePresenter() {
        return new CreateOrderPresenter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_order);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver in onContentChanged.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        ButterKnife.bind(this);
        // An absent extra reads as 0, which means create mode.
        mWorkId = getIntent().getLongExtra(EXTRA_WORK_ID, 0);
        boolean isEdit = 0L != mWorkId;
        setTitle(isEdit ? R.string.title_edit_order : R.string.title_create_order);

        // The adapter's context must be this activity: the rows cast it to open dialogs and the
        // picker.
        mAdapter = new ShoppingCartListAdapter(this, getSupportFragmentManager(), mCustomer, getPresenter(), isEdit);
        mList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The divider is attached before the adapter is set, so the rows are drawn with it from
        // the first layout.
        mList.addItemDecoration(mListDivider);
        mList.setAdapter(mAdapter);

        // Registered only after mAdapter exists, because onReceive uses it.
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, Broadcasts.FILTER_SHOPPING_CART_UPDATE);

        // Precedence is work id, then customer id, then keyword. A keyword is used only when
        // neither id is set and it is non-empty.
        long customerId = getIntent().getLongExtra(EXTRA_CUSTOMER_ID, 0);
        String keyword = getIntent().getStringExtra(EXTRA_KEYWORD);
        if (isEdit) {
            getPresenter().loadWorkDetail(mWorkId);
        } else if (0L != customerId) {
            getPresenter().loadCustomerById(customerId);
        } else if (!TextUtils.isEmpty(keyword)) {
            // checkPhone decides the field. If it accepts the keyword it becomes the phone,
            // otherwise it becomes the car number, and the other field stays unset.
            if (Preconditions.checkPhone(keyword)) {
                mCustomer.phone = keyword;
            } else {
                mCustomer.carNumber = keyword;
            }
            // mCustomer changed in place, so only the header row needs rebinding.
            mAdapter.notifyItemChanged(0);
        }

        // The list is empty at this point, so this shows a total of zero and leaves confirm
        // disabled until a line is added.
        invalidTotal();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code, or a result without data adds nothing.
        if (REQUEST_PICK_SKU == requestCode && RESULT_OK == resultCode && data != null) {
            ArrayList<ShoppingCartItem> items = data.getParcelableArrayListExtra(PickSKUActivity.EXTRA_SKU);
            if (items != null) {
                // Picked items are appended as new lines. They are not merged with existing lines,
                // even for the same SKU.
                mAdapter.getData().addAll(items);
                mAdapter.notifyDataSetChanged();
                invalidTotal();
            }
        }
    }

    /**
     * Shows the sum of the line totals; submitting needs at least one line.
     */
    private void invalidTotal() {
        // getData holds only cart lines, never the header, so each element casts to
        // ShoppingCartItem. For example, line totals of 30 and 12.50 show 42.50.
        BigDecimal total = BigDecimal.ZERO;
        for (Object line : mAdapter.getData()) {
            total = total.add(((ShoppingCartItem) line).computeTotalPrice());
        }
        mAmount.setText(getString(R.string.format_amount, total));
        mConfirm.setEnabled(!mAdapter.getData().isEmpty());
    }

    @OnClick(R.id.confirm)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm:
                // A nonzero work id, taken from the intent, sends an edit.
                if (0L != mWorkId) {
                    getPresenter().editWork(mWorkId, buildEditWorkRequest());
                } else {
                    getPresenter().createWork(buildCreateWorkRequest());
                }
                break;
        }
    }

    /**
     * The lines go by kind: 2 product, 3 service, 5 to 7 card, 1 coupon (its id only). The totals
     * are the summed counts and line totals.
     */
    private CreateWorkRequest buildCreateWorkRequest() {
        // Each call builds a fresh request from the current lines, so pressing confirm again
        // resends the full cart.
        CreateWorkRequest request = new CreateWorkRequest();
        // The work time is the moment of building, in epoch milliseconds.
        request.workTime = System.currentTimeMillis();
        request.uuid = mUUID;
        // The same object the header row edits, so the request carries the header's latest values.
        request.customer = mCustomer;
        // Both totals start here and grow per line. For example, a product with count 2 and a
        // service with count 1 give totalNumber 3.
        request.totalAmount = BigDecimal.ZERO;
        for (Object line : mAdapter.getData()) {
            ShoppingCartItem item = (ShoppingCartItem) line;
            SKU sku = item.sku;
            request.totalNumber += item.count;
            request.totalAmount = request.totalAmount.add(item.computeTotalPrice());
            // A line whose type matches no case still adds to both totals but goes into none of
            // the lists.
            switch (sku.getSKUType()) {
                case SKU.SKU_TYPE_PRODUCT:
                    CreateWorkRequest.ProductBean product = new CreateWorkRequest.ProductBean();
                    product.id = sku.getId();
                    product.quantity = item.count;
                    product.executePrice = item.getPrice();
                    product.subTotal = item.computeTotalPrice();
                    product.mechanical = item.worker;
                    request.product.add(product);
                    break;
                case SKU.SKU_TYPE_SERVICE:
                    CreateWorkRequest.ServiceBean service = new CreateWorkRequest.ServiceBean();
                    service.id = sku.getId();
                    service.quantity = item.count;
                    service.executePrice = item.getPrice();
                    service.subTotal = item.computeTotalPrice();
                    service.mechanical = item.worker;
                    request.service.add(service);
                    break;
                case SKU.SKU_TYPE_CARD_PRODUCT:
                case SKU.SKU_TYPE_CARD_SERVICE:
                case SKU.SKU_TYPE_CARD_BENEFIT:
                    CreateWorkRequest.CardBean card = new CreateWorkRequest.CardBean();
                    card.id = sku.getId();
                    // Card kinds are read as CardResponse, since targetType belongs to that class.
                    // Another SKU class with a card type would fail this cast.
                    card.targetType = ((CardResponse) sku).targetType;
                    card.targetId = sku.getAttachmentId();
                    card.quantity = item.count;
                    card.executePrice = item.getPrice();
                    card.subTotal = item.computeTotalPrice();
                    card.mechanical = item.worker;
                    request.card.add(card);
                    break;
                case SKU.SKU_TYPE_COUPON:
                    // A coupon line sends only its id, though its count and line total already
                    // went into the totals above.
                    request.coupon.add(sku.getId());
                    break;
            }
        }
        return request;
    }

    /**
     * The same lines and totals as a new order, without uuid; the order keeps its work time.
     */
    private EditWorkRequest buildEditWorkRequest() {
        // Reuses the create build so the grouping and totals stay identical. Its uuid and customer
        // object are then left out.
        CreateWorkRequest created = buildCreateWorkRequest();
        EditWorkRequest request = new EditWorkRequest();
        // If the order detail has not loaded yet, the time of building is sent instead.
        request.workTime = mWorkDetail != null ? mWorkDetail.workTime : created.workTime;
        request.totalNumber = created.totalNumber;
        request.totalAmount = created.totalAmount;
        // The customer is copied field by field into the edit request's own bean type.
        request.customer = new EditWorkRequest.CustomerBean();
        request.customer.id = mCustomer.id;
        request.customer.name = mCustomer.name;
        request.customer.phone = mCustomer.phone;
        request.customer.sex = mCustomer.sex;
        request.customer.carModel = mCustomer.carModel;
        request.customer.carNumber = mCustomer.carNumber;
        request.customer.frameNumber = mCustomer.frameNumber;
        request.customer.mileage = mCustomer.mileage;
        request.customer.type = mCustomer.type;
        request.customer.insuranceOut = mCustomer.insuranceOut;
        for (CreateWorkRequest.ProductBean line : created.product) {
            EditWorkRequest.ProductBean product = new EditWorkRequest.ProductBean();
            product.id = line.id;
            product.quantity = line.quantity;
            product.executePrice = line.executePrice;
            product.subTotal = line.subTotal;
            product.mechanical = line.mechanical;
            request.product.add(product);
        }
        for (CreateWorkRequest.ServiceBean line : created.service) {
            EditWorkRequest.ServiceBean service = new EditWorkRequest.ServiceBean();
            service.id = line.id;
            service.quantity = line.quantity;
            service.executePrice = line.executePrice;
            service.subTotal = line.subTotal;
            service.mechanical = line.mechanical;
            request.service.add(service);
        }
        for (CreateWorkRequest.CardBean line : created.card) {
            EditWorkRequest.CardBean card = new EditWorkRequest.CardBean();
            card.id = line.id;
            card.targetType = line.targetType;
            card.targetId = line.targetId;
            card.quantity = line.quantity;
            card.executePrice = line.executePrice;
            card.subTotal = line.subTotal;
            card.mechanical = line.mechanical;
            request.card.add(card);
        }
        // Coupon ids are carried over unchanged.
        request.coupon.addAll(created.coupon);
        return request;
    }

    /**
     * From the lookup by id: the profile and the first car.
     */
    @Override
    public void showCustomer(CustomerDetailResponse customerDetailResponse) {
        // info is read without a null check, so this expects a profile in every response.
        CustomerDetailResponse.InfoBean info = customerDetailResponse.info;
        mCustomer.id = info.id;
        mCustomer.name = info.name;
        mCustomer.phone = info.phone;
        mCustomer.sex = info.sex;
        mCustomer.type = info.type;
        // With no cars, the car fields keep their earlier values, such as a car number filled from
        // the keyword.
        if (customerDetailResponse.car != null && customerDetailResponse.car.size() > 0) {
            CustomerDetailResponse.CarBean car = customerDetailResponse.car.get(0);
            mCustomer.carNumber = car.carNumber;
            mCustomer.carModel = car.carModel;
            mCustomer.frameNumber = car.frameNumber;
            // The car's insuranceDate fills the header's insuranceOut.
            mCustomer.insuranceOut = car.insuranceDate;
            mCustomer.mileage = car.mileage;
        }
        mAdapter.notifyItemChanged(0);
    }

    /**
     * From the lookup by phone or car number. A miss comes as a customer with id 0, which is sent
     * as a new customer (no id).
     */
    @Override
    public void showCustomer(CustomerResponse customerResponse) {
        // For example, id 0 becomes null and the order creates a new customer, while id 42 stays
        // 42. Every field below is overwritten, including the car fields.
        mCustomer.id = 0L != customerResponse.id ? customerResponse.id : null;
        mCustomer.name = customerResponse.name;
        mCustomer.phone = customerResponse.phone;
        mCustomer.sex = customerResponse.sex;
        mCustomer.type = customerResponse.type;
        mCustomer.carNumber = customerResponse.carNumber;
        mCustomer.carModel = customerResponse.carModel;
        mCustomer.frameNumber = customerResponse.frameNumber;
        mCustomer.insuranceOut = customerResponse.insuranceOut;
        mCustomer.mileage = customerResponse.mileage;
        mAdapter.notifyItemChanged(0);
    }

    /**
     * Fills the header and the lines from the order being edited.
     */
    @Override
    public void showWorkDetail(WorkDetailResponse workDetailResponse) {
        // Kept so the edit request can resend the original work time.
        mWorkDetail = workDetailResponse;
        WorkDetailResponse.CustomerBean customer = workDetailResponse.customer;
        // With no customer, the header keeps whatever it already held.
        if (customer != null) {
            mCustomer.id = customer.id;
            mCustomer.name = customer.name;
            mCustomer.phone = customer.phone;
            // The extend-info dialog reads sex as a number, so a missing one keeps the default.
            if (customer.sex != null) {
                mCustomer.sex = customer.sex;
            }
            // The detail's customerType fills the header's type.
            mCustomer.type = customer.customerType;
            mCustomer.carNumber = customer.carNumber;
            mCustomer.carModel = customer.carModel;
            mCustomer.frameNumber = customer.frameNumber;
            mCustomer.insuranceOut = customer.insuranceOut;
            mCustomer.mileage = customer.mileage;
        }

        // Lines are rebuilt in the order products, services, cards, coupons, so an edited cart
        // shows them grouped by kind.
        List<Object> lines = new ArrayList<>();
        if (workDetailResponse.product != null) {
            for (WorkDetailResponse.ProductBean bean : workDetailResponse.product) {
                // A SKU object is rebuilt from the detail. Its list price is originPrice, while
                // the charged price travels on the line.
                ProductResponse sku = new ProductResponse();
                sku.id = bean.id;
                sku.name = bean.name;
                sku.price = bean.originPrice;
                sku.storageNumber = bean.storageNumber;
                lines.add(createLine(sku, bean.quantity, bean.executePrice, bean.mechanical));
            }
        }
        if (workDetailResponse.service != null) {
            for (WorkDetailResponse.ServiceBean bean : workDetailResponse.service) {
                ServiceResponse sku = new ServiceResponse();
                sku.id = bean.id;
                sku.name = bean.name;
                sku.price = bean.originPrice;
                lines.add(createLine(sku, bean.quantity, bean.executePrice, bean.mechanical));
            }
        }
        if (workDetailResponse.cardDetail != null) {
            for (WorkDetailResponse.CardDetailBean bean : workDetailResponse.cardDetail) {
                CardResponse sku = new CardResponse();
                sku.id = bean.id;
                sku.name = bean.name;
                sku.type = CardResponse.TYPE_CARD;
                sku.targetType = bean.targetType;
                // A missing target id becomes 0.
                sku.targetId = bean.targetId != null ? bean.targetId : 0L;
                sku.originPrice = bean.originPrice;
                sku.executePrice = bean.executePrice;
                // The uses left on the card plus this order's own, which editing gives back.
                sku.currentNumber = bean.remain + bean.quantity;
                // No execute price is set on card lines. The card SKU carries its own originPrice
                // and executePrice.
                lines.add(createLine(sku, bean.quantity, null, bean.mechanical));
            }
        }
        if (workDetailResponse.coupon != null) {
            for (WorkDetailResponse.CouponBean bean : workDetailResponse.coupon) {
                CardResponse sku = new CardResponse();
                sku.id = bean.id;
                sku.name = bean.name;
                sku.type = CardResponse.TYPE_COUPON;
                sku.validEnd = bean.validateEnd;
                sku.validEndDisplay = bean.validateEndDisplay;
                // Each coupon is one line with count 1 and no workers.
                lines.add(createLine(sku, 1, null, null));
            }
        }
        // The list is cleared first, so a repeated detail load replaces the lines instead of
        // doubling them.
        mAdapter.getData().clear();
        mAdapter.getData().addAll(lines);
        mAdapter.notifyDataSetChanged();
        // Recomputes the total and enables confirm when the order has any line.
        invalidTotal();
    }

    /**
     * Builds a cart line from an edit load. Only the worker ids are kept, and a null worker list
     * leaves the line's workers as constructed.
     */
    private ShoppingCartItem createLine(SKU sku, int count, BigDecimal executePrice, List<WorkDetailResponse.Worker> workers) {
        ShoppingCartItem<SKU> item = new ShoppingCartItem<>();
        item.sku = sku;
        item.count = count;
        item.executePrice = executePrice;
        if (workers != null) {
            for (WorkDetailResponse.Worker worker : workers) {
                item.worker.add(worker.id);
            }
        }
        return item;
    }
}
