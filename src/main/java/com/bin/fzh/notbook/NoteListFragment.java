/*
 * List of the words saved in one notebook table, named by the activity's TABLE extra, with an
 * optional edit mode for selecting and deleting several words. NoteDao loads and deletes rows, and
 * WordListAdapter draws each row, showing select icons only while editMode is true.
 * CheckBoxClickListener changes single checks and calls refreshSelectAllState; the select-all and
 * delete buttons work through onClick. A long press opens a context menu whose delete item
 * confirms with DeleteWordListener. exitEditMode casts the host to NotBookInfoActivity, so this
 * fragment needs that activity as its host.
 */
package com.bin.fzh.notbook;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnCreateContextMenuListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.AdapterContextMenuInfo;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bin.fzh.R;
import com.bin.fzh.adapter.BaseItemAdapter;
import com.bin.fzh.base.BaseFragment;
import com.bin.fzh.bean.BaseWordInfo;
import com.bin.fzh.database.NoteDao;
import com.bin.fzh.dctionary.DetialInfoActivity;
import com.bin.fzh.utils.IntentUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NoteListFragment extends BaseFragment implements OnClickListener {

	/**
	 * Package-visible so DeleteWordListener can read the long-pressed item.
	 */
	ListView listView = null;
	String tableName;
	NoteDao dao = null;
	private LinearLayout editLayout;
	private TextView selectAllView;
	private Button deleteButton;

	private List<BaseWordInfo> words = new ArrayList<BaseWordInfo>();
	BaseItemAdapter<BaseWordInfo> adapter = null;
	/**
	 * Read by WordListAdapter while it binds rows, to show or hide the select icons.
	 */
	boolean editMode = false;
	/**
	 * Flipped by selectAll and overwritten by refreshSelectAllState; onClick passes its inverse,
	 * so the select-all button alternates.
	 */
	private boolean allSelected = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		layoutId = R.layout.fragment_notbook_info;
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected void initView() {
		listView = (ListView) rootView.findViewById(R.id.lv_noteList);
		editLayout = (LinearLayout) rootView.findViewById(R.id.lay_edit);
		selectAllView = (TextView) rootView.findViewById(R.id.btn_select_all);
		deleteButton = (Button) rootView.findViewById(R.id.btn_note_del);

		editLayout.setVisibility(View.GONE);

	}

	@Override
	protected void initData() {
		dao = new NoteDao(getActivity());
		tableName = (String) getActivity().getIntent().getSerializableExtra("TABLE");
		// The adapter starts with the empty list; the loaded words are passed in afterwards with
		// setItems.
		adapter = new WordListAdapter(this, getActivity(), words, R.layout.note_list_item);
		listView.setAdapter(adapter);
		// 得到当前notebook下所有word
		words = dao.getWords(tableName);
		System.out.println("list.size()=" + words.size());
		if (words != null) {
			adapter.setItems(words);
			adapter.notifyDataSetChanged();
		} else {
			listView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void initListener() {
		listView.setOnCreateContextMenuListener(new ContextMenuCreator());
		listView.setOnItemClickListener(new ItemClickListener());
		selectAllView.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
	}

	@Override
	protected void initContainer() {

	}

	public void toggleEditMode() {
		if (!editMode) {
			editLayout.setVisibility(View.VISIBLE);
			editMode = !editMode;
		} else {
			editLayout.setVisibility(View.GONE);
			editMode = !editMode;
		}
		// Refreshing the adapter rebinds every row, so the select icons appear or disappear with
		// the mode.
		adapter.notifyDataSetChanged();

	}

	private void selectAll(boolean isChecked) {
		if (adapter != null) {
			for (BaseWordInfo word : adapter.getItems()) {
				word.setIsChecked(isChecked);
			}
			// onClick passes !allSelected, so after this flip allSelected equals isChecked. For
			// example, false leads to selectAll(true), every word is checked, and allSelected
			// becomes true.
			allSelected = !allSelected;
			updateSelectAllIcon(isChecked);
			adapter.notifyDataSetChanged();
		}
	}

	private void updateSelectAllIcon(boolean select) {
		if (select) {
			selectAllView.setCompoundDrawablesWithIntrinsicBounds(getActivity()
					.getResources().getDrawable(R.drawable.note_select_sel),
					null, null, null);
		} else {
			selectAllView.setCompoundDrawablesWithIntrinsicBounds(getActivity()
					.getResources().getDrawable(R.drawable.note_select_nol),
					null, null, null);
		}

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_select_all:
			selectAll(!allSelected);
			break;
		case R.id.btn_note_del:
			deleteSelected();
			break;
		default:
			break;
		}
	}

	private void deleteSelected() {
		// Each checked word is deleted from the database first; the list is then reloaded from the
		// database, so the adapter shows only what remains.
		for (int i = 0; i < adapter.getItems().size(); i++) {
			if (adapter.getItems().get(i).isChecked()) {
				dao.deleteWord(adapter.getItems().get(i).getWordname(),
						tableName);
			}
		}
		adapter.getItems().removeAll(words);
		words = dao.getWords(tableName);
		adapter.setItems(words);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Returns true when not editing, so the caller may go on with back; otherwise it leaves edit
	 * mode, resets the host's home button to "0" and returns false.
	 */
	public boolean exitEditMode() {
		boolean orginMode = true;
		if (editMode) {
			toggleEditMode();
			((NotBookInfoActivity) getActivity()).getHomeButton().setBackgroundResource(
					R.drawable.note_edit_nol);
			((NotBookInfoActivity) getActivity()).getHomeButton().setText("0");
			orginMode = false;
		}
		return orginMode;
	}

	/**
	 * The select-all state is recomputed after every item, so the value left after the last item
	 * wins. With three items and all three checked, it ends true; with two checked, it ends false.
	 * On an empty list nothing changes.
	 */
	final void refreshSelectAllState() {
		int hasCheckedCount = 0;
		for (BaseWordInfo checkBox : adapter.getItems()) {
			if (checkBox.isChecked()) {
				hasCheckedCount++;
			}

			if (hasCheckedCount == adapter.getItems().size()
					&& hasCheckedCount > 0) {
				allSelected = true;
				updateSelectAllIcon(true);
			} else {
				allSelected = false;
				updateSelectAllIcon(false);
			}
		}
	}

	private final class ItemClickListener implements OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// In edit mode a row tap opens nothing; only the select icon reacts.
			if (!editMode) {
				ListView listView = (ListView) parent;
				BaseWordInfo word = (BaseWordInfo) listView
						.getItemAtPosition(position);
				String wordName = word.getWordname();
				if (wordName != null) {
					// The word name is passed to the detail screen under the key "WORD".
					HashMap<String, String> data = new HashMap<String, String>();
					data.put("WORD", wordName);
					IntentUtils.startActivity(getActivity(), DetialInfoActivity.class,
							data);
				}
			}
		}
	};

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterContextMenuInfo menuInfo = (AdapterContextMenuInfo) item
				.getMenuInfo();
		switch (item.getItemId()) {
		case 0:
			// The second setPositiveButton call replaces the first, so the positive button shows
			// R.string.ok and runs DeleteWordListener, while the negative button only closes the
			// dialog.
			new AlertDialog.Builder(getActivity()).setTitle(R.string.ok)
					.setMessage(R.string.isdelete)
					.setPositiveButton(R.string.is, null)
					.setNegativeButton(R.string.no, null)
					.setPositiveButton(R.string.ok, new DeleteWordListener(this,menuInfo))
					.show();
			break;
		default:
			break;
		}
		// Item 0 is delete; item 1 (cancel) goes to default and does nothing here.
		return super.onContextItemSelected(item);
	}

	/**
	 * listview的长按事件，显示菜单
	 * 
	 */
	public class ContextMenuCreator implements OnCreateContextMenuListener {
		@Override
		public void onCreateContextMenu(ContextMenu menu, View v,
				ContextMenuInfo menuInfo) {
			menu.setHeaderTitle("");
			menu.add(0, 0, 0, R.string.delete);
			menu.add(0, 1, 0, R.string.cancel);
		}
	}
}
