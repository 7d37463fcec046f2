/*
 * Opens the detail screen for one of the local-news rows that fillLocalInfo builds, using the
 * index the listener was created with.
 */
package com.bin.fzh.information;

import android.content.Intent;
import android.view.View;

class LocalInfoClickListener implements View.OnClickListener{
    final GovernmentInfoFragment fragment;
    final int position;

    LocalInfoClickListener(GovernmentInfoFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), InformationDetailActivity.class);
        intent.putExtra("typeName", fragment.typeName);
        // position indexes localList directly, because the local rows sit in their own container
        // with no header offset.
        intent.putExtra("id", fragment.localList.get(position).getId());
        fragment.startActivity(intent);
    }
}
