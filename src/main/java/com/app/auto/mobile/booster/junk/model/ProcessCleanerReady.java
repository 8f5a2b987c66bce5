/*
 * A final class with no members: it cannot be subclassed, and an instance holds no data.
 */
package com.app.auto.mobile.booster.junk.model;

public final class ProcessCleanerReady {
}
