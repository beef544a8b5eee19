/*
 * Feeds the home grid. The count comes from the list of drawable ids, and each cell pairs the
 * drawable at its position with the string at the same index of the home_tiles array, which is
 * loaded once in the constructor.
 */
package com.cb.power.phone.cleaner.free.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cb.power.phone.cleaner.free.R;

import java.util.ArrayList;

/**
 * The home tiles: one per drawable of the list, in its order, each with its word from home_tiles.
 */
public class GridviewAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<Integer> listFlag;
	private String[] names;

	public GridviewAdapter(Context context, ArrayList<Integer> listFlag) {
		this.context = context;
		this.listFlag = listFlag;
		// The array must have at least as many entries as listFlag, because getView indexes it by
		// position; a shorter array throws ArrayIndexOutOfBoundsException.
		this.names = context.getResources().getStringArray(R.array.home_tiles);
	}

	@Override
	public int getCount() {
		return listFlag.size();
	}

	@Override
	public Integer getItem(int position) {
		// Returns the drawable resource id, not a view or a label.
		return listFlag.get(position);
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
		((ImageView) convertView.findViewById(R.id.imgTile)).setImageResource(listFlag.get(position));
		((TextView) convertView.findViewById(R.id.txtTile)).setText(names[position]);
		return convertView;
	}
}
