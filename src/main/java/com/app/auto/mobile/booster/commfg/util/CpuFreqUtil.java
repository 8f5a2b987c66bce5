/*
 * Finds a small positive number by reading system files and remembers which file supplied it.
 * getCpuFreq first re-reads the path saved in the cpu preferences and mirrored in
 * AutoApplication.currentProcess. If that gives nothing, it scans two directory trees with
 * findFreqInDirs and then tries a fixed candidate list with findFreqInList. Both helpers skip any
 * path stored as a value in the freq preferences, and they save the path of the first usable file
 * so the next call goes straight to it. Raw readings are divided by 10 until they are at most 100.
 */
package com.app.auto.mobile.booster.commfg.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.app.auto.mobile.booster.StringCipher;
import com.app.auto.mobile.booster.main.AutoApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;

public final class CpuFreqUtil {
    /**
     * Subdirectories are visited in sorted name order, so the first match is the same on every
     * run. Only directories with the given name prefix and an existing check file qualify. If the
     * directory can't be listed, listFiles returns null and the sort throws; the empty catch then
     * yields 0.
     */
    private static int findFreqInDirs(String path, String folderprefix, String checkFileName, String valueFileName, Context mContext) {
        int result = 0;
        try {
            File file = new File(path);
            if (file.exists()) {
                File[] listFiles = file.listFiles();
                Arrays.sort(listFiles);
                int length = listFiles.length;
                for (int index = 0; index < length; index++) {
                    File subDir = listFiles[index];
                    if (subDir.isDirectory() && subDir.getName().startsWith(folderprefix)) {
                        File checkFile = new File(subDir.getAbsolutePath() + File.separator + checkFileName);
                        if (checkFile.exists()) {
                            String checkText = readFileText(checkFile.getAbsolutePath());
                            // 类型在排除列表中的目录跳过
                            if (!(checkText.equalsIgnoreCase(StringCipher.decrypt(""))
                                    || checkText.equalsIgnoreCase(StringCipher.decrypt(""))
                                    || checkText.equalsIgnoreCase(StringCipher.decrypt(""))
                                    || checkText.equalsIgnoreCase(StringCipher.decrypt(""))
                                    || checkText.equalsIgnoreCase(StringCipher.decrypt(""))
                                    || checkText.equalsIgnoreCase(StringCipher.decrypt(""))
                                    || checkText.equalsIgnoreCase(StringCipher.decrypt(""))
                                    || checkText.equalsIgnoreCase(StringCipher.decrypt(""))
                                    || checkText.equalsIgnoreCase(StringCipher.decrypt(""))
                                    || checkText.equalsIgnoreCase(StringCipher.decrypt(""))
                                    || checkText.equalsIgnoreCase(StringCipher.decrypt(""))
                                    || checkText.equalsIgnoreCase(StringCipher.decrypt(""))
                                    || checkText.equalsIgnoreCase(StringCipher.decrypt(""))
                                    || checkText.equalsIgnoreCase(StringCipher.decrypt(""))
                                    || checkText.equalsIgnoreCase(StringCipher.decrypt(""))
                                    || checkText.equalsIgnoreCase(StringCipher.decrypt(""))
                                    || checkText.equalsIgnoreCase(StringCipher.decrypt(""))
                                    || checkText.equalsIgnoreCase(StringCipher.decrypt(""))
                                    || checkText.startsWith(StringCipher.decrypt(""))
                                    || checkText.equalsIgnoreCase(StringCipher.decrypt(""))
                                    || checkText.equalsIgnoreCase(StringCipher.decrypt(""))
                                    || checkText.equalsIgnoreCase(StringCipher.decrypt(""))
                                    || checkText.contains(StringCipher.decrypt(""))
                                    || checkText.contains(StringCipher.decrypt("")))) {
                                File valueFile = new File(subDir.getAbsolutePath() + File.separator + valueFileName);
                                // Files whose path is already stored as a freq preference value
                                // are passed over.
                                if (valueFile.exists() && !isStoredValue(valueFile.getAbsolutePath(), mContext)) {
                                    String valueText = readFileText(valueFile.getAbsolutePath());
                                    // The reading must be numeric and above zero. Example: 45000
                                    // is reduced to 4500, then 450, then 45; unlike the other
                                    // paths, small values are not doubled here.
                                    if (isNumeric(valueText.trim()) && Integer.parseInt(valueText.trim()) > 0) {
                                        result = Integer.parseInt(valueText.trim());
                                        while (result > 100) {
                                            result /= 10;
                                        }
                                        AutoApplication.currentProcess = valueFile.getAbsolutePath();
                                        // commit writes synchronously, so the saved path is in
                                        // place before the result is returned.
                                        getCpuPrefs(mContext).edit().putString(StringCipher.decrypt(""), AutoApplication.currentProcess).commit();
                                        return result;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Tries paths in list order and stops at the first positive numeric file. Its value is reduced
     * to at most 100 and then doubled while it is 20 or less: 9 becomes 18, then 36. A digit
     * string too long for an int throws NumberFormatException, which nothing here or in getCpuFreq
     * catches.
     */
    private static int findFreqInList(ArrayList grs, Context mContext) {
        int result = 0;
        Iterator it = grs.iterator();
        while (it.hasNext()) {
            String tempfile = (String) it.next();
            if (!isStoredValue(tempfile, mContext)) {
                String readFileText = readFileText(tempfile);
                String trim = readFileText.trim();
                if (isNumeric(trim) && Integer.parseInt(trim) > 0) {
                    result = Integer.parseInt(readFileText.trim());
                    while (result > 100) {
                        result /= 10;
                    }
                    while (result <= 20) {
                        result *= 2;
                    }
                    AutoApplication.currentProcess = tempfile;
                    getCpuPrefs(mContext).edit().putString(StringCipher.decrypt(""), AutoApplication.currentProcess).commit();
                    break;
                }
            }
        }
        return result;
    }

    public static SharedPreferences getCpuPrefs(Context mc) {
        return mc.getSharedPreferences(StringCipher.decrypt(""), 0);
    }

    /**
     * Returns an empty string for a missing file or a read error, and appends a newline after
     * every line; callers therefore trim before parsing.
     */
    public static String readFileText(String sfile) {
        StringBuffer buffer = new StringBuffer();
        File lfile = new File(sfile);
        if (lfile.exists()) {
            try (BufferedReader reader = new BufferedReader(new FileReader(new File(sfile)))) {
                while (true) {
                    String line = reader.readLine();
                    if (line == null) {
                        break;
                    }
                    buffer.append(line + "\n");
                }
            } catch (IOException localIOException) {
            }
        }
        return buffer.toString();
    }

    /**
     * Compares the whole path against every stored value in the freq preferences, not against
     * their keys.
     */
    private static boolean isStoredValue(String value, Context mContext) {
        Map allKey = getFreqPrefs(mContext).getAll();
        if (allKey != null && allKey.containsValue(value)) {
            return true;
        }
        return false;
    }

    public static SharedPreferences getFreqPrefs(Context mc) {
        return mc.getSharedPreferences(StringCipher.decrypt(""), 0);
    }

    /**
     * Null or empty input is rejected before the pattern match.
     */
    public static final boolean isNumeric(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        return str.matches(StringCipher.decrypt(""));
    }

    public static int getCpuFreq(Context mContext) {
        int result = 0;
        AutoApplication.currentProcess = getCpuPrefs(mContext).getString(StringCipher.decrypt(""), "");
        String text;
        String freq_temp;
        if (!TextUtils.isEmpty(AutoApplication.currentProcess)) {
            text = readFileText(AutoApplication.currentProcess);
            // The saved file's reading is reduced to at most 100, then doubled while it lies
            // between 1 and 19, so 7 becomes 14 and then 28; zero stays zero and falls through to
            // the search.
            if (isNumeric(text.trim())) {
                result = Integer.parseInt(text.trim());
                while (result > 100) {
                    result /= 10;
                }
                while (result > 0 && result <= 19) {
                    result <<= 1;
                }
            }
        }
        // Each directory scan returns as soon as it gives a positive value. That value is already
        // between 1 and 100, so these early returns skip the final range check safely.
        if (result <= 0) {
            result = findFreqInDirs(StringCipher.decrypt(""), StringCipher.decrypt(""), StringCipher.decrypt(""), StringCipher.decrypt(""), mContext);
            if (result > 0) {
                return result;
            }
            result = findFreqInDirs(StringCipher.decrypt(""), StringCipher.decrypt(""), StringCipher.decrypt(""), StringCipher.decrypt(""), mContext);
            if (result > 0) {
                return result;
            }
            ArrayList tempList = new ArrayList();
            tempList.add(StringCipher.decrypt(""));
            tempList.add(StringCipher.decrypt(""));
            tempList.add(StringCipher.decrypt(""));
            tempList.add(StringCipher.decrypt(""));
            tempList.add(StringCipher.decrypt(""));
            tempList.add(StringCipher.decrypt(""));
            tempList.add(StringCipher.decrypt(""));
            tempList.add(StringCipher.decrypt(""));
            tempList.add(StringCipher.decrypt(""));
            tempList.add(StringCipher.decrypt(""));
            tempList.add(StringCipher.decrypt(""));
            // With no saved path, the candidate list is tried directly. Otherwise the saved file
            // is read again, doubling up to 20 this time, and the list is used only if that still
            // gives no positive value.
            if (TextUtils.isEmpty(AutoApplication.currentProcess)) {
                result = findFreqInList(tempList, mContext);
            } else {
                freq_temp = readFileText(AutoApplication.currentProcess);
                if (isNumeric(freq_temp.trim())) {
                    result = Integer.parseInt(freq_temp.trim());
                    while (result > 100) {
                        result /= 10;
                    }
                    while (result > 0 && result <= 20) {
                        result *= 2;
                    }
                }
                if (result <= 0) {
                    result = findFreqInList(tempList, mContext);
                }
            }
        }
        // Values that are negative or 125 and above are reported as 0.
        if (result < 0 || result >= 125) {
            return 0;
        }
        return result;
    }
}
