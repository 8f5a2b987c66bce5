package com.app.auto.mobile.booster.junk.model;

public final class GroupHolder {
	private FileGroup group;

	public final FileGroup getGroup() {
		return group;
	}
}
