package com.cb.power.phone.cleaner.free.model;

/**
 * One quick-setting tile: its name, the icon that shows its state, and its id in ToolsGridColumn.
 */
public class ToolsColumn {

	private String name;
	private int icon;
	private int id;
	private boolean active;

	public ToolsColumn(String name, int icon, int id) {
		this.name = name;
		this.icon = icon;
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public int getIcon() {
		return icon;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	public int getId() {
		return id;
	}

	public void setActive(boolean active) {
		this.active = active;
	}
}
