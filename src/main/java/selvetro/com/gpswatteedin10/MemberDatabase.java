/*
 * SQLite helper for a database named data, version 1, holding one members table with an
 * autoincrement No key and text columns for date, month, year, area and cost. insertMember and
 * deleteMember each open the writable database, perform one operation and close it, and return -1
 * if any exception is thrown.
 */
package selvetro.com.gpswatteedin10;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class MemberDatabase extends SQLiteOpenHelper {

	public MemberDatabase(Context context) {		
		super(context, "data", null, 1);		
	}

	@Override
	public void onCreate(SQLiteDatabase db) { 
		// SQLite does not enforce the declared text lengths.
		String query = "CREATE TABLE "      
				+ "members(No INTEGER PRIMARY KEY AUTOINCREMENT , "		
				+ "Date TEXT(2), Month TEXT(2), Year TEXT(4), "
				+ "Area TEXT(30), Cost TEXT(30));"; 
		db.execSQL(query);
		Log.d("CREATE TABLE", "Create Table Successfully.");
	}

	/**
	 * Drops the table and recreates it, so all stored rows are lost on a version change.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + "members");
		this.onCreate(db);
	}

	/**
	 * Returns the number of rows deleted, 0 when no No value matches, or -1 on failure.
	 */
	public long deleteMember(String memId){
		long result = -1;
		try{
			SQLiteDatabase db = this.getWritableDatabase();
			result = db.delete("members", "No = ?", new String[] {String.valueOf(memId)});
			db.close();
		}catch (Exception e) { result = -1; } return result;	
	}
	
	/**
	 * Returns the new row id, or -1 on failure; SQLiteDatabase.insert also returns -1 on its own
	 * errors. A given no value sets the key explicitly instead of letting autoincrement choose it.
	 */
	public long insertMember(String no, String date, String month, String year, String area, String cost) {
		long result = -1;
		try {
			SQLiteDatabase db = this.getWritableDatabase();
			ContentValues values = new ContentValues();	
			values.put("No", no);
			values.put("Date", date);
			values.put("Month", month);
			values.put("Year", year);
			values.put("Area", area);
			values.put("Cost", cost);
			result = db.insert("members", null, values);	
			db.close();
		} catch (Exception e) { result = -1; } return result;
	} 
}
