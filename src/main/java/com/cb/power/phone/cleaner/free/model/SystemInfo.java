package com.cb.power.phone.cleaner.free.model;

/**
 * One row of the System Info screen: a property and its value.
 */
public class SystemInfo {

	private String title;
	private String feature;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getFeature() {
		return feature;
	}

	public void setFeature(String feature) {
		this.feature = feature;
	}
}
