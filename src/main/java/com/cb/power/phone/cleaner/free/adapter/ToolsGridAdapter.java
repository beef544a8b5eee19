/*
 * Binds ToolsColumn tiles to gridview_row cells. getView sets the icon and name from the tile and
 * captures the tile in a click listener. On a tap, getSettingsAction maps the tile id to a
 * Settings action string, and an Intent with only that action is started.
 */
package com.cb.power.phone.cleaner.free.adapter;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cb.power.phone.cleaner.free.R;
import com.cb.power.phone.cleaner.free.model.ToolsColumn;

import java.util.ArrayList;

/**
 * The Tools tiles. A tap opens the system settings screen for that tile; the grid is rebuilt with
 * the new state when the Tools screen resumes.
 */
public class ToolsGridAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<ToolsColumn> tools;

	public ToolsGridAdapter(Context context, ArrayList<ToolsColumn> tools, FragmentManager fm) {
		this.context = context;
		this.tools = tools;
	}

	@Override
	public int getCount() {
		return tools.size();
	}

	@Override
	public ToolsColumn getItem(int position) {
		return tools.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.gridview_row, parent, false);
		}
		final ToolsColumn tool = tools.get(position);
		((ImageView) convertView.findViewById(R.id.imgTile)).setImageResource(tool.getIcon());
		((TextView) convertView.findViewById(R.id.txtTile)).setText(tool.getName());
		// The listener is replaced on every bind, so a recycled cell opens the screen for the tile
		// it now shows.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The action string alone picks the screen, with no data or extras; if no activity
				// handles the action, startActivity throws ActivityNotFoundException.
				context.startActivity(new Intent(getSettingsAction(tool.getId())));
			}
		});
		return convertView;
	}

	/**
	 * The settings screen for each tile id of ToolsGridColumn.
	 */
	private static String getSettingsAction(int id) {
		// Ids 7, 11 and 12 share the sound screen. Id 6, ids 9 and 10, and any id not listed fall
		// to the display screen; for example, id 6 opens display settings.
		switch (id) {
		case 1:
			return Settings.ACTION_BLUETOOTH_SETTINGS;
		case 2:
			return Settings.ACTION_WIFI_SETTINGS;
		case 3:
			return Settings.ACTION_DATA_ROAMING_SETTINGS;
		case 4:
			return Settings.ACTION_SYNC_SETTINGS;
		case 5:
			return Settings.ACTION_LOCATION_SOURCE_SETTINGS;
		case 7:
		case 11:
		case 12:
			return Settings.ACTION_SOUND_SETTINGS;
		case 8:
			return Settings.ACTION_AIRPLANE_MODE_SETTINGS;
		default:
			return Settings.ACTION_DISPLAY_SETTINGS;
		}
	}
}
