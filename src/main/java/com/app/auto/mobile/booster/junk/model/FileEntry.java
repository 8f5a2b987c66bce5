/*
 * One file row in a FileGroup, holding a key, path, size, icon and flags. duplicates stays null
 * until resetDuplicates gives it a fresh empty list, and JunkCategory checks it for null before
 * adding keys to an existing entry.
 */
package com.app.auto.mobile.booster.junk.model;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FileEntry implements Serializable {
    public String key;
    public String path;

    public boolean removable;
    public long size;
    public Bitmap icon;
    public boolean checked;
    public String label;
    public boolean merged = false;
    public String detail = "";
    public List duplicates = null;

    public final void resetDuplicates() {
		duplicates = new ArrayList();
    }
}
