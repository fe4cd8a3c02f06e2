/*
 * Drives the one-product purchase flow. If the levels aren't owned yet, onCreate wires a
 * BillingService, a response observer and a purchase database, loads owned product ids in the
 * background and asks billing to restore past transactions. Purchase results arrive through the
 * observer, which writes PURCHASED_LEVELS once the unlock product is bought, and
 * hasPurchasedLevels reads that flag back. buyLevels starts a purchase, and onDestroy releases
 * what onCreate opened.
 */
package com.sytera.stickmanstunts;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.sytera.dungeons.BillingService;
import com.sytera.dungeons.Consts;
import com.sytera.dungeons.PurchaseDatabase;
import com.sytera.dungeons.PurchaseObserver;
import com.sytera.dungeons.ResponseHandler;

import java.util.HashSet;
import java.util.Set;

/**
 * Billing wrapper for the single unlock-all-levels product. Ownership is kept as PURCHASED_LEVELS
 * in the "BMXGame" preferences. Once that is true, onCreate skips all billing setup and the
 * billing fields stay null.
 */
public class InAppClass {

    private BillingService mBillingService;
    private InAppPurchaseObserver mInAppPurchaseObserver;
    private PurchaseDatabase mPurchaseDatabase;
    private Cursor mOwnedItemsCursor;
    private Handler mHandler;
    private Activity activity;
    /**
     * Product ids known to be owned, filled from the database load and from purchase callbacks.
     */
    private Set<String> mOwnedItems = new HashSet<String>();

    public InAppClass(Activity a) {
        activity = a;
    }

    public boolean hasPurchasedLevels() {

        // Mode 0 is MODE_PRIVATE; a missing key counts as not purchased.
        final SharedPreferences settings = activity.getSharedPreferences(
                AndroidSettings.PREFS_NAME, 0);
        boolean purchased = settings.getBoolean("PURCHASED_LEVELS", false);
        return (purchased);
    }

    public void onDestroy() {
        if (mPurchaseDatabase != null) {
            mPurchaseDatabase.close();
        }
        // The database and the service are created together in onCreate, so a non-null database
        // means there is a service to unbind.
        if (mPurchaseDatabase != null) {
            mBillingService.unbind();
        }
        // Swallows any exception from unregistering, so teardown goes on whether or not onCreate
        // built the observer.
        try {
            ResponseHandler.unregister(mInAppPurchaseObserver);
        } catch (Exception e) {
        }

        System.gc();
    }

    private static final String TAG = "InApp";

    /**
     * Key in the activity's own preferences, separate from the PREFS_NAME file, marking that a
     * restore has already succeeded.
     */
    private static final String DB_INITIALIZED = "db_initialized";

    /**
     * Ids passed to activity.showDialog; if showing throws, a Toast is shown instead.
     */
    private static final int DIALOG_CANNOT_CONNECT_ID = 1;
    private static final int DIALOG_BILLING_NOT_SUPPORTED_ID = 2;

    /**
     * Whether a catalog product is MANAGED or UNMANAGED.
     */
    private static enum Managed {
        MANAGED, UNMANAGED
    };

    /**
     * Receives the billing callbacks and records completed purchases.
     */
    private class InAppPurchaseObserver extends PurchaseObserver {
        public InAppPurchaseObserver(Handler handler) {
            super(activity, handler);
        }

        @Override
        public void onBillingSupported(boolean supported) {
            if (BuildConfig.DEBUG) {
                Log.i(TAG, "supported: " + supported);
            }
            // Supported billing leads to a restore only if none has succeeded before, via
            // restoreDatabase.
            if (supported) {
                restoreDatabase();
            } else {
                try {
                    activity.showDialog(DIALOG_BILLING_NOT_SUPPORTED_ID);
                } catch (Exception e) {
                    Toast.makeText(activity, "Billing not supported", Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onPurchaseStateChange(Consts.PurchaseState purchaseState,
                                          String itemId, int quantity, long purchaseTime,
                                          String developerPayload) {
            Log.v(TAG, "response " + itemId);
            if (BuildConfig.DEBUG) {
                Log.i(TAG, "onPurchaseStateChange() itemId: " + itemId + " " + purchaseState);
            }
            // Only PURCHASED states add to ownership. The unlock product also persists the flag
            // with a synchronous commit, so hasPurchasedLevels sees it and the next onCreate skips
            // billing setup.
            if (purchaseState == Consts.PurchaseState.PURCHASED) {
                mOwnedItems.add(itemId);
                Log.v(TAG, "bought " + itemId);
                if (itemId.equals(UNLOCK_ALL_LEVELS)) {
                    final SharedPreferences settings = activity.getSharedPreferences(
                            AndroidSettings.PREFS_NAME, 0);
                    final SharedPreferences.Editor edit = settings.edit();
                    edit.putBoolean("PURCHASED_LEVELS", true);
                    edit.commit();
                }
            }
            // Refreshes the owned-items cursor after every state change, purchased or not.
            mOwnedItemsCursor.requery();
        }

        @Override
        public void onRequestPurchaseResponse(BillingService.RequestPurchase request,
                                              Consts.ResponseCode responseCode) {
            if (BuildConfig.DEBUG) {
                Log.d(TAG, request.mProductId + ": " + responseCode);
            }
            // Only logs; ownership is recorded only in onPurchaseStateChange.
            if (responseCode == Consts.ResponseCode.RESULT_OK) {
                if (BuildConfig.DEBUG) {
                    Log.i(TAG, "purchase was successfully sent to server");

                }
            } else if (responseCode == Consts.ResponseCode.RESULT_USER_CANCELED) {
                if (BuildConfig.DEBUG) {
                    Log.i(TAG, "user canceled purchase");
                }

            } else {
                if (BuildConfig.DEBUG) {
                    Log.i(TAG, "purchase failed");
                }
            }
        }

        @Override
        public void onRestoreTransactionsResponse(BillingService.RestoreTransactions request,
                                                  Consts.ResponseCode responseCode) {
            Log.v(TAG, "restore");
            if (responseCode == Consts.ResponseCode.RESULT_OK) {
                if (BuildConfig.DEBUG) {
                    Log.d(TAG, "completed RestoreTransactions request");
                }
                // Update the shared preferences so that we don't perform
                // a RestoreTransactions again.
                SharedPreferences prefs = activity.getPreferences(Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = prefs.edit();
                // With this set, restoreDatabase stops requesting restores. A failed restore
                // leaves it unset, so the next supported check tries again.
                edit.putBoolean(DB_INITIALIZED, true);
                edit.commit();
            } else {
                if (BuildConfig.DEBUG) {
                    Log.d(TAG, "RestoreTransactions error: " + responseCode);
                }
            }
        }
    }

    public void onCreate() {

        if (!hasPurchasedLevels()) {

            // new Handler() binds to the calling thread's Looper, so onCreate must run on a Looper
            // thread such as the UI thread; the owned-items merge is posted there.
            mHandler = new Handler();
            mInAppPurchaseObserver = new InAppPurchaseObserver(mHandler);
            mBillingService = new BillingService();
            mBillingService.setContext(activity);
            mPurchaseDatabase = new PurchaseDatabase(activity);

            ResponseHandler.register(mInAppPurchaseObserver);
            // A false result shows the connect dialog but does not stop the rest of setup.
            if (!mBillingService.checkBillingSupported()) {
                try {
                    activity.showDialog(DIALOG_CANNOT_CONNECT_ID);
                } catch (Exception e) {
                    Toast.makeText(activity, "unable to connect to billing service",
                            Toast.LENGTH_SHORT).show();
                }
            }
            // The activity manages this cursor's lifecycle; onPurchaseStateChange requeries it.
            mOwnedItemsCursor = mPurchaseDatabase.queryAllPurchasedItems();
            activity.startManagingCursor(mOwnedItemsCursor);
            initializeOwnedItems();

            Log.v(TAG, "RESTORING TRANSACTIONS");
            // Requested on every setup regardless of DB_INITIALIZED, which only gates the request
            // made in restoreDatabase.
            mBillingService.restoreTransactions();
        }
    }

    /**
     * If the database has not been initialized, we send a RESTORE_TRANSACTIONS
     * request to get the list of purchased items for this user.
     */
    private void restoreDatabase() {
        SharedPreferences prefs = activity.getPreferences(Context.MODE_PRIVATE);
        boolean initialized = prefs.getBoolean(DB_INITIALIZED, false);
        if (!initialized) {
            mBillingService.restoreTransactions();
        }
    }

    private void initializeOwnedItems() {
        // Reads the database off the calling thread; results come back through mHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                doInitializeOwnedItems();
            }
        }).start();
    }


    /**
     * A product in the catalog.
     */
    private static class CatalogEntry {
        public String sku;

        public CatalogEntry(String sku, Managed managed) {
            this.sku = sku;
        }
    }

    public static final String UNLOCK_ALL_LEVELS = "stickman_stunts_unlock_all_levels";

    private static final CatalogEntry[] CATALOG = new CatalogEntry[]{
            new CatalogEntry(UNLOCK_ALL_LEVELS, Managed.MANAGED),
    };

    private void doInitializeOwnedItems() {
        // A separate cursor from mOwnedItemsCursor, closed in finally even if the column lookup
        // throws.
        Cursor cursor = mPurchaseDatabase.queryAllPurchasedItems();
        if (cursor == null) {
            return;
        }

        final Set<String> ownedItems = new HashSet<String>();
        try {
            int productIdCol = cursor
                    .getColumnIndexOrThrow("_id");
            while (cursor.moveToNext()) {
                String productId = cursor.getString(productIdCol);
                ownedItems.add(productId);
            }
        } finally {
            cursor.close();
        }

        // Merge the loaded items on the handler's thread.
        mHandler.post(new Runnable() {
            public void run() {
                mOwnedItems.addAll(ownedItems);
            }
        });
    }

    public void buyLevels() {

        // The outer catch swallows everything, so buyLevels does nothing when onCreate skipped
        // setup and mBillingService is null.
        try {
            // CATALOG[0] is the unlock product. A false return means the request was not sent, and
            // it triggers the not-supported dialog.
            if (!mBillingService.requestPurchase(CATALOG[0].sku, "woop de do")) {
                try {
                    activity.showDialog(DIALOG_BILLING_NOT_SUPPORTED_ID);
                } catch (Exception e) {
                    Toast.makeText(activity, "Billing not supported", Toast.LENGTH_SHORT).show();
                }

            }
        } catch (Exception e) {
        }
    }
}
