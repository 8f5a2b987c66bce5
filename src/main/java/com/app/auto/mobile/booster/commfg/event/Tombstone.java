/*
 * Declares an empty final class, which therefore cannot be subclassed.
 */
package com.app.auto.mobile.booster.commfg.event;

public final class Tombstone{}
