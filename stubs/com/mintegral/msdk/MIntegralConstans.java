package com.mintegral.msdk;

/**
 * Stand-in for the Mintegral ad SDK's constants, which no registry here serves: only the member
 * that this project reads.
 */
public class MIntegralConstans {

	public static final boolean DEBUG = false;
}
