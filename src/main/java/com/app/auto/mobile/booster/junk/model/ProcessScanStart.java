/*
 * An empty class with no fields or methods, so an instance holds no data beyond its type.
 */
package com.app.auto.mobile.booster.junk.model;

public class ProcessScanStart {
}
