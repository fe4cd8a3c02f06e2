package com.sytera.dungeons;

import android.content.Context;

/**
 * Stand-in for the billing service, which is not part of this build. There is no store to reach:
 * it answers unpaid. Billing is never supported and no request is sent, so nothing is ever bought
 * through it.
 */
public class BillingService {

	/**
	 * A purchase request, named in the observer's callback.
	 */
	public static class RequestPurchase {
		public String mProductId;
	}

	/**
	 * A request for the owned items, named in the observer's callback.
	 */
	public static class RestoreTransactions {
	}

	public void setContext(Context context) {
	}

	/**
	 * False: no billing service could be reached.
	 */
	public boolean checkBillingSupported() {
		return false;
	}

	/**
	 * False: the purchase could not be requested.
	 */
	public boolean requestPurchase(String productId, String developerPayload) {
		return false;
	}

	/**
	 * False: nothing to restore from.
	 */
	public boolean restoreTransactions() {
		return false;
	}

	public void unbind() {
	}
}
