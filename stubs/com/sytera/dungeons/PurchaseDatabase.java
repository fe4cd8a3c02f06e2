package com.sytera.dungeons;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Stand-in for the billing service's database of purchased items: an SQLite table whose _id
 * column is the product id.
 */
public class PurchaseDatabase {

	private static final String DATABASE_NAME = "purchase.db";
	private static final String PURCHASED_ITEMS_TABLE = "purchased";

	private final SQLiteOpenHelper mHelper;

	public PurchaseDatabase(Context context) {
		mHelper = new SQLiteOpenHelper(context, DATABASE_NAME, null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE " + PURCHASED_ITEMS_TABLE + " (_id TEXT PRIMARY KEY)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
	}

	/**
	 * Keeps only the product id and drops a repeat, while the billing sample's database also logs
	 * each order and counts a quantity.
	 */
	public void addPurchase(String productId) {
		mHelper.getWritableDatabase().execSQL(
				"INSERT OR IGNORE INTO " + PURCHASED_ITEMS_TABLE + " (_id) VALUES (?)",
				new Object[] { productId });
	}

	public Cursor queryAllPurchasedItems() {
		return mHelper.getReadableDatabase().query(PURCHASED_ITEMS_TABLE, null, null, null, null,
				null, null);
	}

	public void close() {
		mHelper.close();
	}
}
