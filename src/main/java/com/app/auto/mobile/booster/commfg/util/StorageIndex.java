/*
 * Keeps a per-day counter and a map from numbers to paths in a SharedPreferences file named by the
 * date string from AppUtils.formatNow. recordPath takes the next number from nextSequence, makes
 * sure a dated folder under StoragePaths.cacheRootPathA exists, then stores the given path under
 * that number in the same preferences file. isArchive is a separate, stateless suffix check.
 */
package com.app.auto.mobile.booster.commfg.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.auto.mobile.booster.StringCipher;

import java.io.File;

public final class StorageIndex {
    
    
    /**
     * Returns the stored value and saves value plus one, so the first call for a date returns 0
     * and the next returns 1. commit writes synchronously, so the increment is on disk before the
     * number is handed out.
     */
    public static int nextSequence(Context context, String dateString) {
        SharedPreferences prefs = context.getSharedPreferences(dateString, Context.MODE_MULTI_PROCESS);
        int next = prefs.getInt(StringCipher.decrypt(""), 0);
        prefs.edit().putInt(StringCipher.decrypt(""), next+1).commit(); 
        return next;
    }
    
    
    public static boolean isArchive(String path) {
        // Lowercases the path before each test, so suffix matching ignores case; a null path
        // throws NullPointerException.
        return path.toLowerCase().endsWith(StringCipher.decrypt("")) || path.toLowerCase().endsWith(StringCipher.decrypt("")) || path.toLowerCase().endsWith(StringCipher.decrypt("")) || path.toLowerCase().endsWith(StringCipher.decrypt("")); 
    }
    
    /**
     * Returns true in every case; whether mkdirs succeeds does not change the result.
     */
    public static boolean recordPath(Context context, String archivePath) {
        File archive = new File(archivePath);
        String dateString = AppUtils.formatNow();
        int number = nextSequence(context, dateString);
        String sourcePath = StoragePaths.cacheRootPathA + StringCipher.decrypt("") + File.separator + dateString; 
        String targetPath = sourcePath + File.separator + StringCipher.decrypt("") + number; 
        File sourceDir = new File(sourcePath);
        if (!sourceDir.exists()) { 
            sourceDir.mkdirs();
        }
        
        SharedPreferences prefs = context.getSharedPreferences(dateString, Context.MODE_MULTI_PROCESS);
        // The key is the sequence number as text: the third recorded path of a day is stored under
        // "2".
        prefs.edit().putString(String.valueOf(number), archivePath).commit(); 
        
        return true;
    }
}
