package com.mk.plugin;

/**
 * 事件统计 Facebook 类
 */
public class MKFacebook {
    /**
     * Empty body, so every event passed in is dropped without effect.
     */
    public static void logEvent(String event) {
    }
}
