/*
 * Shows a dialog for one customer's extra details: insurance end date, mileage, frame number,
 * gender and personal or company type. show() stores the customer, onDialogContentCreated binds
 * the views and fills them from it, and the submit click copies the views back into it. The
 * insurance date is picked in a DatePickerDialog that opens on mCalendar, and onDateSet writes the
 * picked date to the customer at once. The customer is parcelled into the saved state so a
 * recreated dialog still has one to edit.
 */
package com.welralor.yunshopphone.ui.fragment;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welralor.yunshopphone.R;
import com.welralor.yunshopphone.constant.Constants;
import com.welralor.yunshopphone.constant.CustomerType;
import com.welralor.yunshopphone.network.request.CreateWorkRequest;

import java.text.ParseException;
import java.util.Calendar;

import me.evvedor.toolkit.util.StringUtils;

/**
 * Edits the extra fields of the CustomerBean given to show() in place. The submit button writes
 * the values straight back into that same object (into its saved copy once the system has
 * recreated the dialog).
 */
public class CustomerExtendInfoDialogFragment extends BaseDialogFragment implements DialogInterface.OnClickListener, View.OnClickListener, DatePickerDialog.OnDateSetListener {

    @BindView(R.id.insuranceEndDate)
    Button mInsuranceEndDate;
    @BindView(R.id.currentCursor)
    EditText mCurrentCursor;
    @BindView(R.id.vin)
    EditText mVin;
    @BindView(R.id.male)
    RadioButton mMale;
    @BindView(R.id.female)
    RadioButton mFemale;
    @BindView(R.id.gender)
    RadioGroup mGender;
    @BindView(R.id.personal)
    RadioButton mPersonal;
    @BindView(R.id.company)
    RadioButton mCompany;
    @BindView(R.id.type)
    RadioGroup mType;

    /**
     * Date the picker opens on: today, until a stored insuranceOut parses or the user picks a
     * date.
     */
    private Calendar mCalendar = Calendar.getInstance();
    private static final String STATE_CUSTOMER = "customer";
    /**
     * Must be non-null before the content is created, because every view is filled from it; show()
     * or onCreate's restore provides it.
     */
    private CreateWorkRequest.CustomerBean mCustomerBean;

    /**
     * A dialog that the system recreates (after a rotation, say) gets its customer back from here,
     * as a copy of the one given to show().
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mCustomerBean = savedInstanceState.getParcelable(STATE_CUSTOMER);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_CUSTOMER, mCustomerBean);
    }

    @Override
    protected View onCreateDialogContent(ViewGroup parent) {
        return LayoutInflater.from(getContext()).inflate(R.layout.dialog_customer_extend_info, parent, false);
    }

    @Override
    protected boolean onOptimize(AlertDialog.Builder builder) {
        // Submit routes to onClick(DialogInterface, int). Cancel has no listener, so it only
        // dismisses and leaves the customer unchanged, apart from a date already written by
        // onDateSet.
        builder.setPositiveButton(R.string.button_submit, this)
                .setNegativeButton(R.string.button_cancel, null);
        return false;
    }

    @Override
    protected void onDialogContentCreated(View content) {
        ButterKnife.bind(this, content);
        mInsuranceEndDate.setText(mCustomerBean.insuranceOut);
        mCurrentCursor.setText(StringUtils.valueOf(mCustomerBean.mileage));
        // A stored date seeds the picker. Text that doesn't match Constants.DATE_FORMAT is only
        // logged, and the picker stays on today.
        if (!TextUtils.isEmpty(mCustomerBean.insuranceOut)) {
            try {
                mCalendar.setTime(Constants.DATE_FORMAT.parse(mCustomerBean.insuranceOut));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        mVin.setText(mCustomerBean.frameNumber);
        // Sex 2 selects female and any other value selects male.
        mGender.check(mCustomerBean != null && 2 == mCustomerBean.sex ? R.id.female : R.id.male);
        // Only CustomerType.COMPANY's value selects company; any other type shows personal.
        mType.check(CustomerType.COMPANY.value == mCustomerBean.type ? R.id.company : R.id.personal);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        mCustomerBean.insuranceOut = mInsuranceEndDate.getText().toString();
        // An empty mileage field stores 0; otherwise the text is parsed as an integer, so "12000"
        // becomes 12000.
        mCustomerBean.mileage = TextUtils.isEmpty(mCurrentCursor.getText()) ? 0 : Integer.valueOf(mCurrentCursor.getText().toString());
        mCustomerBean.frameNumber = mVin.getText().toString();
        // Male is stored as 1 and anything else as 2, the coding that onDialogContentCreated reads
        // back.
        mCustomerBean.sex = mGender.getCheckedRadioButtonId() == R.id.male ? 1 : 2;
        // Any checked id other than personal stores the company value, so only the personal button
        // yields PERSONAL.
        mCustomerBean.type = mType.getCheckedRadioButtonId() != R.id.personal ? CustomerType.COMPANY.value : CustomerType.PERSONAL.value;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // Asks for the soft keyboard to be shown when the dialog window gains focus, so the text
        // fields can be typed into straight away.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * The binding class routes the date button's clicks here. The picker opens on mCalendar's
     * year, month and day, and the chosen date comes back through onDateSet.
     */
    @OnClick({R.id.insuranceEndDate})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.insuranceEndDate:
                DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), this, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
                break;
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker months start at 0, so month + 1 is shown: month 2 and day 7 give "-03-07"
        // after the year.
        mInsuranceEndDate.setText(String.format("%d-%02d-%02d", year, month + 1, dayOfMonth));
        // mCalendar keeps the 0-based month, so the next picker reopens on this date.
        mCalendar.set(year, month, dayOfMonth);
        // The date is written to the customer immediately, so it stays even if the dialog is then
        // cancelled.
        mCustomerBean.insuranceOut = mInsuranceEndDate.getText().toString();
    }

    /**
     * The customer is stored before the fragment is shown, so it is in place when the content is
     * filled.
     */
    public void show(FragmentManager manager, CreateWorkRequest.CustomerBean customer) {
        mCustomerBean = customer;
        super.show(manager, "Customer");
    }
}
