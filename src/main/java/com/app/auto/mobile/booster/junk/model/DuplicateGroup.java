/*
 * BaseJunk holding a plain list that callers fill through getChildren, since there is no add
 * method. It extends BaseJunk, not JunkGroup.
 */
package com.app.auto.mobile.booster.junk.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 记录已合并项 uniqueKey 的垃圾分组
 */
public final class DuplicateGroup extends BaseJunk implements Serializable {
    List children = null;

    public DuplicateGroup() {
        children = new ArrayList();
    }

    public final List getChildren() {
        return children;
    }
}
