/*
 * Serializable named path entry; the constructor stores the name and path and always starts the
 * entry enabled and not recursive.
 */
package com.app.auto.mobile.booster.jfgsd.bean;

import java.io.Serializable;

public final class CustomPath implements Serializable {

    public String name;
    public String path;
    public boolean enabled;
    public boolean recursive;

    public CustomPath(String name, String path) {
        this.enabled = true;
        this.recursive = false;
        this.name = name;
        this.path = path;
        this.enabled = true;
        this.recursive = false;
    }
}
