/*
 * Receives the bytes written so far, the total length, and whether the two are equal.
 */
package com.valrira.mmce.net.progress;

/**
 * 上传进度回调，在网络线程中调用
 */
public interface ProgressRequestListener {
    void onRequestProgress(long bytesWritten, long contentLength, boolean done);
}
