/*
 * Measures a path's size by running an external command built from a decrypted prefix plus the
 * path, reading the leading number of its output, and scaling that number by 1024. It can also
 * read the first entry of a zip archive as text. One lazily created instance is shared through
 * getInstance.
 */
package com.app.auto.mobile.booster.commfg.util;

import android.text.TextUtils;

import com.app.auto.mobile.booster.StringCipher;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipInputStream;

public class FileSizeHelper {
    private static FileSizeHelper instance;
    String commandPrefix =  StringCipher.decrypt( "" );

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static FileSizeHelper getInstance() {
        if (instance == null) {
            instance = new FileSizeHelper();
        }
        return instance;
    }

    /**
     * Collects all of the process output, splits it on tabs and parses the first field as a long.
     * Empty output or an IOException leaves 0. For output "12\t/path" it returns 12.
     */
    private long execSizeCommand(String path) {
        long size = 0;
        try {
            java.lang.Process process = Runtime.getRuntime().exec( StringCipher.decrypt( "" ) + path);
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            InputStream is = process.getInputStream();
            byte[] buffer = new byte[1024];
            int number;
            while ((number = is.read(buffer)) != -1) {
                os.write(buffer, 0, number);
            }
            os.flush();
            is.close();
            process.destroy();
            String kb = new String(os.toByteArray());
            if (!TextUtils.isEmpty(kb)) {
                String[] ka = kb.split("\t");
                if (ka != null && ka.length > 0) {
                    size = Long.parseLong(ka[0]);
                    return size;
                }
            }
        } catch (IOException e) {
        }
        return size;
    }

    /**
     * Reads only the first archive entry into memory and returns it decoded with the platform
     * default charset. On an IOException it returns a decrypted fallback string.
     */
    private String readZipEntry(String path) {
        FileInputStream fin = null;
        ZipInputStream zin = null;
        try {
            String ret = null;
            File file = new File(path);
            fin = new FileInputStream(file);
            zin = new ZipInputStream(fin);
            zin.getNextEntry();
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int number;
            while ((number = zin.read(buffer)) != -1) {
                os.write(buffer, 0, number);
            }
            os.flush();
            os.close();
            ret = os.toString();
            return ret;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zin != null) {
                try {
                    zin.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return  StringCipher.decrypt( "" );
    }

    String readEntry(String path) {
        return readZipEntry(path);
    }

    /**
     * Synchronized, so concurrent callers run one command at a time. Non-numeric output throws
     * during parsing, which is caught here and yields 0. A parsed 12 becomes 12288.
     */
    public synchronized long getSizeInBytes(String path) {
        try {
            return execSizeCommand(path) * 1024L;
        } catch (Exception e) {
            e.printStackTrace();
            return 0L;
        }
    }
}
