package com.sytera.dungeons;

import android.content.Context;

/**
 * Stand-in for the billing service's response handler: it hands purchase reports to the one
 * registered observer. The stand-in billing service reports none; a report comes only from a
 * caller of purchaseResponse.
 */
public class ResponseHandler {

	private static PurchaseObserver sPurchaseObserver;

	public static synchronized void register(PurchaseObserver observer) {
		sPurchaseObserver = observer;
	}

	public static synchronized void unregister(PurchaseObserver observer) {
		sPurchaseObserver = null;
	}

	/**
	 * Records a purchased item in the PurchaseDatabase, then tells the observer.
	 */
	public static void purchaseResponse(Context context, Consts.PurchaseState purchaseState,
			String productId, long purchaseTime, String developerPayload) {
		PurchaseDatabase db = new PurchaseDatabase(context);
		db.addPurchase(productId);
		db.close();
		synchronized (ResponseHandler.class) {
			if (sPurchaseObserver != null) {
				sPurchaseObserver.postPurchaseStateChange(purchaseState, productId, 1, purchaseTime,
						developerPayload);
			}
		}
	}
}
