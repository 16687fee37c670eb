/*
 * Receives the events of a request's life: its start, download progress, a string or byte result,
 * and failure.
 */
package com.talvizo.network.action;

public interface RequestListener {

    /**
     * Message codes that OkHttpRequest uses to route each event through its main-thread Handler,
     * so each code must be distinct.
     */
    int TYPE_START = 0;
    int TYPE_PROGRESS = 1;
    int TYPE_SUCCESS = 2;
    int TYPE_DOWNLOAD_SUCCESS = 3;
    int TYPE_FAILURE = 4;

    /**
     * 开始调用
     */
    void onStart(HttpTask task);

    /**
     * 进度变化
     *
     * @param current 当前进度
     * @param total   总进度
     */
    void onProgress(String url, long current, long total);

    /**
     * 获取字符串数据
     */
    void onSuccess(HttpTask task, String response);

    /**
     * 获取byte[]数据
     */

    void onDownloadSuccess(HttpTask task, byte[] bytes);

    /**
     * 调用失败
     */
    void onFailure(String url);
}
