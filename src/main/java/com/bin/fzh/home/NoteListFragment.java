/*
 * Lists notebooks, each a database table read through TableDao, in a ListView backed by
 * TableInfoAdapter. editMode shows the bottom edit bar and makes the adapter reveal per-row select
 * and edit controls. Row select clicks go through TableCheckListener, which calls
 * syncSelectAllState. The delete button drops the checked tables and reloads the list from the
 * DAO. Adding or editing opens EditNoteActivity for a result, and saved or updated results leave
 * edit mode through handleBackPressed. A long press offers a context menu that drops a single
 * table.
 */
package com.bin.fzh.home;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bin.fzh.R;
import com.bin.fzh.adapter.BaseItemAdapter;
import com.bin.fzh.base.BaseNavFragment;
import com.bin.fzh.bean.TableInfoBean;
import com.bin.fzh.database.TableDao;
import com.bin.fzh.dialog.CustomInputDialog;
import com.bin.fzh.notbook.EditNoteActivity;
import com.bin.fzh.notbook.EditNoteFragment;
import com.bin.fzh.notbook.NotBookInfoActivity;
import com.bin.fzh.notbook.NoteBookActivity;
import com.bin.fzh.utils.LogUtils;

import java.util.List;

public class NoteListFragment extends BaseNavFragment implements View.OnClickListener {

	private ListView listView = null;
	private Button addButton = null;

	/**
	 * noteDao, noteList, noteAdapter and editMode are package-visible so the adapter and row
	 * listeners in this package can reach them; bindItem reads editMode through its owner
	 * reference.
	 */
	TableDao noteDao = null; // 笔记操作对象
	List<TableInfoBean> noteList = null; // 笔记
	BaseItemAdapter<TableInfoBean> noteAdapter = null;
	boolean editMode = false;

	private LinearLayout editLayout; // 编辑界面
	private Button deleteButton; // 删除按钮
	private TextView selectAllText; // 全选按钮
	/**
	 * Mirrors the select-all button; setAllChecked flips it and syncSelectAllState recomputes it
	 * from the rows.
	 */
	private boolean allSelected = false;
	/**
	 * Sent as the "FROM" extra when creating a notebook; the row edit listener sends "edit" with
	 * the old table name instead.
	 */
	public static final String CREATE_TYPE = "CREATE";
	private CustomInputDialog noteActionView;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		layoutId = R.layout.fragment_noet;
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected void initView() {
		listView = (ListView) rootView.findViewById(R.id.lv_notbook);
		addButton = (Button) rootView.findViewById(R.id.btn_add_notbook);
		editLayout = (LinearLayout) rootView.findViewById(R.id.lay_note_edit);
		selectAllText = (TextView) rootView.findViewById(R.id.btn_select_all);
		deleteButton = (Button) rootView.findViewById(R.id.btn_note_del);
		editLayout.setVisibility(View.GONE);
	}

	@Override
	protected void initData() {

		noteDao = new TableDao(getActivity());
		// Must follow initView, because refreshList sets the adapter on listView.
		refreshList();
	}

	private void refreshList() {
		// The tables are queried twice: first to build a new adapter and set it on the list, then
		// again to push a fresh list into that adapter.
		noteList = noteDao.getTableInfos();
		System.out.println("初始的list.size()" + noteList.size());

		noteAdapter = new TableInfoAdapter(this, getActivity(), noteList, R.layout.note_table_item);
		listView.setAdapter(noteAdapter);

		noteList = noteDao.getTableInfos();
		System.out.println("list.size()=" + noteList.size());
		if (noteList != null) {
			noteAdapter.setItems(noteList);
			noteAdapter.notifyDataSetChanged();
		} else {
			listView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void initListener() {
		// 单击
		listView.setOnItemClickListener(new NoteItemClickListener());
		// 菜单
		listView.setOnCreateContextMenuListener(new NoteContextMenuCreator());
		addButton.setOnClickListener(this);
		selectAllText.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_add_notbook:
			Intent intent = new Intent(getActivity(), EditNoteActivity.class);
			intent.putExtra("FROM", CREATE_TYPE);
			// Request code 100 is shared with the row edit listener; onActivityResult dispatches
			// only on resultCode.
			startActivityForResult(intent, 100);
			break;
		case R.id.btn_select_all:
			// Passes the opposite of the current state; setAllChecked then flips allSelected
			// itself.
			setAllChecked(!allSelected);
			break;
		case R.id.btn_note_del:
			deleteChecked();
			break;
		default:
			break;
		}

	}

	/**
	 * 切换编辑模式
	 */
	public void toggleEditMode() {

		if (!editMode) {
			editLayout.setVisibility(View.VISIBLE);
			// Both branches invert editMode; only the edit bar's visibility differs.
			editMode = editMode ? false : true;

		} else {
			editLayout.setVisibility(View.GONE);
			editMode = editMode ? false : true;

		}
		// Rebinding makes each row's bindItem read the new editMode and show or hide its controls.
		noteAdapter.notifyDataSetChanged();
	}

	private void setAllChecked(boolean value) {
		if (noteAdapter != null) {
			for (TableInfoBean b : noteAdapter.getItems()) {
				b.setIsChecked(value);
			}
			// allSelected is flipped rather than set to value, so it matches only when value is
			// !allSelected, as onClick passes. Example: false gives value true, which checks every
			// row and sets allSelected to true.
			allSelected = !allSelected;
			updateSelectAllIcon(value);
			noteAdapter.notifyDataSetChanged();

		}
	}

	private void updateSelectAllIcon(boolean checked) {
		if (checked) {

			Drawable select = getActivity().getResources().getDrawable(R.drawable.note_select_sel);
			selectAllText.setCompoundDrawablesWithIntrinsicBounds(select, null, null, null);

		} else {

			Drawable select = getActivity().getResources().getDrawable(R.drawable.note_select_nol);
			selectAllText.setCompoundDrawablesWithIntrinsicBounds(select, null, null, null);
		}

	}

	/**
	 * Called by TableCheckListener after every single-row toggle.
	 */
	final void syncSelectAllState() {
		int count = 0;
		for (TableInfoBean b : noteAdapter.getItems()) {
			if (b.isChecked()) {
				count++;
			}
			// The check runs inside the loop, so the state after the last row decides. Example:
			// with 3 rows all checked, count reaches 3 on the third pass and allSelected becomes
			// true. On an empty list the loop never runs and the state is left unchanged.
			if (count == noteAdapter.getItems().size() && count > 0) {
				allSelected = true;
				updateSelectAllIcon(true);
			} else {
				allSelected = false;
				updateSelectAllIcon(false);
			}
		}
	}

	/**
	 * 执行删除选中的笔记任务
	 */
	private void deleteChecked() {
		// Each checked row's table is dropped by name through the DAO.
		for (int i = 0; i < noteAdapter.getItems().size(); i++) {
			if (noteAdapter.getItems().get(i).isChecked()) {
				noteDao.dropTable(noteAdapter.getItems().get(i).getTablename());
			}
		}
		noteAdapter.getItems().removeAll(noteList);
		// Getting all noteBook info
		noteList = noteDao.getTableInfos();
		noteAdapter.setItems(noteList);
		noteAdapter.notifyDataSetChanged();

	}

	/**
	 * Returns false when it consumed the back press by leaving edit mode, and true when the caller
	 * should go on. It also resets the host's home button, so the host must be a NoteBookActivity.
	 */
	public boolean handleBackPressed() {

		if (editMode) {
			toggleEditMode();
			((NoteBookActivity) getActivity()).getHomeButton().setBackgroundResource(
					R.drawable.note_edit_nol);
			((NoteBookActivity) getActivity()).getHomeButton().setText("0");

			return false;
		} else {
			return true;
		}

	}

	class CreateNoteClickListener implements android.view.View.OnClickListener {
		final NoteListFragment fragment = NoteListFragment.this;

		private CreateNoteClickListener() {
		}

		@Override
		public void onClick(View v) {

			final EditText et = new EditText(getActivity());
			new AlertDialog.Builder(getActivity(), R.style.dialog).setTitle(R.string.inputnotename)
					.setIcon(R.drawable.icon_cart_sel).setView(et)
					.setPositiveButton(R.string.ok, null)
					.setNegativeButton(R.string.cancel, null)
					.setPositiveButton(R.string.ok, new CreateFolderClickListener(this, et)).show();
		}
	}

	/** 响应单击笔记 **/
	private final class NoteItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			// Row clicks are ignored in edit mode; there, the per-row select and edit controls
			// take the input.
			if (!editMode) {
				String tbname = ((TableInfoBean) ((ListView) parent).getItemAtPosition(position))
						.getTablename();
				LogUtils.showToast(getActivity(), tbname);
				System.out.println("tablename=" + tbname);
				if (tbname != null) {

					Intent intent = new Intent();
					intent.setClass(getActivity(), NotBookInfoActivity.class);
					// The table name travels as the "TABLE" extra to NotBookInfoActivity.
					intent.putExtra("TABLE", tbname);
					System.out.println("跳转到 列表界面");
					startActivity(intent);

				}
			}

		}

	}

	/** 笔记列表视图的上下文菜单创建 **/
	public class NoteContextMenuCreator implements android.view.View.OnCreateContextMenuListener {

		@Override
		public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
			menu.setHeaderTitle("");
			// Item ids 0 (delete) and 1 (cancel) match the cases in onContextItemSelected.
			menu.add(0, 0, 0, R.string.delete);
			menu.add(0, 1, 0, R.string.cancel);

		}

	}

	/** 响应上下文菜单操作 **/

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// 得到当前被选中的item信息
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();

		switch (item.getItemId()) {
		case 0:
			try {
				// info.position is the long-pressed row; its table is dropped, and then only that
				// row is removed from the adapter, without a reload.
				String tablename = ((TableInfoBean) listView.getItemAtPosition(info.position))
						.getTablename();

				noteDao.dropTable(tablename);

				System.out.println("要删除的表=" + tablename);
				noteAdapter.removeItem(info.position);
				noteAdapter.notifyDataSetChanged();

			} catch (Exception ex) {
				// If dropTable throws, removeItem is skipped, so the row stays in the list.
				ex.printStackTrace();
			}
			break;
		case 1:
			break;
		case 2:
			break;
		}
		return super.onContextItemSelected(item);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Dispatch is on resultCode alone. A saved result reloads the list and then leaves edit
		// mode if it is on; an updated result only leaves edit mode. handleBackPressed does
		// nothing outside edit mode.
		switch (resultCode) {
		case EditNoteFragment.RESULT_CODE_SAVED:

			noteList = noteDao.getTableInfos();
			noteAdapter.setItems(noteList);
			noteAdapter.notifyDataSetChanged();

			handleBackPressed();
			break;
		case EditNoteFragment.RESULT_CODE_UPDATED:
			handleBackPressed();
			break;

		}

	}

	@Override
	public void onResume() {
		super.onResume();

	}
}
