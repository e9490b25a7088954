/*
 * Remembers one folder name in a private preferences file, writing it with a synchronous commit
 * and reading it back under the same key.
 */
package com.jaltenia.shareddb;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class Shared_prfnc_lastFoldernm {

    private static final String Last_Selected_Folder="folderName";


    public static void setLastFolderName(Context context, String folderName)
    {
        SharedPreferences pref = context.getSharedPreferences(Last_Selected_Folder, Context.MODE_PRIVATE);
        SharedPreferences.Editor prefEditor = pref.edit();
        Log.e("db","===>>>>"+folderName);
        // A later call replaces the earlier name, so only one is kept.
        prefEditor.putString("fldNm", folderName);  // value to store

        prefEditor.commit(); // commit changes
    }

    public static String getLastFolderName(Context context)
    {
        SharedPreferences pref = context.getSharedPreferences(Last_Selected_Folder, Context.MODE_PRIVATE);
        Log.e("db","======>>>"+pref.getString("fldNm", ""));
        // Returns an empty string when no folder name has been saved yet.
        return pref.getString("fldNm", "");
    }
}
