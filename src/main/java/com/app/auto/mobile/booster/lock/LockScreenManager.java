/*
 * Holds one static flag for the whole process. It is false until some caller sets it, and callers
 * read it directly.
 */
package com.app.auto.mobile.booster.lock;

/**
 * The app's own lock screen: whether it is on top.
 */
public class LockScreenManager {
    public static boolean isShowing;
}
