/*
 * Supplies sets of package names: two fixed sets whose entries are decrypted through StringCipher
 * on each call, and one built from the packages installed on the device. Every call builds a new
 * HashSet, so callers may change the result without affecting later calls, and repeated names
 * collapse into one entry. getSystemPackages keeps installed packages flagged as system apps and
 * drops any name listed by StringLists.getExtendedStrings.
 */
package com.app.auto.mobile.booster.commfg.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.app.auto.mobile.booster.StringCipher;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PackageLists {
    /**
     * Four decrypted names go in, so the set holds at most four entries, fewer if any decryptions
     * give the same string.
     */
    public static Set<String> getWhitelistPackages() {
        Set<String> whitelist = new HashSet<String>();
        whitelist.add(StringCipher.decrypt("")); 
        whitelist.add(StringCipher.decrypt("")); 
        whitelist.add(StringCipher.decrypt("")); 
        whitelist.add(StringCipher.decrypt("")); 
        return whitelist;
    }
    
    /**
     * Builds its set from 145 decrypted names, so it holds at most 145 entries. Every call repeats
     * all 145 decryptions and allocates a new set, so a caller that checks names in a loop pays
     * that cost on each call unless it keeps the result.
     */
    public static Set<String> getProtectedPackages() {
        Set<String> blacklist = new HashSet<String>();
        
        // The order of these add calls has no effect on the result, because a HashSet keeps no
        // insertion order; entries can be added or removed anywhere in this run.
        blacklist.add(StringCipher.decrypt(""));  
        blacklist.add(StringCipher.decrypt("")); 
        blacklist.add(StringCipher.decrypt("")); 
        blacklist.add(StringCipher.decrypt("")); 
        blacklist.add(StringCipher.decrypt("")); 
        blacklist.add(StringCipher.decrypt("")); 
        blacklist.add(StringCipher.decrypt("")); 
        blacklist.add(StringCipher.decrypt("")); 
        blacklist.add(StringCipher.decrypt("")); 
        blacklist.add(StringCipher.decrypt("")); 
        blacklist.add(StringCipher.decrypt("")); 
        blacklist.add(StringCipher.decrypt("")); 
        blacklist.add(StringCipher.decrypt("")); 
        blacklist.add(StringCipher.decrypt("")); 
        blacklist.add(StringCipher.decrypt("")); 
        blacklist.add(StringCipher.decrypt("")); 
        blacklist.add(StringCipher.decrypt("")); 
        blacklist.add(StringCipher.decrypt("")); 
        blacklist.add(StringCipher.decrypt("")); 
        blacklist.add(StringCipher.decrypt("")); 
        blacklist.add(StringCipher.decrypt("")); 
        blacklist.add(StringCipher.decrypt("")); 
        blacklist.add(StringCipher.decrypt("")); 
        blacklist.add(StringCipher.decrypt("")); 
        blacklist.add(StringCipher.decrypt("")); 
        blacklist.add(StringCipher.decrypt("")); 
        blacklist.add(StringCipher.decrypt("")); 
        blacklist.add(StringCipher.decrypt("")); 
        blacklist.add(StringCipher.decrypt("")); 
        blacklist.add(StringCipher.decrypt("")); 
        blacklist.add(StringCipher.decrypt("")); 
        blacklist.add(StringCipher.decrypt("")); 
        blacklist.add(StringCipher.decrypt("")); 
        blacklist.add(StringCipher.decrypt("")); 
        blacklist.add(StringCipher.decrypt("")); 
        blacklist.add(StringCipher.decrypt("")); 
        blacklist.add(StringCipher.decrypt("")); 
        blacklist.add(StringCipher.decrypt("")); 
        blacklist.add(StringCipher.decrypt("")); 
        blacklist.add(StringCipher.decrypt("")); 
        blacklist.add(StringCipher.decrypt("")); 
        blacklist.add(StringCipher.decrypt("")); 
        blacklist.add(StringCipher.decrypt("")); 
        blacklist.add(StringCipher.decrypt("")); 
        blacklist.add(StringCipher.decrypt("")); 
        // Writing a space before the parenthesis changes nothing; these calls behave exactly like
        // the others in the run.
        blacklist.add (StringCipher.decrypt(""));
        blacklist.add (StringCipher.decrypt(""));
        blacklist.add (StringCipher.decrypt(""));
        blacklist.add (StringCipher.decrypt(""));
        blacklist.add (StringCipher.decrypt(""));
        blacklist.add(StringCipher.decrypt("")); 
        blacklist.add(StringCipher.decrypt("")); 
        blacklist.add(StringCipher.decrypt("")); 
        blacklist.add(StringCipher.decrypt(""));
        blacklist.add (StringCipher.decrypt(""));
        blacklist.add (StringCipher.decrypt(""));
        blacklist.add (StringCipher.decrypt(""));
        blacklist.add (StringCipher.decrypt(""));
        blacklist.add (StringCipher.decrypt(""));
        blacklist.add (StringCipher.decrypt(""));
        blacklist.add (StringCipher.decrypt(""));
        blacklist.add (StringCipher.decrypt(""));
        blacklist.add (StringCipher.decrypt(""));
        blacklist.add (StringCipher.decrypt(""));
        blacklist.add (StringCipher.decrypt(""));
        blacklist.add (StringCipher.decrypt(""));
        blacklist.add (StringCipher.decrypt(""));
        blacklist.add (StringCipher.decrypt(""));
        blacklist.add (StringCipher.decrypt(""));
        blacklist.add (StringCipher.decrypt(""));
        blacklist.add (StringCipher.decrypt(""));
        blacklist.add (StringCipher.decrypt(""));
        blacklist.add (StringCipher.decrypt(""));
        blacklist.add (StringCipher.decrypt(""));
        blacklist.add (StringCipher.decrypt(""));
        blacklist.add (StringCipher.decrypt(""));
        blacklist.add (StringCipher.decrypt(""));
        // A name that decrypts to the same text as an earlier entry adds nothing new, so a
        // duplicate line leaves the set size unchanged.
        blacklist.add(StringCipher.decrypt("")); 
        blacklist.add(StringCipher.decrypt("")); 
        blacklist.add(StringCipher.decrypt("")); 
        blacklist.add(StringCipher.decrypt(""));
        blacklist.add (StringCipher.decrypt(""));
        blacklist.add (StringCipher.decrypt(""));
        blacklist.add (StringCipher.decrypt(""));
        blacklist.add(StringCipher.decrypt(""));
        blacklist.add(StringCipher.decrypt(""));
        blacklist.add (StringCipher.decrypt(""));
        blacklist.add(StringCipher.decrypt(""));
        blacklist.add (StringCipher.decrypt(""));
        blacklist.add(StringCipher.decrypt(""));
        blacklist.add(StringCipher.decrypt(""));
        blacklist.add (StringCipher.decrypt(""));
        blacklist.add(StringCipher.decrypt(""));
        blacklist.add (StringCipher.decrypt(""));
        blacklist.add(StringCipher.decrypt(""));
        blacklist.add (StringCipher.decrypt(""));
        blacklist.add(StringCipher.decrypt(""));
        blacklist.add(StringCipher.decrypt(""));
        blacklist.add(StringCipher.decrypt(""));
        blacklist.add(StringCipher.decrypt(""));
        blacklist.add(StringCipher.decrypt(""));
        blacklist.add (StringCipher.decrypt(""));
        blacklist.add(StringCipher.decrypt(""));
        blacklist.add(StringCipher.decrypt(""));
        blacklist.add (StringCipher.decrypt(""));
        blacklist.add(StringCipher.decrypt(""));
        blacklist.add(StringCipher.decrypt(""));
        blacklist.add(StringCipher.decrypt(""));
        blacklist.add(StringCipher.decrypt(""));
        blacklist.add(StringCipher.decrypt(""));
        blacklist.add(StringCipher.decrypt(""));
        blacklist.add (StringCipher.decrypt(""));
        blacklist.add (StringCipher.decrypt(""));
        blacklist.add (StringCipher.decrypt(""));
        blacklist.add(StringCipher.decrypt(""));
        blacklist.add(StringCipher.decrypt(""));
        blacklist.add(StringCipher.decrypt(""));
        blacklist.add(StringCipher.decrypt(""));
        blacklist.add(StringCipher.decrypt(""));
        blacklist.add(StringCipher.decrypt(""));
        blacklist.add(StringCipher.decrypt(""));
        blacklist.add(StringCipher.decrypt(""));
        blacklist.add(StringCipher.decrypt(""));
        // Each entry passes through StringCipher.decrypt at run time, so the stored set contents
        // depend on that method and can only be read by calling it.
        blacklist.add(StringCipher.decrypt(""));
        blacklist.add (StringCipher.decrypt(""));
        blacklist.add(StringCipher.decrypt(""));
        blacklist.add(StringCipher.decrypt(""));
        blacklist.add(StringCipher.decrypt(""));
        blacklist.add(StringCipher.decrypt(""));
        blacklist.add(StringCipher.decrypt(""));
        blacklist.add(StringCipher.decrypt(""));
        blacklist.add (StringCipher.decrypt(""));
        blacklist.add(StringCipher.decrypt(""));
        blacklist.add(StringCipher.decrypt(""));
        blacklist.add(StringCipher.decrypt(""));
        blacklist.add(StringCipher.decrypt(""));
        blacklist.add(StringCipher.decrypt(""));
        blacklist.add(StringCipher.decrypt(""));
        blacklist.add(StringCipher.decrypt(""));
        blacklist.add(StringCipher.decrypt(""));
        blacklist.add(StringCipher.decrypt(""));
        blacklist.add(StringCipher.decrypt(""));
        blacklist.add(StringCipher.decrypt(""));
        blacklist.add(StringCipher.decrypt(""));
        blacklist.add(StringCipher.decrypt(""));
        // The caller gets a mutable HashSet; iterating it gives no particular order.
        return blacklist;
    }
    
	/**
	 * Returns system-flagged package names that are not in the extended list; an empty set means
	 * either no match or a failure inside the try block.
	 */
	public static Set<String> getSystemPackages(Context context) {
		Set<String> systemPackages = new HashSet<String>();
		
		// Any exception, from the package manager or from a null applicationInfo, ends the loop
		// early and returns the names collected up to that point instead of propagating.
		try {
			// Flag 0 asks for basic PackageInfo entries; only the applicationInfo flags and
			// package name are read below.
			List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
			int cnt = packages.size();
			// Fetched once before the loop; contains on an ArrayList scans the list linearly for
			// each system package.
			ArrayList<String> extendedPackages = StringLists.getExtendedStrings();
			
			for (int i = 0; i < cnt; i++) {
				PackageInfo packageInfo = packages.get(i);
				ApplicationInfo applicationInfo = packageInfo.applicationInfo;
				// FLAG_SYSTEM is the lowest bit, so the masked value is either 0 or 1 and the
				// greater-than-zero test cannot be fooled by sign.
				if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0) {
                    if (!extendedPackages.contains(applicationInfo.packageName)) {
                    	systemPackages.add(applicationInfo.packageName);
                    }
				} 
			}
		} catch (Exception e) {
			
		}
		
		return systemPackages;
	}
}
