/*
 * A plain holder with public fields and no behavior; callers fill and read the fields directly.
 */
package com.app.auto.autoads.igeil.storage;

/**
 * A stored ad record: the source type, the slot (code) and the sub type (mode).
 */
public class RecordBean {
    public int mode;
    public int type;
    public int code;
}
