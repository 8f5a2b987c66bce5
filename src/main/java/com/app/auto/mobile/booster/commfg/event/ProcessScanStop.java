/*
 * An event with no data; its type alone signals that the process scan stopped.
 */
package com.app.auto.mobile.booster.commfg.event;

public class ProcessScanStop{
}
