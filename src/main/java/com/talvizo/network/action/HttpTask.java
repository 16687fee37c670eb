/*
 * Declares a request that callers set up with a method, parameters and files before calling
 * execute. The is* methods report per-request options such as signing and caching.
 */
package com.talvizo.network.action;

import java.io.File;
import java.util.List;

/**
 * 网络请求接口，设置请求相关的参数并发起请求
 */
public interface HttpTask {

    /**
     * 设置请求类型，在调用execute方法前使用
     */
    void setMethod(RequestMethod method);

    void setTag(String tag);

    void addParam(String key, String value);

    void addFile(String name, File file);

    void addFiles(String name, List<File> files);

    String getUrl();

    boolean isShowLoading();

    boolean isCacheEnabled();

    boolean isWholeJsonResult();

    boolean isSigned();

    /**
     * 发起请求
     */
    void execute();
}
