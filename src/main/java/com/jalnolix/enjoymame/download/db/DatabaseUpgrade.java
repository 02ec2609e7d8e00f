/*
 * Defines one schema step, reporting success or failure as a boolean.
 */
package com.jalnolix.enjoymame.download.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * Database Schema update adapter
 * 
 */
public abstract class DatabaseUpgrade {
	public abstract boolean upgrade( SQLiteDatabase db );
}
