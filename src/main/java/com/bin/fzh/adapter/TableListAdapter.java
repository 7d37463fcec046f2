/*
 * Lists TableInfoBean entries, one row per table showing its name in tv_table_name. Rows are
 * inflated from layoutResId only when no recycled view is supplied, and the name TextView is
 * cached in a private holder on the tag, so scrolling reuses views without repeat lookups.
 */
package com.bin.fzh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bin.fzh.R;
import com.bin.fzh.bean.TableInfoBean;

import java.util.List;

/**
 * TableInfoBean类型ListView适配器
 */
public class TableListAdapter extends BaseAdapter {

    private List<TableInfoBean> items;
    private LayoutInflater inflater;
    private int layoutResId;
    public TableListAdapter(Context context, List<TableInfoBean> items, int layoutResId) {
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.layoutResId = layoutResId;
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

    /**
     * Removal changes the shared list in place; the caller must call notifyDataSetChanged for the
     * list to redraw.
     */
    public void removeItem(int position) {
		items.remove(position);
	}
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	   TextView nameView = null;
        
           // A recycled row always carries a TableViewHolder, since the tag is set only when the
           // row is inflated here.
           if (convertView == null) {
       		convertView = inflater.inflate(layoutResId, null);
       		nameView = (TextView) convertView.findViewById(R.id.tv_table_name);
       		TableViewHolder holder = new TableViewHolder();
       		holder.nameView = nameView;
       		convertView.setTag(holder);
       	}else{
       		TableViewHolder holder = (TableViewHolder)convertView.getTag();
       		nameView = holder.nameView;
       	}
           
       	TableInfoBean word = items.get(position);
       	// getTablename must be non-null because toString is called on it; a recycled row's old
       	// name is always overwritten.
       	nameView.setText(word.getTablename().toString());
       	return convertView;
    }
    
    private final class TableViewHolder{
    	public TextView nameView;
    }
}
