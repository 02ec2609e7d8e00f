/*
 * Row model for the resume table: an instance carries a url, a file path and a start offset. The
 * static helpers look up, insert, delete and update rows through a DatabaseHelper, always matching
 * on url. Helper failures are printed and swallowed, so callers get null or nothing back instead
 * of an exception.
 */
package com.jalnolix.enjoymame.download.resume;

import android.content.ContentValues;
import android.database.Cursor;

import com.jalnolix.enjoymame.download.db.DatabaseException;
import com.jalnolix.enjoymame.download.db.DatabaseHelper;
import com.jalnolix.enjoymame.log.Logger;

public class DownloadData {

	public String url;
	public String filePath;
	public long startPos;

	public DownloadData(String url, String filePath, long startPos) {
		this.url = url;
		this.filePath = filePath;
		this.startPos = startPos;
	}

	/**
	 * Used by insertData; updateData builds its own values without the url, since the url is the
	 * match key there.
	 */
	public ContentValues toContentValues() {
		ContentValues values = new ContentValues();
		values.put(DownloadTable.colUrl, url);
		values.put(DownloadTable.colFilePath, filePath);
		values.put(DownloadTable.colStartPos, startPos);
		return values;
	}

	@Override
	public String toString() {
		return String.format("[DownloadData]<mUrl:%s><mFilePath:%s><mStartPos:%d"
				, url, filePath, startPos);
	}

	/**
	 * Query download data by url
	 *
	 * @param helper
	 * @param url
	 * @return Download data
	 */
	public static DownloadData queryByUrl(DatabaseHelper helper, String url) {
		// Stays null when url is null, when the query fails and returns null, or when no row
		// matches; otherwise only the first matching row is used.
		DownloadData data = null;
		if (url != null) {
			String[] columns = {DownloadTable.colUrl, DownloadTable.colFilePath, DownloadTable.colStartPos};
			String selection = DownloadTable.colUrl + "=?";
			Cursor cursor = helper.query(DownloadTable.tableName, columns, selection, new String[]{url}, null);
			if(cursor != null){
				try{
					if(cursor.moveToFirst()){
						// Indexes follow the columns array above: 0 is url, 1 is file path, 2 is
						// start offset.
						data = new DownloadData(cursor.getString(0), cursor.getString(1), cursor.getLong(2));
					}
				}catch (Exception e){
					e.printStackTrace();
				}finally {
					if( cursor != null){
						cursor.close();
					}
				}
			}
		}
		return data;
	}

	public static void insertData(DatabaseHelper helper, DownloadData data) {
		if(data != null) {
			try {
				// Doesn't look for an existing row with this url; ResumeDownloader calls it only
				// after queryByUrl returned null.
				helper.insert(DownloadTable.tableName, data.toContentValues());
			}catch(DatabaseException e){
				e.printStackTrace();
			}
		}
	}

	public static void deleteByUrl(DatabaseHelper helper, String url){
		if(url != null){
			Logger.log("delete url="+url);
			String where = DownloadTable.colUrl + "=?";
			try {
				// Removes every row with this url, so any duplicate records go too.
				helper.delete(DownloadTable.tableName, where, new String[]{url});
			}catch (Exception e){
				e.printStackTrace();
			}
		}
	}

	public static void updateData(DatabaseHelper helper, DownloadData data){
		if(data != null) {
			Logger.log("update||"+data.toString());
			ContentValues values = new ContentValues();
			values.put(DownloadTable.colFilePath, data.filePath);
			values.put(DownloadTable.colStartPos, data.startPos);
			String where = DownloadTable.colUrl + "=?";
			try {
				// Rewrites the file path and offset on all rows matching data.url; nothing is
				// inserted when no row matches.
				helper.update(DownloadTable.tableName, values, where, new String[]{data.url});
			}catch (DatabaseException e){
				e.printStackTrace();
			}
		}
	}
}
