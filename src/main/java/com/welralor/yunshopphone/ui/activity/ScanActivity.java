/*
 * Runs a full-screen camera preview, passes frames to the recognizer one at a time and, once a
 * non-blank result comes back, beeps and hands its first comma-separated field to
 * ScanResultActivity. The camera is opened when the object is built and again in onRestart.
 * surfaceCreated picks a preview size, scales the surface, maps the on-screen scan box to a region
 * in preview pixels and starts the preview. onPreviewFrame hands recognition to
 * TaskFragment.startTask behind the mIsRecognizing guard and, on request, shows a JPEG crop of
 * that region. Delayed runnables on mLabel swap the label for a blink view after 20 s and show a
 * dialog after 40 s.
 */
package com.welralor.yunshopphone.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evravan.LPR;
import com.welralor.yunshopphone.R;
import com.welralor.yunshopphone.app.YunShopApplication;
import com.welralor.yunshopphone.presenter.ScanPresenter;
import com.welralor.yunshopphone.ui.fragment.NoScanResultDialogFragment;
import com.welralor.yunshopphone.view.ScanView;

import io.reactivex.Observable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.evvedor.toolkit.task.TaskFragment;

public class ScanActivity extends PresenterActivity<ScanPresenter> implements SurfaceHolder.Callback, Camera.PreviewCallback, Runnable, View.OnClickListener, ScanView {

    /**
     * Largest gap allowed between a preview and a picture aspect ratio for them to count as
     * matching; 1280x720 and 1920x1080 both give 1.7778 and match.
     */
    private static final float ASPECT_RATIO_TOLERANCE = 0.01f;
    /**
     * Milliseconds between the autofocus cycles that run() starts.
     */
    private static final long FOCUS_INTERVAL = 5000;
    private Camera mCamera;
    private LPR mAPI;
    /**
     * True while a recognition task is in flight; onPreviewFrame starts no new task until a task
     * callback clears it, so frames that arrive meanwhile are not recognized.
     */
    private boolean mIsRecognizing;
    /**
     * Scan region in preview pixels as left, top, right, bottom; surfaceCreated fills it, and it
     * is used both for the recognizer's Init and for the snapshot crop.
     */
    private int[] mROI;
    /**
     * One-shot request set by the take button; the next preview frame consumes it and clears it.
     */
    private boolean mNeedTake;
    private Camera.Size mPreviewSize;
    /**
     * Set in onDestroy so the delayed runnables do nothing if they fire after the screen is gone.
     */
    private boolean mIsDestroyed;
    /**
     * Factor from preview pixels to surface pixels, computed in surfaceCreated.
     */
    private float mScale;
    private MediaPlayer mPlayer;

    /**
     * Posted 20 s after the content is set; hides the label and shows the blink view.
     */
    private Runnable mBlinkRunnable = () -> {
        if (!mIsDestroyed) {
            this.mLabel.setVisibility(View.GONE);
            this.mBlink.setVisibility(View.VISIBLE);
        }
    };

    @BindView(R.id.container)
    ViewGroup mContainer;

    @BindView(R.id.surface)
    SurfaceView mSurface;

    @BindView(R.id.scan)
    View mScan;

    @BindView(R.id.preview)
    ImageView mPreview;

    @BindView(R.id.take)
    Button mTake;

    @BindView(R.id.label)
    TextView mLabel;

    @BindView(R.id.blink)
    View mBlink;

    /**
     * Posted 40 s after the content is set to show the no-result dialog, unless onDestroy removes
     * it first because a result already closed the screen.
     */
    private Runnable mNotificationRunnable = () -> {
        if (!mIsDestroyed) {
            NoScanResultDialogFragment dialog = new NoScanResultDialogFragment();
            dialog.show(getSupportFragmentManager(), "NoScan");
        }
    };

    {
        // Opened while the object is being constructed, before onCreate, so onContentChanged can
        // register the preview callback on it.
        mCamera = Camera.open();
        mROI = new int[4];
        mPlayer = new MediaPlayer();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_scan);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mIsDestroyed = true;
        // Both delayed runnables were posted on mLabel, so they have to be removed from mLabel.
        mLabel.removeCallbacks(mBlinkRunnable);
        mLabel.removeCallbacks(mNotificationRunnable);
        // mCamera is null here if onStop already released it.
        if (mCamera != null) {
            mCamera.release();
        }
        mPlayer.release();
    }

    /**
     * The camera is let go while the screen is not shown, so other apps can open it, and opened
     * again in onRestart; surfaceCreated then starts its preview.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (mCamera != null) {
            mCamera.release();
            mCamera = null;
        }
        // Stops the autofocus loop, because run() would otherwise call the camera after it has
        // been released.
        mSurface.removeCallbacks(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mCamera = Camera.open();
    }

    /**
     * Carries no extras; ScanResultActivity's rescan button also uses it, adding
     * FLAG_ACTIVITY_FORWARD_RESULT.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, ScanActivity.class);
        return intent;
    }

    @Override
    protected ScanPresenter onCreatePresenter() {
        return new ScanPresenter(this);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // Views are bound here, right after setContentView, so the lines below can use them.
        ButterKnife.bind(this);
        mSurface.getHolder().addCallback(this);
        mSurface.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        mCamera.setPreviewCallback(this);
        try {
            // Loads the beep from the app's raw resources by package name and resource id; a
            // failure is only logged, and scanning goes on.
            mPlayer.setDataSource(this, Uri.parse(String.format("android.resource://%s/%d", getPackageName(), R.raw.beep)));
            mPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mTake.setVisibility(View.GONE);
        mLabel.postDelayed(mBlinkRunnable, 20000);
        mLabel.postDelayed(mNotificationRunnable, 40000);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Camera.Parameters parameters = mCamera.getParameters();
        // Picks the supported preview size closest to the container's size. Null only when the
        // camera lists no sizes, and then the screen closes.
        SizePair sizePair = selectSizePair(
                mCamera,
                mContainer.getWidth(),
                mContainer.getHeight()
        );
        if (null == sizePair) {
            finish();
            return;
        }
        Camera.Size size = sizePair.previewSize();
        mPreviewSize = size;
        parameters.setPreviewSize(size.width, size.height);

        int viewWidth = mSurface.getWidth();
        int viewHeight = mSurface.getHeight();
        float scale;
        float dx;
        float dy;
        // Scales the preview so it covers the surface. Cross-multiplying compares the aspect
        // ratios, the tighter side sets the scale and the other side overflows. A 1280x720 preview
        // in a 1080x1920 view gives 1280*1920 > 720*1080, so scale = 1920/720 = 2.667 and the
        // surface becomes 3413x1920, centered and cropped at the sides.
        if (size.width * viewHeight > size.height * viewWidth) {
            scale = ((float) viewHeight) / size.height;
            dx = 0.5f * (viewWidth - size.width * scale);
            dy = 0f;
        } else {
            scale = ((float) viewWidth) / size.width;
            dx = 0f;
            dy = 0.5f * (viewHeight - size.height * scale);
        }
        mScale = scale;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mSurface.getLayoutParams();
        layoutParams.width = Math.round(size.width * scale);
        layoutParams.height = Math.round(size.height * scale);
        layoutParams.gravity = Gravity.CENTER;
        mSurface.setLayoutParams(layoutParams);
        try {
            // A failure here is only logged.
            mCamera.setPreviewDisplay(holder);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Centers the scan view's box in the container, then converts it to preview pixels by
        // dividing x by viewWidth/previewWidth and y by viewHeight/previewHeight. With a 1080x1920
        // container and view, a 600x300 box and a 1280x720 preview, l=240, t=810, r=840, b=1110
        // become 284, 303, 995, 416.
        int t = (mContainer.getHeight() - mScan.getHeight()) / 2;
        int b = t + mScan.getHeight();
        int l = (mContainer.getWidth() - mScan.getWidth()) / 2;
        int r = l + mScan.getWidth();
        double proportion = (double) viewWidth / mPreviewSize.width;
        double hproportion = (double) viewHeight / mPreviewSize.height;
        l = (int) (l / proportion);
        t = (int) (t / hproportion);
        r = (int) (r / proportion);
        b = (int) (b / hproportion);
        mROI[0] = l;
        mROI[1] = t;
        mROI[2] = r;
        mROI[3] = b;
        // NV21 is the format the snapshot in onPreviewFrame assumes when it wraps frames in
        // YuvImage.
        parameters.setPreviewFormat(ImageFormat.NV21);
        List<String> focusModes = parameters.getSupportedFocusModes();
        boolean isFocusInterval = false;
        // Modes are tried in a fixed order and the first supported one wins. Auto and macro get
        // the periodic refocus from run(), and continuous video gets it only from API 14 on. The
        // remaining modes get no refocus loop, and if none is supported the camera's default mode
        // stays.
        if (setFocusModeIfSupported(Camera.Parameters.FOCUS_MODE_AUTO, focusModes, parameters)) {
            isFocusInterval = true;
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        } else if (setFocusModeIfSupported(Camera.Parameters.FOCUS_MODE_MACRO, focusModes, parameters)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_MACRO);
            isFocusInterval = true;
        } else if (setFocusModeIfSupported(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO, focusModes, parameters)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            isFocusInterval = Build.VERSION_CODES.ICE_CREAM_SANDWICH <= Build.VERSION.SDK_INT;
        } else if (setFocusModeIfSupported(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE, focusModes, parameters)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        } else if (setFocusModeIfSupported(Camera.Parameters.FOCUS_MODE_EDOF, focusModes, parameters)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_EDOF);
        } else if (setFocusModeIfSupported(Camera.Parameters.FOCUS_MODE_INFINITY, focusModes, parameters)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_INFINITY);
        }

        // Parameters must be applied before startPreview. setDisplayOrientation rotates only what
        // is shown, not the frame bytes given to onPreviewFrame. The preview callback is set
        // again here, since surfaceDestroyed clears it.
        mCamera.setParameters(parameters);
        mCamera.setDisplayOrientation(90);
        mCamera.setPreviewCallback(this);
        mCamera.startPreview();
        // Starts the refocus loop; run() reposts itself from then on.
        if (isFocusInterval) {
            mSurface.postDelayed(this, FOCUS_INTERVAL);
        }
    }

    /**
     * Rotates an NV21 frame 90 degrees clockwise into a new buffer of the same size, so the output
     * is imageHeight wide and imageWidth tall. The Y plane is read column by column from the
     * bottom row up. For example, a 4x2 frame of 12 bytes becomes a 2x4 frame.
     */
    private byte[] rotateYUV420Degree90(byte[] data, int imageWidth, int imageHeight) {
        byte [] yuv = new byte[imageWidth*imageHeight*3/2];
        // Rotate the Y luma
        int i = 0;
        for (int x = 0; x < imageWidth; x++) {
            for (int y = imageHeight-1; y >= 0; y--) {
                yuv[i] = data[y*imageWidth+x];
                i++;
            }
        }
        // Rotate the U and V color components
        i = imageWidth*imageHeight*3/2-1;
        // Chroma is written from the end of the buffer backwards, two bytes per step, so each
        // interleaved pair keeps its byte order while the grid of pairs turns.
        for (int x = imageWidth-1; x > 0; x=x-2) {
            for (int y = 0; y < imageHeight/2; y++) {
                yuv[i] = data[(imageWidth*imageHeight)+(y*imageWidth)+x];
                i--;
                yuv[i] = data[(imageWidth*imageHeight)+(y*imageWidth)+(x-1)];
                i--;
            }
        }
        return yuv;
    }

    /**
     * Looks for an exact match in the supported list and, if one is found, already sets it on
     * parameters; returns whether it did.
     */
    private boolean setFocusModeIfSupported(String requestFocusMode, List<String> focusModes, Camera.Parameters parameters) {
        boolean supported = false;
        for (String focusMode : focusModes) {
            if (focusMode.equals(requestFocusMode)) {
                supported = true;
                parameters.setFocusMode(focusMode);
                break;
            }
        }
        return supported;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    /**
     * Stops the preview, drops the frame callback that surfaceCreated sets again, and ends the
     * refocus loop.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.setPreviewCallback(null);
            mSurface.removeCallbacks(this);
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (!mIsRecognizing) {
            // The recognizer is created lazily on the first frame because it needs the ROI and
            // preview size that surfaceCreated sets. A nonzero Init result closes the screen and
            // drops the recognizer, so no later frame reaches it.
            if (mAPI == null) {
                mAPI = new LPR();
                if (0 != mAPI.Init(this,
                        mROI[0], mROI[1], mROI[2], mROI[3],
                        mPreviewSize.width, mPreviewSize.height, ((YunShopApplication) getApplication()).getLRPPath().getAbsolutePath())) {
                    mAPI = null;
                    finish();
                    return;
                }
            }
            // VideoRec gets the raw unrotated frame with the preview width and height, and its
            // bytes are decoded as GB2312. Any exception goes to onError, which reaches the error
            // callback below.
            Observable<String> observable = Observable.create((emitter) -> {
                try {
                    String result = new String(mAPI.VideoRec(data, mPreviewSize.width, mPreviewSize.height, 1), "gb2312");
                    emitter.onNext(result);
                } catch (Exception e) {
                    emitter.onError(e);
                }
                emitter.onComplete();
            });
            // Both callbacks clear mIsRecognizing so that a later frame can start a new task; a
            // result that showScanResult accepts closes the screen instead.
            TaskFragment.startTask(this, observable, o -> {
                showScanResult(o);
                mIsRecognizing = false;
            }, t -> {
                mIsRecognizing = false;
                t.printStackTrace();
            }, false);
            // Set once the task has been handed off; frames keep arriving and skip the block above
            // until a callback clears it.
            mIsRecognizing = true;
        }
        // Crops the ROI from the unrotated NV21 frame, compresses it at quality 100 and decodes it
        // back into a Bitmap for mPreview.
        if (mNeedTake) {
            mNeedTake = false;
            YuvImage image = new YuvImage(data, ImageFormat.NV21, mPreviewSize.width, mPreviewSize.height, null);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            Rect rect = new Rect(mROI[0], mROI[1], mROI[2], mROI[3]);
            image.compressToJpeg(rect, 100, out);
            byte[] array = out.toByteArray();
            Bitmap bitmap = BitmapFactory.decodeByteArray(array, 0, array.length, null);
            mPreview.setImageBitmap(bitmap);
        }
    }

    /**
     * Blank or whitespace-only results are ignored, so scanning goes on. Otherwise the beep plays
     * and only the text before the first comma is passed on: "abc,def" yields "abc". A result made
     * only of commas, such as ",,", splits to an empty array, so nothing opens after the beep.
     * FLAG_ACTIVITY_FORWARD_RESULT lets ScanResultActivity's setResult reach whoever started this
     * screen for a result.
     */
    private void showScanResult(String result) {
        if (!TextUtils.isEmpty(result) && !TextUtils.isEmpty(result.trim())) {
            mPlayer.start();
            String[] splited = result.split(",");
            if (splited.length > 0) {
                Intent intent = ScanResultActivity.createIntent(this, splited[0]);
                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * Refocus loop: cancels any focus in progress, starts a new one with no callback and reposts
     * itself on mSurface every FOCUS_INTERVAL. onStop and surfaceDestroyed remove it from
     * mSurface.
     */
    @Override
    public void run() {
        mCamera.cancelAutoFocus();
        mCamera.autoFocus(null);
        mSurface.postDelayed(this, FOCUS_INTERVAL);
    }

    /**
     * Only raises the flag; the capture happens on the next preview frame.
     */
    @OnClick(R.id.take)
    public void onClick(View view) {
        mNeedTake = true;
    }

    /**
     * Returns the pair whose preview size has the smallest sum of width and height differences
     * from the desired size, and the first one on a tie. For a 1080x1920 container, 1920x1080
     * scores 840+840=1680 and 1280x720 scores 200+1200=1400, so 1280x720 wins. Returns null on an
     * empty list.
     */
    private static SizePair selectSizePair(Camera camera, int desiredWidth, int desiredHeight) {
        List<SizePair> validPreviewSizes = generateValidPreviewSizeList(camera);
        SizePair selectedPair = null;
        int minDiff = Integer.MAX_VALUE;
        for (SizePair sizePair : validPreviewSizes) {
            Camera.Size size = sizePair.previewSize();
            int diff = Math.abs(size.width - desiredWidth) + Math.abs(size.height - desiredHeight);
            if (diff < minDiff) {
                selectedPair = sizePair;
                minDiff = diff;
            }
        }
        return selectedPair;
    }

    /**
     * Keeps each preview size, at most once, whose aspect ratio is within tolerance of some
     * picture size, paired with the first such picture size. If none match, every preview size is
     * returned with a null picture size.
     */
    private static List<SizePair> generateValidPreviewSizeList(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        List<Camera.Size> supportedPreviewSizes = parameters.getSupportedPreviewSizes();
        List<Camera.Size> supportedPictureSizes = parameters.getSupportedPictureSizes();
        List<SizePair> validPreviewSizes = new ArrayList<>();
        for (Camera.Size previewSize : supportedPreviewSizes) {
            float previewAspectRatio = (float) previewSize.width / (float) previewSize.height;
            for (Camera.Size pictureSize : supportedPictureSizes) {
                float pictureAspectRatio = (float) pictureSize.width / (float) pictureSize.height;
                if (Math.abs(previewAspectRatio - pictureAspectRatio) < ASPECT_RATIO_TOLERANCE) {
                    validPreviewSizes.add(new SizePair(previewSize, pictureSize));
                    break;
                }
            }
        }
        if (validPreviewSizes.size() == 0) {
            for (Camera.Size previewSize : supportedPreviewSizes) {
                SizePair sizePair = new SizePair(previewSize, null);
                validPreviewSizes.add(sizePair);
            }
        }
        return validPreviewSizes;
    }

    /**
     * Pairs a preview size with a picture size of matching aspect ratio; the picture size is null
     * in the fallback list.
     */
    private static class SizePair {

        private Camera.Size mPreview;
        private Camera.Size mPicture;

        public SizePair(Camera.Size previewSize, Camera.Size pictureSize) {
            mPreview = previewSize;
            if (pictureSize != null) {
                mPicture = pictureSize;
            }
        }

        public Camera.Size previewSize() {
            return mPreview;
        }

        public Camera.Size pictureSize() {
            return mPicture;
        }
    }
}
