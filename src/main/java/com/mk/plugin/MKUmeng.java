/*
 * Static entry points for event logging (plain, with a name, or with a string map), feedback and
 * package updates; the bodies shown do nothing.
 */
package com.mk.plugin;

import java.util.HashMap;

/**
 * 友盟
 */
public class MKUmeng {
    public static void logEvent(String event) {
    }

    public static void logEvent(String event, String name) {
    }

    public static void logEvent(String event, HashMap<String, String> params) {
    }

    public static void showFeedback() {

    }

    public static void updatePackage() {

    }

    public static void forceUpdatePackage() {

    }
}
