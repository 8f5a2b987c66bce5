package com.app.auto.mobile.booster.junk.model;

public class ValueHolder {
	public long value;

	public ValueHolder(long value) {
		this.value = value;
	}
}
