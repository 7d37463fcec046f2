/*
 * Shows a category list in which each group title expands into a single child row holding a
 * four-column grid of that group's strings. groups and children are parallel lists indexed by
 * group position. getGroupView inflates a title row, and getChildView builds a fresh SimpleAdapter
 * for the grid on every bind. The adapter is also the grid's item-click listener, so tapping a
 * cell copies its text into searchBox.
 */
package com.bin.fzh.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.bin.fzh.R;
import com.bin.timeset.view.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 类别的adapter
 */
public class CategoryExpandableAdapter extends BaseExpandableListAdapter implements AdapterView.OnItemClickListener {
	List<String> groups;
	List<List<String>> children;
	Context context;
	Activity activity;
	
	AutoCompleteTextView searchBox;//点击条目后，搜索框显示搜索关键词

	private LayoutInflater childInflater;

	public CategoryExpandableAdapter(Activity activity, List<String> groups, List<List<String>> children,AutoCompleteTextView searchBox) {
		this.activity = activity;
		this.context = activity;
		this.groups = groups;
		this.children = children;
		this.searchBox = searchBox;
		// getGroupView relies on this inflater, so it must be set before the list asks for any
		// group view.
		groupInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return children.get(groupPosition).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Always one child per group: that row is a grid holding the whole child list, so
		// childPosition is always 0.
		return 1;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		// Only groupPosition selects the data; childPosition plays no part here.
		List<String> group = children.get(groupPosition);
		GridViewHolder holder;
		// The grid is looked up once per inflated row and cached in the tag, so recycled rows skip
		// findViewById.
		if (convertView == null) {
			holder = new GridViewHolder();
			childInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = childInflater.inflate(R.layout.view, null);
			holder.grid = (MyGridView) convertView.findViewById(R.id.GridView_toolbar);
			convertView.setTag(holder);
		} else {
			holder = (GridViewHolder) convertView.getTag();
		}

		// Grid settings and adapter are reapplied on every call, because a recycled row may have
		// shown another group.
		holder.grid.setNumColumns(4);
		holder.grid.setGravity(Gravity.CENTER);
		holder.grid.setHorizontalSpacing(6);

		// If the group's list is null, createGridAdapter returns null and the grid gets no
		// adapter.
		holder.grid.setAdapter(createGridAdapter(group));

		holder.grid.setOnItemClickListener(this);

		return convertView;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	private LayoutInflater groupInflater;

	private final class GridViewHolder {
		MyGridView grid;
	}

	private final class CategoryViewHolder {
		public TextView title;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		CategoryViewHolder holder;
		if (convertView == null) {
			convertView = groupInflater.inflate(R.layout.text_item, null);
			TextView title = (TextView) convertView.findViewById(R.id.tv_one);

			holder = new CategoryViewHolder();
			holder.title = title;
			convertView.setTag(holder);

		} else {
			holder = (CategoryViewHolder) convertView.getTag();
		}

		// Four leading spaces indent the title text inside the row.
		String title = "    " + groups.get(groupPosition);

		holder.title.setText(title);

		return convertView;
	}

	public TextView createTextView(String name, View layout) {
		// The row height is set in pixels, not density-independent units.
		int height = 90;// 单位是像素

		AbsListView.LayoutParams params = new AbsListView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
		TextView fundName = new TextView(activity);

		fundName.setLayoutParams(params);
		fundName.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		fundName.setPadding(15, 10, 0, 5);
		fundName.setTextColor(0xff666666);
		fundName.setTextSize(activity.getResources().getDimension(R.dimen.text_siez_12));
		fundName.setText(name);

		return fundName;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are raw positions, so they are not stable across data changes.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Each string becomes a one-key map; for example ["a","b"] yields [{itemText=a},{itemText=b}],
	 * and SimpleAdapter copies each itemText into R.id.item_text of a bsgridview_item cell.
	 */
	private SimpleAdapter createGridAdapter(List<String> groupList) {
		ArrayList<HashMap<String, Object>> gridlist = new ArrayList<HashMap<String, Object>>();
		SimpleAdapter simpleAdapter = null;

		if (groupList != null) {
			for (int i = 0; i < groupList.size(); i++) {
				HashMap<String, Object> mapFactor = new HashMap<String, Object>();
				mapFactor.put("itemText", groupList.get(i).toString());
				gridlist.add(mapFactor);
			}
			// 生成适配器的Item和动态数组对应的元素
			simpleAdapter = new SimpleAdapter(activity, gridlist, R.layout.bsgridview_item, new String[] { "itemText" }, new int[] { R.id.item_text });
		}
		return simpleAdapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The word is read from the tapped cell's own TextView rather than from the data lists, so
		// one listener serves the grids of every group.
		TextView itemText = (TextView) view.findViewById(R.id.item_text);
		String baseWord = itemText.getText().toString();

		searchBox.setText(baseWord);//显示搜索词

	}
}
