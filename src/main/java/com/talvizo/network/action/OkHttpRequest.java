/*
 * Sends one HTTP request through a shared OkHttp client and reports the outcome to a
 * RequestListener on the main thread. Callers add params and files, pick a method, then call
 * execute. execute posts a start event and dispatches to the GET, form POST or multipart upload
 * path, and each path first adds the common params and a sign. OkHttp runs the call on its own
 * thread, and the callbacks turn results into Messages for a main-looper Handler that invokes the
 * listener. executeDownload is a separate entry point that fetches a full URL into memory and
 * reports progress as it reads.
 */
package com.talvizo.network.action;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.talvizo.network.RootApp;
import com.talvizo.network.util.DeviceUtil;
import com.talvizo.network.util.SignUtil;
import com.talvizo.network.common.ApiConstant;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpRequest implements HttpTask {

    /**
     * One client is shared by every instance, so all requests share its connection pool and
     * dispatcher; connect, read and write each time out after 60 seconds.
     */
    private static okhttp3.OkHttpClient CLIENT = new okhttp3.OkHttpClient
            .Builder()
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .build();
    /**
     * POST is used unless setMethod is called before execute.
     */
    private RequestMethod method = RequestMethod.POST;
    private RequestListener listener;
    private String url;
    /**
     * Holds the caller params and, on the signed paths, the common params and sign that are added
     * right before sending.
     */
    private HashMap<String, String> params;
    /**
     * Form key and file pairs, so several files can go under one key.
     */
    private List<Map.Entry<String, File>> files;

    /**
     * Filled from params only in executePost.
     */
    private FormBody.Builder formBuilder;

    public OkHttpRequest(RequestListener listener, String url) {
        // listener may be null, in which case handleMessage drops every event.
        this.listener = listener;
        this.url = url;
        params = new HashMap<String, String>();
        files = new ArrayList<Map.Entry<String, File>>();
        formBuilder = new FormBody.Builder();
    }

    @Override
    public void addParam(String key, String value) {
        params.put(key, value);
    }

    @Override
    public void addFile(String formKey, File file) {
        // Entries keep insertion order and may repeat formKey, and each entry becomes its own
        // multipart part.
        files.add(new AbstractMap.SimpleEntry<String, File>(formKey, file));
    }

    @Override
    public void addFiles(String name, List<File> files) {
        // Each file becomes its own entry under the same name; only executeUpload reads these
        // entries.
        for (File file : files) {
            this.files.add(new AbstractMap.SimpleEntry<String, File>(name, file));
        }
    }

    @Override
    public void execute() {
        // The start message is queued before the call is enqueued, so the listener gets onStart
        // before any result from this call.
        notifyStart();
        switch (method) {
            case GET:
                executeGet();
                break;
            case POST:
                executePost();
                break;
            case UPLOAD:
                executeUpload();
                break;
            default:
                break;
        }
    }

    private void executeGet() {
        // isSigned always returns true here, so the common params and sign are added on every GET.
        if (isSigned()) {
            addCommonParams();
        }
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(buildGetUrl());
        requestBuilder.get();
        Request request = requestBuilder.build();
        Call call = CLIENT.newCall(request);
        // enqueue returns at once; the response or the failure arrives later on an OkHttp thread
        // in StringCallback.
        call.enqueue(new StringCallback());
    }

    private String buildGetUrl() {
        StringBuilder urlBuilder = new StringBuilder();
        // Builds ApiConstant.apiUrl + url + ?k1=v1&k2=v2 with each value percent-encoded; pairs follow
        // HashMap order, which the sign does not depend on.
        urlBuilder.append(ApiConstant.apiUrl).append(url).append("?");
        for (String key : params.keySet()) {
            urlBuilder.append(key).append("=").append(Uri.encode(params.get(key))).append("&");
        }
        // Cuts the trailing ampersand; only values are encoded, not keys. For example, url /a with
        // params {x=1 2} gives apiUrl + /a?x=1%202. Because the common params are always added
        // first, at least one & exists to cut.
        return urlBuilder.substring(0, urlBuilder.toString().lastIndexOf("&"));
    }

    private void executePost() {
        if (isSigned()) {
            addCommonParams();
        }
        Request.Builder requestBuilder = new Request.Builder();
        // Form fields follow HashMap iteration order, and FormBody form-encodes each name and
        // value.
        for (String key : params.keySet()) {
            formBuilder.add(key, params.get(key));
        }
        RequestBody requestBody = formBuilder.build();
        requestBuilder.url(ApiConstant.apiUrl + url);
        Request request = requestBuilder.post(requestBody).build();
        Call call = CLIENT.newCall(request);
        call.enqueue(new StringCallback());
    }

    private void executeUpload() {
        if (isSigned()) {
            addCommonParams();
        }
        // 编码格式为 MULTIPART_FROM_DATA
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // 追加参数
        if (params != null && params.size() > 0) {
            for (String key : params.keySet()) {
                builder.addFormDataPart(key, params.get(key));
            }
        }
        // 追加文件
        if (files.size() > 0) {
            for (Map.Entry<String, File> entry : files) {
                File file = entry.getValue();
                // Each part carries the file's name and the type application/octet-stream; OkHttp
                // reads the file content when the body is written, not at this point.
                builder.addFormDataPart(entry.getKey(), file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file));
            }
        }
        RequestBody body = builder.build();
        Request request = new Request.Builder()
                .url(ApiConstant.apiUrl + url)
                .post(body)
                .build();
        Call call = CLIENT.newCall(request);
        call.enqueue(new StringCallback());
    }

    /**
     * Uses url as the whole address, with no ApiConstant.apiUrl prefix, no method switch and no common
     * params or sign.
     */
    public void executeDownload() {
        notifyStart();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(this.url).build();
        Request request = requestBuilder.build();
        Call call = CLIENT.newCall(request);
        // Results arrive in DownloadCallback, which buffers the whole body in memory before
        // reporting it.
        call.enqueue(new DownloadCallback());
    }

    private void addCommonParams() {
        // The timestamp is in milliseconds, so two signed requests differ in sign even when their
        // other params match.
        params.put("appid", ApiConstant.APP_ID);
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        // Needs RootApp to have run onCreate so that a Context is available.
        params.put("platformID", DeviceUtil.getDeviceId(RootApp.getInstance()));
        // The sign must be put last so it covers appid, timestamp, platformID and every caller
        // param; signParams reads the map before sign is in it.
        params.put("sign", SignUtil.signParams(params));
    }
    //-----------消息-----------

    private class StringCallback implements okhttp3.Callback {

        @Override
        public void onFailure(Call call, IOException e) {
            // Network errors, timeouts and cancellation all arrive here and reach the listener
            // only as a failure with the url.
            notifyFailure();
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // Any HTTP status with a non-empty body, error codes included, is passed on as
            // success; an empty body produces no callback at all.
            try {
                String data = response.body().string();
                if (!TextUtils.isEmpty(data)) {
                    notifySuccess(stripBom(data));
                }
            } catch (Exception e) {
                // An exception while reading the body, such as a dropped connection, is reported
                // as a failure.
                notifyFailure();
            }
        }
    }

    private class DownloadCallback implements okhttp3.Callback {

        @Override
        public void onFailure(Call call, IOException e) {
            notifyFailure();
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // contentLength is -1 when the server sends no length, and that -1 is passed on as
            // total.
            long totalLength = response.body().contentLength();
            InputStream inputStream = response.body().byteStream();
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            try {
                byte[] buf = new byte[2048];
                int len;
                long sum = 0;
                // Reads up to 2048 bytes per pass and posts progress after each pass, so a
                // 10000-byte body gives at least five progress events, the last with sum 10000.
                while ((len = inputStream.read(buf)) != -1) {
                    byteArrayOutputStream.write(buf, 0, len);
                    sum += len;
                    notifyProgress(sum, totalLength);
                }
                byteArrayOutputStream.flush();
                // The complete body is handed over as one array only after the stream ends.
                notifyDownloadSuccess(byteArrayOutputStream.toByteArray());
            } catch (IOException e) {
                notifyFailure();
            } finally {
                // Both streams are closed whether reading succeeded or failed; errors on close are
                // only logged.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                try {
                    byteArrayOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void notifyStart() {
        // Every notify method goes through the main-looper Handler, so the listener always runs on
        // the main thread, whatever thread sent the message.
        Message msg = new Message();
        msg.what = RequestListener.TYPE_START;
        handler.sendMessage(msg);
    }

    private void notifyProgress(long sum, long total) {
        Message msg = new Message();
        msg.what = RequestListener.TYPE_PROGRESS;
        Bundle bundle = new Bundle();
        // The keys sum and total must match the keys read in handleMessage.
        bundle.putLong("sum", sum);
        bundle.putLong("total", total);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    private void notifyDownloadSuccess(byte[] data) {
        Message msg = new Message();
        msg.what = RequestListener.TYPE_DOWNLOAD_SUCCESS;
        msg.obj = data;
        handler.sendMessage(msg);
    }

    private void notifySuccess(String response) {
        Message msg = new Message();
        msg.what = RequestListener.TYPE_SUCCESS;
        msg.obj = response;
        handler.sendMessage(msg);
    }

    private void notifyFailure() {
        Message msg = new Message();
        msg.what = RequestListener.TYPE_FAILURE;
        handler.sendMessage(msg);
    }

    /**
     * Bound to the main looper, so each listener callback runs on the main thread; the switch maps
     * each TYPE_ code to one listener method and skips the call when listener is null.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RequestListener.TYPE_START:
                    if (listener != null) {
                        listener.onStart(OkHttpRequest.this);
                    }
                    break;

                case RequestListener.TYPE_PROGRESS:
                    if (listener != null) {
                        Bundle data = msg.getData();
                        long sum = data.getLong("sum");
                        long total = data.getLong("total");
                        // Progress and failure pass the url rather than the task.
                        listener.onProgress(url, sum, total);
                    }
                    break;

                case RequestListener.TYPE_SUCCESS:
                    if (listener != null) {
                        String response = (String) msg.obj;
                        listener.onSuccess(OkHttpRequest.this, response);
                    }
                    break;
                case RequestListener.TYPE_DOWNLOAD_SUCCESS:
                    if (listener != null) {
                        byte[] response = (byte[]) msg.obj;
                        listener.onDownloadSuccess(OkHttpRequest.this, response);
                    }
                    break;
                case RequestListener.TYPE_FAILURE:
                    if (listener != null) {
                        listener.onFailure(url);
                    }
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    public void setMethod(RequestMethod method) {
        this.method = method;
    }

    @Override
    public String getUrl() {
        // For GET, POST and upload this is the path appended to ApiConstant.apiUrl, while
        // executeDownload uses it as the full address.
        return url;
    }

    private static String stripBom(String jsonData) {
        // Removes one leading U+FEFF byte order mark so that parsers of the response see its first
        // real character.
        return jsonData != null && jsonData.startsWith("\uFEFF") ? jsonData.substring(1) : jsonData;
    }

    //-----------配置-----------

    @Override
    public void setTag(String tag) {

    }

    /**
     * No loading indicator, cache or whole-result mode is offered; these getters return fixed
     * values.
     */
    @Override
    public boolean isShowLoading() {
        return false;
    }

    @Override
    public boolean isCacheEnabled() {
        return false;
    }

    @Override
    public boolean isWholeJsonResult() {
        return false;
    }

    @Override
    public boolean isSigned() {
        // Always true, so every GET, POST and upload is signed.
        return true;
    }

}
