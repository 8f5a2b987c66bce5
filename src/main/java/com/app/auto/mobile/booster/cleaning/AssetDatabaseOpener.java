/*
 * Copies a database file bundled in the app's assets into a directory under the app's storage,
 * opens the copy with SQLite and keeps each opened handle in a map keyed by the asset name. The
 * constructor sets the shared directory template from the files directory. openDatabase first runs
 * migrateLegacyDatabase. It then formats that template with the package name to get the target
 * directory, creates the directory if needed, copies the asset over and opens the copy. A failure
 * in any of those steps yields null rather than an exception.
 */
package com.app.auto.mobile.booster.cleaning;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.app.auto.mobile.booster.StringCipher;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class AssetDatabaseOpener {
    private static String dbFileSuffix = StringCipher.decrypt("");
    /**
     * Static and rewritten by every constructor call, so all instances format the path set by the
     * most recently built one; getDbDirPath and migrateLegacyDatabase both read it.
     */
    private static String dataDirPath = "";
    private static AssetDatabaseOpener instance = null;
    /**
     * Maps the asset file name to the SQLiteDatabase opened for it; a later open of the same name
     * replaces the earlier entry.
     */
    private Map openDatabases = new HashMap();
    private Context context = null;

    public AssetDatabaseOpener(Context context) {
        this.context = context;
        File filesDir = context.getFilesDir();
        filesDir.getAbsolutePath();
        dataDirPath = filesDir.getAbsolutePath().toString() + StringCipher.decrypt("");
    }

    /**
     * Streams an asset to outFileName in 1 KB chunks and returns true only once both streams have
     * closed without error. If the asset cannot be opened, the output cannot be created, or a read
     * or write fails, it returns false and prints the exception instead of throwing it. An
     * existing file at outFileName is truncated and overwritten.
     */
    private boolean copyAssetToFile(String fileName, String outFileName) {
        boolean result = false;
        try {
            InputStream inputStream = this.context.getAssets().open(fileName);
            OutputStream outputStream;
            try {
                outputStream = new FileOutputStream(outFileName);
            } catch (Exception e) {
                e.printStackTrace();
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
                return result;
            }
            try {
                byte[] buf = new byte[1024];
                while (true) {
                    int read = inputStream.read(buf);
                    // A count of zero or less ends the copy; read returns -1 at end of stream.
                    if (read <= 0) {
                        break;
                    }
                    outputStream.write(buf, 0, read);
                }
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
                outputStream.close();
                result = true;
            } catch (Exception e) {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (Throwable throwable) {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
                // The rethrown Throwable is caught and printed by the outer handler, so the method
                // still returns false.
                throw throwable;
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        } catch (Throwable th2) {
            th2.printStackTrace();
        }
        return result;
    }

    /**
     * dataDirPath acts as a String.format pattern whose single argument is the package name, so
     * any format specifier in it is filled with that name.
     */
    private String getDbDirPath() {
        return String.format(dataDirPath, new Object[]{this.context.getApplicationInfo().packageName});
    }

    public final SQLiteDatabase openDatabase(String dbFileName) {
        SQLiteDatabase db = null;
        if (this.context != null) {
            // Runs before the directory is resolved, so a file at the older location is moved
            // before the asset copy happens.
            migrateLegacyDatabase();
            String dir = getDbDirPath();
            // Both getDbDirPath calls give the same string; the separator between the directory
            // and the asset name comes from StringCipher.
            String realFileName = getDbDirPath() + StringCipher.decrypt("") + dbFileName;
            File realDbPath = new File(realFileName);
            File dbDir = new File(dir);
            // Short-circuit order matters: the copy runs only once the directory exists, and the
            // open runs only after a successful copy. Flag 16 is NO_LOCALIZED_COLLATORS, and with
            // no open-mode bit set the database opens read-write.
            if ((dbDir.exists() || dbDir.mkdirs()) && copyAssetToFile(dbFileName, realFileName) && (db = SQLiteDatabase.openDatabase(realFileName, null, 16)) != null) {
                this.openDatabases.put(dbFileName, db);
            }
        }
        return db;
    }

    /**
     * Moves a file from a path under dataDirPath to a path under the files directory built from
     * the package name, then deletes the source. It acts only when the file named by the first
     * StringCipher lookup is absent and the source exists. On an I/O failure the source stays in
     * place and the exception is printed.
     */
    public final void migrateLegacyDatabase() {
        String privateDbPath = this.context.getFilesDir().getPath() + StringCipher.decrypt("") + this.context.getPackageName() + StringCipher.decrypt("");
        File f = new File(StringCipher.decrypt(""));
        File privateFile = new File(dataDirPath + StringCipher.decrypt(""));
        if (!f.exists() && privateFile.exists()) {
            try (InputStream inStream = new FileInputStream(privateFile.getAbsolutePath());
                 OutputStream outStream = new FileOutputStream(privateDbPath)) {
                byte[] buffer = new byte[1444];
                while (true) {
                    int i = inStream.read(buffer);
                    if (i != -1) {
                        outStream.write(buffer, 0, i);
                    } else {
                        inStream.close();
                        outStream.close();
                        // The source is deleted only after the copy has reached end of stream.
                        privateFile.delete();
                        return;
                    }
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }
    }
}
