/*
 * Runs the deferred setup for BushouSearchFragment. On MSG_SEARCH it opens the database through
 * DatabaseCopier, builds the radical groups and children, and installs a CategoryExpandableAdapter
 * into the fragment's expandable list. Other codes are ignored.
 */
package com.bin.fzh.dctionary;

import android.os.Handler;
import android.os.Message;

import com.bin.fzh.adapter.CategoryExpandableAdapter;
import com.bin.fzh.database.DatabaseCopier;

class BushouSearchHandler extends Handler {
	final BushouSearchFragment searchFragment;

	BushouSearchHandler(BushouSearchFragment sFragment) {
		searchFragment=sFragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case BushouSearchFragment.MSG_SEARCH:
			// database must be assigned before loadBushouData, which queries it once per stroke
			// count. The adapter also receives searchText.
			searchFragment.database=new DatabaseCopier(searchFragment.getActivity()).openDatabase();
			searchFragment.loadBushouData();
			searchFragment.expandableList.setGroupIndicator(null);
			searchFragment.bushouAdapter = new CategoryExpandableAdapter(searchFragment.getActivity(),searchFragment. groupTitles, searchFragment.childItems, searchFragment.searchText);
			searchFragment.expandableList.setAdapter(searchFragment.bushouAdapter);
			break;
		default:
			break;
		}

	}

}
