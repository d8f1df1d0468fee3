package com.google.ads;

/**
 * Stand-in for the ad SDK's request. The stand-in never fails a request, so ErrorCode has no
 * values.
 */
public class AdRequest {
	public enum ErrorCode {
	}
}
