/*
 * Stand-in for the ad network's SDK: handed to onError when a load fails.
 */
package com.facebook.ads;

/**
 * Carries no code or message here, unlike the SDK's AdError, which has both.
 */
public class AdError {
}
