package com.mk.plugin;

/**
 * 事件统计 Flurry 类
 */
public class MKFlurry {
    /**
     * Empty body, so every event passed in is dropped without effect.
     */
    public static void logEvent(String event) {
    }
}
