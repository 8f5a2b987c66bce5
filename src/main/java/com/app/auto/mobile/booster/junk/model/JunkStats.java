/*
 * Counters used as a JunkCategory payload; JunkCategory updates totalSize, and its clear zeroes
 * both sizes.
 */
package com.app.auto.mobile.booster.junk.model;

/**
 * 垃圾统计信息
 */
public final class JunkStats {
    public int count;

    public long selectedSize;

    /**
     * 累计的总大小
     */
    public long totalSize;
}
