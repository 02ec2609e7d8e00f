/*
 * Reads and writes the game-information table through one FreeDatabase held by a shared, lazily
 * built instance. getRomList turns every row into an ArcadeGameInfo with a nested PayInfo.
 * rewriteAll replaces the whole table with a new list. updateAll first deletes unpaid rows, then
 * either updates an existing row's descriptive columns by rom name or inserts a full row for each
 * game. Booleans are stored as 1 and 0, and a missing PayInfo is stored as zeros. Database errors
 * are printed and swallowed, so methods return normally with partial or empty results.
 */
package com.jalnolix.enjoymame.download.db.arcageinfo;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.jalnolix.enjoymame.roms.model.ArcadeGameInfo;
import com.jalnolix.enjoymame.roms.model.PayInfo;
import com.jalnolix.enjoymame.download.db.DatabaseException;
import com.jalnolix.enjoymame.download.db.FreeDatabase;
import com.jalnolix.enjoymame.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 跟游戏信息存取相关的类
 */

public class ArcageInfoDao {

    /**
     * Static so getInstance can tell whether an instance was built; each construction overwrites
     * it with the context passed in.
     */
    private static Context appContext;
    private static ArcageInfoDao instance = null;
    private  FreeDatabase helper;

    private ArcageInfoDao(Context context) {
        super();
        appContext = context;
        helper = new FreeDatabase(appContext);
    }

    public static ArcageInfoDao getInstance(Context context) {
        // Once an instance exists, later calls ignore their context and return it. If a null
        // context was stored, every call builds a new instance.
        if (instance == null || appContext == null){
            instance = new ArcageInfoDao(context);
        }
        return instance;
    }

    /**
     * 清空某一表的数据
     * @param tableName
     */
    public void clearTable(String tableName) {
        if(helper != null){
            try{
                Logger.log("clear table data-->"+tableName);
                // A null where clause removes every row of whatever table is named, not only the
                // game table.
                helper.delete(tableName, null, null);
            } catch (DatabaseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 删除未付款的pay信息
     */
    public void clearUnpaid() {
        if(helper != null){
            String whereClause = null;
            Logger.log("clearUnPayData-->" + ArcageInfoTable.tableName);
            // Produces a literal is_paied=0 clause, so paid rows (1) stay. Rows whose flag is NULL
            // also stay, because NULL never equals 0.
            whereClause = ArcageInfoTable.colIsPaid + "=" + 0;
            try {
                helper.delete(ArcageInfoTable.tableName, whereClause, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 从数据库里读取游戏信息
     */
    public ArrayList getRomList() {
        Logger.log("getRomList from dababase---->");
        ArrayList romInfoList = new ArrayList();
        if(helper != null){
            String[] columns;
            String selection = null;
            String[] selectionArgs = null;
            // This order defines the cursor indexes 0 to 12 read below; reordering one without the
            // other puts values into the wrong fields.
            columns = new String[] { ArcageInfoTable.colRomName, ArcageInfoTable.colRomUrl,
                    ArcageInfoTable.colIconUrl, ArcageInfoTable.colGameName, ArcageInfoTable.colRomBrief,
                    ArcageInfoTable.colRomDesc, ArcageInfoTable.colStarNum, ArcageInfoTable.colDownloadNum,
                    ArcageInfoTable.colRomSize, ArcageInfoTable.colIsDown, ArcageInfoTable.colPayType,
                    ArcageInfoTable.colPayAmount, ArcageInfoTable.colIsPaid };
            // No selection and no sort order, so every row comes back in whatever order SQLite
            // returns.
            Cursor cursor = helper.query(ArcageInfoTable.tableName, columns, selection, selectionArgs,
                    null);
            // A null cursor from a failed query yields an empty list instead of an error.
            if(cursor != null){
                try{
                    if(cursor.moveToFirst()){
                        do{
                            ArcadeGameInfo gameInfo = new ArcadeGameInfo();
                            gameInfo.setRomName(cursor.getString(0));
                            gameInfo.setRomUrl(cursor.getString(1));
                            gameInfo.setIconUrl(cursor.getString(2));
                            gameInfo.setName(cursor.getString(3));
                            gameInfo.setRomBrief(cursor.getString(4));
                            gameInfo.setRomDesc(cursor.getString(5));
                            gameInfo.setStarNum(cursor.getInt(6));
                            gameInfo.setDownloadNum(cursor.getInt(7));
                            gameInfo.setRomSize(cursor.getString(8));
                            // Any non-zero value counts as true, so 1 and 2 both mean downloaded.
                            if( cursor.getInt(9) == 0 ){
                                gameInfo.setDownloaded(false);
                            }else{
                                gameInfo.setDownloaded(true);
                            }

                            PayInfo info = new PayInfo();
                            info.setPayType(cursor.getInt(10));
                            info.setPayAmount(cursor.getInt(11));
                            if( cursor.getInt(12) == 0 ){
                                info.setPaid(false);
                            }else{
                                info.setPaid(true);
                            }
                            gameInfo.setPayInfo(info);

                            romInfoList.add(gameInfo);
                        }while(cursor.moveToNext());
                    }
                } catch (Exception e) {
                    // An exception stops reading, but games built before it stay in the returned
                    // list; the finally block still closes the cursor.
                    e.printStackTrace();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }

        return romInfoList;
    }

    /**
     * 插入新的游戏信息，清空原有信息
     * @param source
     */
    public void rewriteAll(List source) {
        // A null or empty list leaves the table untouched, so an empty source never wipes the
        // stored games.
        if(helper != null && source != null && source.size() > 0){
            // The table is emptied first, so download and paid flags survive only if the new
            // objects carry them.
            clearTable(ArcageInfoTable.tableName);
            Logger.log("reWriteArcageInfo table-->" + ArcageInfoTable.tableName);

            int size = source.size();
            for (int i = 0; i < size; i++) {
                ArcadeGameInfo gameInfo = (ArcadeGameInfo) source.get(i);
                ContentValues values = new ContentValues();
                values.put(ArcageInfoTable.colRomName, gameInfo.getRomName() );
                values.put(ArcageInfoTable.colRomUrl, gameInfo.getRomUrl() );
                values.put(ArcageInfoTable.colIconUrl, gameInfo.getIconUrl() );
                values.put(ArcageInfoTable.colGameName, gameInfo.getName() );
                values.put(ArcageInfoTable.colRomBrief, gameInfo.getRomBrief() );
                values.put(ArcageInfoTable.colRomDesc, gameInfo.getRomDesc() );
                values.put(ArcageInfoTable.colStarNum, gameInfo.getStarNum() );
                values.put(ArcageInfoTable.colDownloadNum, gameInfo.getDownloadNum() );
                values.put(ArcageInfoTable.colRomSize, gameInfo.getRomSize() );
                if(gameInfo.isDownloaded()){
                    values.put(ArcageInfoTable.colIsDown, 1);
                }else{
                    values.put(ArcageInfoTable.colIsDown, 0);
                }

                PayInfo info = gameInfo.getPayInfo();
                // Without a PayInfo the row gets type 0, amount 0 and unpaid, which getRomList
                // reads back into a fresh PayInfo with those values.
                if( info != null ){
                    values.put(ArcageInfoTable.colPayType, info.getPayType() );
                    values.put(ArcageInfoTable.colPayAmount, info.getPayAmount() );
                    if(info.isPaid()){
                        values.put(ArcageInfoTable.colIsPaid, 1);
                    }else{
                        values.put(ArcageInfoTable.colIsPaid, 0);
                    }
                }else{
                    values.put(ArcageInfoTable.colPayType, 0);
                    values.put(ArcageInfoTable.colPayAmount, 0);
                    values.put(ArcageInfoTable.colIsPaid, 0);
                }

                try {
                    // A failed insert is printed and the loop moves on, so one bad game doesn't
                    // stop the rest from being written.
                    helper.insert(ArcageInfoTable.tableName, values);
                } catch (DatabaseException e) {
                    e.printStackTrace();
                }
                values.clear();
            }
        }
    }

    /**
     * 更新游戏信息
     * @param source 请求到的新游戏列表
     */
    public void updateAll(List source) {
        if (helper != null && source != null && source.size() > 0) {
            // Deleting unpaid rows first means an unpaid game missing from the new list
            // disappears, while paid games stay even if the list drops them.
            clearUnpaid();
            Logger.log("updataDataTable-->" + ArcageInfoTable.tableName);

            int size = source.size();
            for (int i = 0; i < size; i++) {
                ArcadeGameInfo gameInfo = (ArcadeGameInfo) source.get(i);
                // Because unpaid rows were just deleted, only paid rows are found here. A paid
                // game is updated and keeps its stored download and pay columns; an unpaid one is
                // reinserted with the flags from the new list.
                if(exists(gameInfo.getRomName())){
                    //更新已有游戏的信息
                    updateRow(gameInfo);
                }else{
                    //加入新的游戏
                    insertRow(gameInfo);
                }
            }
        }
    }

    /**
     * 更新一条游戏数据（不含下载和付费状态）
     * @param newGameObj
     */
    public void updateRow(ArcadeGameInfo newGameObj){
        // Writes only the nine descriptive columns, so is_down and the three pay columns keep
        // their stored values; every row with this rom name is changed.
        if (helper != null && newGameObj != null) {
            Logger.log("update" + ArcageInfoTable.tableName+"--->"+newGameObj.getRomName());

            ContentValues values = new ContentValues();
            values.put(ArcageInfoTable.colRomName, newGameObj.getRomName());
            values.put(ArcageInfoTable.colRomUrl, newGameObj.getRomUrl() );
            values.put(ArcageInfoTable.colIconUrl, newGameObj.getIconUrl() );
            values.put(ArcageInfoTable.colGameName, newGameObj.getName() );
            values.put(ArcageInfoTable.colRomBrief, newGameObj.getRomBrief() );
            values.put(ArcageInfoTable.colRomDesc, newGameObj.getRomDesc() );
            values.put(ArcageInfoTable.colStarNum, newGameObj.getStarNum() );
            values.put(ArcageInfoTable.colDownloadNum, newGameObj.getDownloadNum() );
            values.put(ArcageInfoTable.colRomSize, newGameObj.getRomSize() );

            String whereClause = ArcageInfoTable.colRomName + "=?";
            try {
                helper.update(ArcageInfoTable.tableName, values, whereClause, new String[] { newGameObj.getRomName() });
            } catch (DatabaseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 插入一条游戏信息
     * @param gameInfo
     */
    public void insertRow(ArcadeGameInfo gameInfo){
        // No existence check here. updateAll calls exists first, but a direct call with a stored
        // rom name adds a second row.
        if (helper != null && gameInfo != null) {
            Logger.log("insert--->"+ArcageInfoTable.tableName);

            ContentValues values = new ContentValues();
            values.put(ArcageInfoTable.colRomName, gameInfo.getRomName() );
            values.put(ArcageInfoTable.colRomUrl, gameInfo.getRomUrl() );
            values.put(ArcageInfoTable.colIconUrl, gameInfo.getIconUrl() );
            values.put(ArcageInfoTable.colGameName, gameInfo.getName() );
            values.put(ArcageInfoTable.colRomBrief, gameInfo.getRomBrief() );
            values.put(ArcageInfoTable.colRomDesc, gameInfo.getRomDesc() );
            values.put(ArcageInfoTable.colStarNum, gameInfo.getStarNum() );
            values.put(ArcageInfoTable.colDownloadNum, gameInfo.getDownloadNum() );
            values.put(ArcageInfoTable.colRomSize, gameInfo.getRomSize() );
            if(gameInfo.isDownloaded()){
                values.put(ArcageInfoTable.colIsDown, 1);
            }else{
                values.put(ArcageInfoTable.colIsDown, 0);
            }

            PayInfo info = gameInfo.getPayInfo();
            if( info != null ){
                values.put(ArcageInfoTable.colPayType, info.getPayType() );
                values.put(ArcageInfoTable.colPayAmount, info.getPayAmount() );
                if(info.isPaid()){
                    values.put(ArcageInfoTable.colIsPaid, 1);
                }else{
                    values.put(ArcageInfoTable.colIsPaid, 0);
                }
            }else{
                values.put(ArcageInfoTable.colPayType, 0);
                values.put(ArcageInfoTable.colPayAmount, 0);
                values.put(ArcageInfoTable.colIsPaid, 0);
            }
            try {
                helper.insert(ArcageInfoTable.tableName, values);
            } catch (DatabaseException e) {
                e.printStackTrace();
            }
        }
    }

    /** 
     * 判断是否存在某行数据
     * @param romName
     */ 
    public boolean exists(String romName) {
        boolean result = false;

        // Returns false for a null rom name, a failed query or no match; one matching row is
        // enough for true.
        if ((helper != null) && (romName != null)) {
            Logger.log("query--->"+ArcageInfoTable.tableName);

            String[] columns = new String[] { ArcageInfoTable.colRomName };
            String selection = ArcageInfoTable.colRomName + "=?";
            String[] selectionArgs = new String[] { romName };
            Cursor cursor = helper.query(ArcageInfoTable.tableName, columns, selection, selectionArgs,
                                    null);
            if (null != cursor) {
                try {
                    if (cursor.moveToFirst()) {
                        Logger.log("find it--->"+ArcageInfoTable.tableName+":"+romName);
                        result = true;
                    }else{
                        result = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }
        return result;
    }

    /**
     * 根据游戏及相关字段更新数据
     * @param gameInfo
     * @param column
     * @param value
     */
    public void updateIntField(ArcadeGameInfo gameInfo,String column,int value){
        if(helper != null && gameInfo != null){
            Logger.log("update" + ArcageInfoTable.tableName + "--->" + gameInfo.getRomName());

            ContentValues values = new ContentValues();
            // The column name is used as given and not checked against the table. For example,
            // colIsPaid with 1 marks the game paid, so clearUnpaid no longer deletes it.
            values.put(column, Integer.valueOf(value));
            String whereClause = ArcageInfoTable.colRomName + "=?";
            try {
                helper.update(ArcageInfoTable.tableName, values, whereClause, new String[] { gameInfo.getRomName() });
            } catch(DatabaseException e){
                e.printStackTrace();
            }
        }
    }

}
