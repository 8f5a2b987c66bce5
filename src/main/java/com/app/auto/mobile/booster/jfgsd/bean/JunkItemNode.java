/*
 * Carries a list of items across an Android Parcel. writeToParcel writes the whole list in one
 * writeList call, and the Parcel constructor reads it back with readArrayList, so the two must
 * stay in the same order. The no-argument constructor starts with an empty list.
 */
package com.app.auto.mobile.booster.jfgsd.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class JunkItemNode implements Parcelable, Serializable {

	private List items;

	public JunkItemNode() {
		items = new ArrayList();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeList(items);
	}

	/**
	 * Android looks up this static CREATOR to rebuild the object; createFromParcel and newArray
	 * just forward to the typed helpers createNode and createNodeArray.
	 */
	public static final Parcelable.Creator CREATOR = new Creator();

    static final class Creator implements Parcelable.Creator {
    	public final JunkItemNode createNode(Parcel parcel) {
	        return new JunkItemNode(parcel);
	    }

	    public final JunkItemNode[] createNodeArray(int size) {
	        return new JunkItemNode[size];
	    }

	    @Override
	    public Object createFromParcel(Parcel parcel) {
	        return createNode(parcel);
	    }

	    @Override
	    public Object[] newArray(int size) {
	        return createNodeArray(size);
	    }
    }

    public JunkItemNode(Parcel parcel) {
        // JunkItem's class loader is passed so the classes of the stored elements can be resolved
        // while reading.
        items = parcel.readArrayList(com.app.auto.mobile.booster.junk.model.JunkItem.class.getClassLoader());
    }

}
