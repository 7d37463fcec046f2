package com.bin.fzh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bin.fzh.base.ViewHolder;

import java.util.List;

/**
 * Base list adapter. Subclasses supply only bindItem; views are created or reused through
 * ViewHolder.get with the layout given at construction.
 */
public abstract class BaseItemAdapter<T> extends BaseAdapter {

	public BaseItemAdapter(Context context, List<T> items, int itemLayoutId) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.items = items;
		this.itemLayoutId = itemLayoutId;
	}

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    
    /**
     * Removes without notifyDataSetChanged; the caller must notify before the list shows the
     * change.
     */
    public void removeItem(int position) {
		items.remove(position);
	}

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder is created or reused first, then bound, so bindItem always gets the view for
        // this position.
        ViewHolder vh = createViewHolder(position, convertView, parent);
        bindItem(vh, getItem(position));
        return vh.getConvertView();
    }

    /**
     * Создать или переиспользовать ViewHolder для текущего Item'а.
     *
     * @param position     The position of the item within the adapter's data set of the item whose view we want.
     * @param convertView  The old view to reuse, if possible. Note: You should check that this view is non-null and of an appropriate type before using. If it is not possible to convert this view to display the correct data, this method can create a new view.
     * @param parent       The parent that this view will eventually be attached to
     * @return ViewHolder для текущего Item'а.
     */
    protected ViewHolder createViewHolder(int position, View convertView, ViewGroup parent) {
        return ViewHolder.get(context, convertView, parent, itemLayoutId, position);
    }

    /**
     * Связать данные Item'а с элементами View, реализация в дочернем классе.
     *
     * @param holder ViewHolder для текущего Item'а.
     * @param item   Текущий Item.
     */
    public abstract void bindItem(ViewHolder holder, T item);

	protected Context context;
    protected LayoutInflater inflater;
    protected List<T> items;
    protected final int itemLayoutId;
    

    /**
     * Swaps the list without notifying; use updateItems when the list is already on screen.
     */
    public void setItems(List<T> items) {
		this.items = items;
	}

	/**
	 * Returns the held list itself. Changes made through it show only after a notify.
	 */
	public List<T> getItems() {
		return items;
	}

	public void updateItems(List<T> items) {
		this.items = items;
		notifyDataSetChanged();

	}

		
}
