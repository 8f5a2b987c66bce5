/*
 * Holds three static int values, of which only count sits behind a getter.
 */
package com.app.auto.mobile.booster.commfg.event;

public class Counter{

    /**
     * Starts at zero, and getCount returns its current value.
     */
    private static int count=0;

    public static int getCount(){
        return count;
    }

    /**
     * Public and non-final, so any code may reassign it.
     */
    public static int first=1;

    public static int second=2;
}
