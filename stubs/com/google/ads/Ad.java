package com.google.ads;

/**
 * Stand-in for the ad SDK's Ad type (the SDK is not served by any registry): an ad that a listener
 * is told about.
 */
public interface Ad {
}
