/*
 * Shows a list of strings as grid cells using the bsgridview_item layout, with large text in a
 * fixed-size cell. setItems swaps the list and asks the grid to redraw.
 */
package com.bin.fzh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bin.fzh.R;

import java.util.List;

/**
 * String类型GRid适配器
 */
public class StringGridAdapter extends BaseAdapter {

    private List<String> items;
    private LayoutInflater inflater;

    public StringGridAdapter(Context context, List<String> items) {
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
    	return items.size();
    }

    @Override
    public Object getItem(int position) {
    	return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Cells are inflated only when no recycled view is given; the TextView is looked up on
        // every call because no holder is kept.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.bsgridview_item, null);
        }
        
        TextView itemText = (TextView) convertView.findViewById(R.id.item_text);
        // Width and height are in pixels, while setTextSize with a single float uses sp units.
        itemText.setWidth(60);
        itemText.setHeight(60);
        itemText.setTextSize(34f);
        
        String text = items.get(position);

        // For a null entry, setText is skipped and the view keeps whatever text it had.
        if (text != null) {
        	itemText.setText(text);
        }
        return convertView;
    }
    
    /**
     * Replaces the list rather than copying it, so later changes to the caller's list show on the
     * next redraw.
     */
    public void setItems(List<String> items) {
		this.items = items;
		notifyDataSetChanged();
	}
}
