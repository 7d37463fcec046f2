/*
 * Shows BaseWordInfo entries in a list, one row per word, with name, pinyin, bushou and stroke
 * text. getView inflates layoutResId only when no recycled view is given and caches its four
 * TextViews in a private holder on the view's tag. Rows are then filled from the current list
 * entry.
 */
package com.bin.fzh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bin.fzh.R;
import com.bin.fzh.bean.BaseWordInfo;

import java.util.List;

/**
 * BaseWordInfo类型ListView适配器
 */
public class CharacterAdapter extends BaseAdapter {

    private List<BaseWordInfo> items;
    private LayoutInflater inflater;
    private int layoutResId;
    public CharacterAdapter(Context context, List<BaseWordInfo> items, int layoutResId) {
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
     * Removes from the shared list without calling notifyDataSetChanged; the caller must trigger a
     * refresh.
     */
    public void removeItem(int position) {
		items.remove(position);
	}
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	   TextView nameView = null;
           TextView pinyinView = null;
           TextView radicalView = null;
           TextView strokeView = null;
           // Recycled rows always carry a CharacterViewHolder in their tag, since the tag is set
           // only here when the row is inflated.
           if (convertView == null) {
       		convertView = inflater.inflate(layoutResId, null);
       		nameView = (TextView) convertView.findViewById(R.id.nameshow);
       		pinyinView = (TextView) convertView.findViewById(R.id.pinyinshow);
       		radicalView = (TextView) convertView.findViewById(R.id.showbs);
       		strokeView = (TextView) convertView.findViewById(R.id.bihuashow);
       		CharacterViewHolder holder = new CharacterViewHolder();
       		holder.nameView = nameView;
       		holder.pinyinView = pinyinView;
       		holder.radicalView = radicalView;
       		holder.strokeView = strokeView;
       		convertView.setTag(holder);
       	}else{
       		CharacterViewHolder holder = (CharacterViewHolder)convertView.getTag();
       		nameView = holder.nameView;
       		pinyinView = holder.pinyinView;
       		radicalView = holder.radicalView;
       		strokeView = holder.strokeView;
       	}
           
       	BaseWordInfo word = items.get(position);
       	// getWordname, getPinyin and getBushou must be non-null, since toString is called on each.
       	nameView.setText(word.getWordname().toString());
       	pinyinView.setText(word.getPinyin().toString());
       	radicalView.setText(word.getBushou().toString());
    	// Bh gets the suffix 画, so "12" shows as "12画"; null or "0" shows nothing.
    	if(  word.getBh()!=null &&!word.getBh().equals("0")){
           	strokeView.setText(word.getBh().toString()+"画");
    	}else{
    		// Clearing explicitly matters because a recycled row would otherwise keep the previous
    		// word's stroke text.
    		strokeView.setText("");
    	}
       	
       	return convertView;
    }
    
    private final class CharacterViewHolder{
    	public TextView nameView;
    	public TextView pinyinView;
    	public TextView radicalView;
    	public TextView strokeView;
    }
}
