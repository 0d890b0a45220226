/*
 * Shows the text that ScanActivity recognized in an editable field and lets the user confirm it or
 * scan again. Confirm returns the edited text under EXTRA_CAR_NUMBER with RESULT_OK. Rescan opens
 * a new ScanActivity with FLAG_ACTIVITY_FORWARD_RESULT. Both close this screen, so with
 * ScanActivity's own forwarding the result reaches whichever activity started the scan for a
 * result.
 */
package com.welralor.yunshopphone.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welralor.yunshopphone.R;
import com.welralor.yunshopphone.presenter.ScanResultPresenter;
import com.welralor.yunshopphone.view.ScanResultView;

public class ScanResultActivity extends PresenterActivity<ScanResultPresenter> implements ScanResultView {

    public static final String EXTRA_CAR_NUMBER = "CarNumber";
    /**
     * Key for the recognized text that createIntent puts in; it is private, so only createIntent
     * sets it.
     */
    private static final String EXTRA_RESULT = "result";

    @BindView(R.id.result)
    EditText mResult;

    @BindView(R.id.rescan)
    Button mRescan;

    @BindView(R.id.confirm)
    Button mConfirm;

    public static Intent createIntent(Context context, String result) {
        Intent intent = new Intent(context, ScanResultActivity.class);
        intent.putExtra(EXTRA_RESULT, result);
        return intent;
    }

    @Override
    protected ScanResultPresenter onCreatePresenter() {
        return new ScanResultPresenter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_result);
    }

    @Override
    public void onContentChanged() {
        ButterKnife.bind(this);
        // If the extra is absent, getStringExtra returns null and the field stays empty.
        mResult.setText(getIntent().getStringExtra(EXTRA_RESULT));
    }

    @OnClick({R.id.confirm, R.id.rescan})
    public void onClick(View view) {
        // Confirm returns whatever the user edited, not the original extra.
        switch (view.getId()) {
            case R.id.confirm:
                Intent data = new Intent();
                data.putExtra(EXTRA_CAR_NUMBER, mResult.getText().toString());
                setResult(Activity.RESULT_OK, data);
                break;
            // Rescan sets no result; the forwarded ScanActivity, and the screens it forwards to,
            // carry the caller's result onward.
            case R.id.rescan:
                Intent intent = ScanActivity.createIntent(this);
                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                startActivity(intent);
                break;
            default:
                // Do nothing;
        }
        // Runs after every click, so either button closes this screen.
        this.finish();
    }
}
