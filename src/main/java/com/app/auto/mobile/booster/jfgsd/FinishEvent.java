/*
 * An immutable event holding three values set in the constructor: a target class, whether to
 * finish directly, and a flag read through getExtraValue. The class is raw, so any Class can be
 * passed.
 */
package com.app.auto.mobile.booster.jfgsd;

/**
 * The junk clean is done: where to go, whether straight to the finish page, and whether it came from the shortcut.
 */
public class FinishEvent {
    private final Class targetClass;
    private final boolean finishDirect;
    private final boolean extraValue;

    public FinishEvent(Class targetClass, boolean finishDirect, boolean extraValue) {
        this.targetClass = targetClass;
        this.finishDirect = finishDirect;
        this.extraValue = extraValue;
    }

    public Class getTargetClass() {
        return targetClass;
    }

    public boolean isFinishDirect() {
        return finishDirect;
    }

    public boolean getExtraValue() {
        return extraValue;
    }
}
