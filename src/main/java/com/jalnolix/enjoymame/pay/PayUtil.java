/*
 * Persists a paid flag under the key "is_paied" in the private preferences file "payUtil". With a
 * null context, isPaid returns false and setPaid does nothing.
 */
package com.jalnolix.enjoymame.pay;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalnolix.enjoymame.log.Logger;

public class PayUtil {

	public static boolean isPaid(Context context){
		boolean result=false;
		if(context!=null){
			SharedPreferences refs = context.getSharedPreferences("payUtil", Context.MODE_PRIVATE);
			result=refs.getBoolean("is_paied", false);
		}
		return result;
	}
	
	public static void setPaid(Context context,boolean isPaid){
		if(context!=null){
			Logger.log("setPayFlag: "+isPaid);
			SharedPreferences refs = context.getSharedPreferences("payUtil", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = refs.edit();
			editor.putBoolean("is_paied", isPaid);
			// commit writes synchronously on the calling thread, so the flag is stored before
			// setPaid returns.
			editor.commit();
		}
	}
}
