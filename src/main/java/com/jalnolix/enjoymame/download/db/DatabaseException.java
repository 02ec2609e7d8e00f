/*
 * Checked wrapper that DatabaseHelper's insert, delete and update throw around failures.
 */
package com.jalnolix.enjoymame.download.db;

public class DatabaseException extends Exception {
	
	public DatabaseException(Exception e) {
		super(e);
	}
}
