/*
 * Concrete helper for the version 1 file free.db. Its single creation step builds the
 * resume-download table and the game-information table inside the transaction DatabaseHelper
 * opens.
 */
package com.jalnolix.enjoymame.download.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.jalnolix.enjoymame.download.db.arcageinfo.ArcageInfoTable;
import com.jalnolix.enjoymame.download.resume.DownloadTable;

import java.util.ArrayList;

/**
 * Create a Free database
 * 
 */
public class FreeDatabase extends DatabaseHelper {

    public FreeDatabase(Context context){
        // The name and version here must match getDatabaseFileName and getVersion, because the
        // base constructor deletes by that name but opens by this one.
        super(context, "free.db", 1);
    }
    
    @Override
    public int getVersion() {
        return 1;
    }

    @Override
    public String getDatabaseFileName() {
        return "free.db";
    }

    @Override
    public void createTables(SQLiteDatabase db) {
        // 下载断点表
    	db.execSQL(DownloadTable.createSql);
        // 游戏表
        db.execSQL(ArcageInfoTable.createSql);
    }

    /**
     * No upgrade steps are registered; at version 1, SQLiteOpenHelper has no older stored version
     * to upgrade from.
     */
    @Override
    public void loadUpgrades(ArrayList upgrades) {
    }

}
