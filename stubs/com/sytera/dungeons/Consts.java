package com.sytera.dungeons;

/**
 * Stand-in for the billing service's constants: only the states and response codes that
 * InAppClass reads.
 */
public class Consts {

	public enum PurchaseState {
		PURCHASED
	}

	public enum ResponseCode {
		RESULT_OK,
		RESULT_USER_CANCELED
	}
}
