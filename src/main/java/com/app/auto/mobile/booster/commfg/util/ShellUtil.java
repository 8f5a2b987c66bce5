/*
 * Runs a command through sh -c and returns its exit code, or -1 if starting or waiting throws.
 */
package com.app.auto.mobile.booster.commfg.util;

/**
 * Runs a shell command and waits for it; its output is drained and dropped.
 */
public class ShellUtil {
    public static int execute(String command) {
        try {
            Process process = Runtime.getRuntime().exec(new String[]{"sh", "-c", command});
            // Both streams are drained on their own threads, so a full pipe cannot stall the
            // process while waitFor blocks.
            new StreamGobbler(process.getInputStream(), "stdout").start();
            new StreamGobbler(process.getErrorStream(), "stderr").start();
            return process.waitFor();
        } catch (Exception e) {
            return -1;
        }
    }
}
