// Stands in for Tencent X5's WebSettings, handing on to the system WebSettings (plugin and app cache are gone there).
package com.tencent.smtt.sdk;

public class WebSettings {

    public static final int LOAD_DEFAULT = -1;

    public enum PluginState { ON }

    private final android.webkit.WebSettings settings;

    WebSettings(android.webkit.WebSettings settings) {
        this.settings = settings;
    }

    public void setJavaScriptEnabled(boolean enabled) {
        settings.setJavaScriptEnabled(enabled);
    }

    /**
     * Plugin state and the two app cache settings below are dropped here, whereas Tencent X5
     * passes them on to its web engine.
     */
    public void setPluginState(PluginState state) {
    }

    public void setCacheMode(int mode) {
        settings.setCacheMode(mode);
    }

    public void setDomStorageEnabled(boolean enabled) {
        settings.setDomStorageEnabled(enabled);
    }

    public void setDatabaseEnabled(boolean enabled) {
        settings.setDatabaseEnabled(enabled);
    }

    public void setAppCachePath(String path) {
    }

    public void setAppCacheEnabled(boolean enabled) {
    }

    public void setUseWideViewPort(boolean use) {
        settings.setUseWideViewPort(use);
    }

    public void setLoadWithOverviewMode(boolean overview) {
        settings.setLoadWithOverviewMode(overview);
    }
}
