/*
 * Lists the three request kinds that OkHttpRequest dispatches on in execute.
 */
package com.talvizo.network.action;

/**
 * http请求类型
 */
public enum RequestMethod {
    GET, POST, UPLOAD
}
