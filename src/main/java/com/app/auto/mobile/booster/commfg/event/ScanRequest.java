/*
 * Bundles items, ids, paths and an int of flags into one request. The constructor replaces the
 * default empty collections with the references passed in, so a null argument leaves that field
 * null and the caller's collections are shared, not copied.
 */
package com.app.auto.mobile.booster.commfg.event;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ScanRequest{

    /**
     * These mode values are public and non-final, so any code can reassign them.
     */
    public static int modeOne=1;
    public static int modeTwo=2;

    private int flags=0;
    private List paths=new ArrayList();
    private List items=new ArrayList();
    private Set ids=new HashSet();

    public ScanRequest(List items, Set ids, List paths, int flags){
        this.items=items;
        this.ids=ids;
        this.paths=paths;
        this.flags=flags;
    }
}
