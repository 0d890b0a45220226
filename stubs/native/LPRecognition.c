/*
 * Small stand-in for libLPRecognition, the licensed native licence-plate recognition engine
 * behind com.evravan.LPR, which cannot be had here. It recognises nothing: Init always refuses
 * (returns non-zero; there is no licence key and nothing makes it accept), and VideoRec and
 * DetectLPR return empty byte arrays.
 */
#include <jni.h>

JNIEXPORT jint JNICALL
Java_com_evravan_LPR_Init(JNIEnv *env, jobject thiz, jobject context, jint width, jint height,
                          jint bufBytes, jint bitCount, jint karok, jint sxqy, jstring license)
{
    return -1;
}

JNIEXPORT jbyteArray JNICALL
Java_com_evravan_LPR_VideoRec(JNIEnv *env, jobject thiz, jbyteArray yuvData, jint ftype,
                              jint mWidth, jint m_height)
{
    return (*env)->NewByteArray(env, 0);
}

JNIEXPORT jbyteArray JNICALL
Java_com_evravan_LPR_DetectLPR(JNIEnv *env, jobject thiz, jshortArray wavData, jint isStart,
                               jint sampleRate, jstring config)
{
    return (*env)->NewByteArray(env, 0);
}
