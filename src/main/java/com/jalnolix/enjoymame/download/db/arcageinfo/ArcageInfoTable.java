/*
 * Names the game-information table and its columns and builds the CREATE statement from them. The
 * DAO and FreeDatabase read these static strings, so every statement uses the same names.
 */
package com.jalnolix.enjoymame.download.db.arcageinfo;

/**
 * 游戏信息对应的数据表
 */
public class ArcageInfoTable {

	/**
	 * Changing these strings does not alter an existing table, because createSql runs only when
	 * the database file is first created.
	 */
	public static String tableName = "arcage_info";

	public static String colRomName = "rom_name";
	public static String colRomUrl = "rom_url";
	public static String colIconUrl = "icon_url";
	public static String colGameName = "game_name";
	public static String colRomBrief = "rom_brief";
	public static String colRomDesc = "rom_desc";
	public static String colStarNum = "star_num";
	public static String colDownloadNum = "download_num";
	public static String colRomSize = "rom_size";

	public static String colPayType = "pay_type";
	public static String colPayAmount = "pay_amount";
	public static String colIsPaid = "is_paied";

	public static String colIsDown = "is_down";

	// 创建游戏信息表
	public static String createSql = "create table "+tableName+" ("
			+ colRomName +" text, "
			+ colRomUrl+" text, "
			+ colIconUrl+" text,"
			+ colGameName+" text,"
			+ colRomBrief+" text,"
			+ colRomDesc+" text,"
			+ colStarNum+" numeric,"
			+ colDownloadNum+" numeric,"
			+ colRomSize+" text,"
			+ colIsDown+" numeric,"
			 + colPayType+" numeric,"
			 + colPayAmount+" numeric,"
			+ colIsPaid+" numeric)" ;

}
