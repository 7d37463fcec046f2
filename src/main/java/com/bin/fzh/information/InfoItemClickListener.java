/*
 * Opens the detail screen for a tapped row of the other-region list, passing the fragment's
 * typeName and the row's id.
 */
package com.bin.fzh.information;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class InfoItemClickListener implements AdapterView.OnItemClickListener{
    final GovernmentInfoFragment fragment;

    InfoItemClickListener(GovernmentInfoFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(fragment.getActivity(), InformationDetailActivity.class);
        intent.putExtra("typeName", fragment.typeName);
        // List positions count the rows ahead of the data, so position 2 reads otherList.get(0).
        intent.putExtra("id", fragment.otherList.get(position - 2).getId());
        fragment.startActivity(intent);
    }
}
