/*
 * Exposes three native entry points from the LPRecognition library, which the static block loads
 * when the class is first initialized.
 */
package com.evravan;

import android.content.Context;

public class LPR {

    static {
        System.loadLibrary("LPRecognition");
    }

    public native int Init(Context context, int width, int height, int bufBytes, int bitCount, int karok, int sxqy, String license);

    public native byte[] VideoRec(byte[] yuvData, int ftype, int mWidth, int m_height);

    public native byte[] DetectLPR(short[] wavData, int isStart, int sampleRate, String config);

}
