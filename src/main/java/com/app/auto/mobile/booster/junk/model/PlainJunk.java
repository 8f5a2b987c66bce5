/*
 * BaseJunk subclass that adds no members of its own.
 */
package com.app.auto.mobile.booster.junk.model;

import java.io.Serializable;

public final class PlainJunk extends BaseJunk implements Serializable {
}
