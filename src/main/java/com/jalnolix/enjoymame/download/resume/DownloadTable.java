/*
 * Names the resume-record table and columns that DownloadData queries by url, and the statement
 * FreeDatabase runs to create it.
 */
package com.jalnolix.enjoymame.download.resume;

/**
 * Create download table
 */
public class DownloadTable {

	public static String tableName = "suspend";
	public static String colUrl = "url";
	public static String colFilePath = "file_path";
	public static String colStartPos = "start_pos";

	public static String createSql = "create table "+tableName+" ("
			+ colUrl+" text, "
			+ colFilePath+" text, "
			+ colStartPos+" text)" ;
}
