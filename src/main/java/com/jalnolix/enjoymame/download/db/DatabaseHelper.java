/*
 * Opens a versioned SQLite file, builds its tables in one transaction when the file is first
 * created, and runs numbered upgrade steps from subclasses when the stored version is older. The
 * constructor opens the database at once. If an upgrade step reported failure, it closes and
 * deletes the file and opens it again, so onCreate builds a fresh schema. Reads return a Cursor,
 * or null on error, while insert, delete and update wrap failures in DatabaseException.
 */
package com.jalnolix.enjoymame.download.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.util.Log;

import java.util.ArrayList;

/**
 * Database helper
 * 
 */
public abstract class DatabaseHelper extends SQLiteOpenHelper {
    
    private final Context context;
    private boolean created = false;
    /**
     * Starts true. onUpgrade sets it to the result of the last step it ran and onCreate resets it;
     * the constructor reads it right after the first open.
     */
    private boolean upgradeOk = true;
    
    SQLiteQueryBuilder queryBuilder = null;

    public DatabaseHelper(Context context, String name, int version) {
        super(context, name, null, version);
        
        this.context = context;
        queryBuilder = new SQLiteQueryBuilder();
        
        try {
            // Opening here runs onCreate or onUpgrade immediately, so a failed upgrade is caught
            // during construction.
            SQLiteDatabase db = getWritableDatabase();
            // A failed upgrade recreates the database from scratch
            if (!this.upgradeOk) {
                if (db != null)
                    db.close();

                // getDatabaseFileName is called here before the subclass constructor body runs, so
                // it must not rely on subclass fields.
                this.context.deleteDatabase(getDatabaseFileName());
                // Reopening the deleted file goes through onCreate, which creates the tables and
                // sets upgradeOk back to true.
                getWritableDatabase();
            }
        } catch (SQLiteException e) {
            // The file is only deleted here; the next getReadableDatabase or getWritableDatabase
            // call creates it again.
            this.context.deleteDatabase(getDatabaseFileName());
        } catch (IllegalStateException e) { }
    }

    public abstract int getVersion();
    public abstract String getDatabaseFileName();
    public abstract void createTables(SQLiteDatabase db);
    public abstract void loadUpgrades(ArrayList<DatabaseUpgrade> upgrades);

    @Override
    public void onCreate(SQLiteDatabase db) {
        upgradeOk = true;
        created = true;
        
        db.beginTransaction();
        try {
            createTables(db);
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace(); 
            // The finally block still runs, and because the transaction was not marked successful,
            // every table created so far is rolled back.
            return;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Overriding replaces SQLiteOpenHelper's default, which throws, so opening a file with a
        // newer version only logs.
        Log.i("DatabaseHelper", "onDowngrade oldVersion=" + oldVersion + ", newVersion=" + newVersion);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Steps run only for a real upgrade (oldVersion at least 1) whose target does not exceed
        // getVersion(); anything else is logged and skipped.
        if (oldVersion > 0 && oldVersion <= newVersion && newVersion <= getVersion()) {
            ArrayList<DatabaseUpgrade> upgrades = new ArrayList<DatabaseUpgrade>();
            loadUpgrades(upgrades);

            Log.i("testUpdate", "onupgrade");
            // Index i moves version i+1 to i+2. For example, old 2 and new 4 run upgrades.get(1)
            // then upgrades.get(2), stopping at the first step that returns false.
            for (int i = oldVersion - 1; i < newVersion - 1; ++i) {
                this.upgradeOk = ((DatabaseUpgrade) upgrades.get(i)).upgrade(db);
                if (!this.upgradeOk)
                    break;
            }
            upgrades.clear();
        } else {
            Log.i("testDataBase", "onUpgrade() false oldVersion = " + oldVersion + ", newVersion = " + newVersion);
        }
    }
    
    public Cursor query(String tablename, String[] projection, String selection, 
    		String[] selectionArgs, String sortOrder) {
    	// Passes null groupBy and having, so this is a plain filtered, sorted select.
    	return this.queryWithOptions(tablename, projection, selection, selectionArgs, null, null, sortOrder);
    }
    
    public Cursor queryWithOptions(String tablename, String[] projection, String selection, 
    		String[] selectionArgs, String groupBy, String having, String sortOrder) {
    	// Stays null when the query throws SQLException or IllegalStateException, so every caller
    	// must check for null before reading.
    	Cursor result = null;
    	try {
    		result = getReadableDatabase().query(tablename, projection, selection, selectionArgs, groupBy, having, sortOrder);
    	} catch (SQLException e) {
            Log.i("data", "SQLException when query in " + tablename + ", " + selection);
        } catch (IllegalStateException e) {
            Log.i("data", "IllegalStateException when query in " + tablename + ", " + selection);
        } 
    	return result;
    }
    
    public long insert(String tablename, ContentValues values) throws DatabaseException {
        // The open call is outside the try, so a failure to open reaches the caller unwrapped
        // instead of as DatabaseException.
        SQLiteDatabase db = getWritableDatabase();

        long id = -1;
        try {
            // SQLiteDatabase.insert reports most SQL errors by returning -1 rather than throwing,
            // so callers see -1 as well as the wrapped exception path.
            id = db.insert(tablename, null, values);
        } catch (Exception ex) {
            Log.i("data", "Exception when insert in " + tablename);
            DatabaseException dex = new DatabaseException(ex);
            throw dex;
        }

        return id;
    }

    public int delete(String tablename, String whereClause, String[] whereArgs) throws DatabaseException {
        SQLiteDatabase db = getWritableDatabase();

        int count = -1;
        try {
            // A null whereClause deletes every row of the table; the return value is the number of
            // rows removed.
            count = db.delete(tablename, whereClause, whereArgs); 
        } catch (Exception ex) {
            Log.i("data", "Exception when delete in " + tablename
                + ", " + whereClause);
            DatabaseException dex = new DatabaseException(ex);
            throw dex;
        }

        return count;
    }

    public int update(String tablename, ContentValues values, String whereClause, String[] whereArgs) throws DatabaseException {        
        SQLiteDatabase db = getWritableDatabase();
        int count = -1;
        
        try {
            // Returns the number of rows changed, which is 0 when nothing matches the where
            // clause.
            count = db.update(tablename, values, whereClause, whereArgs);
        } catch (Exception ex) {
            Log.i("data", "Exception when update in " + tablename + ", " 
                + whereClause);
            DatabaseException dex = new DatabaseException(ex);
            throw dex;
        }
        return count;
    }

}
