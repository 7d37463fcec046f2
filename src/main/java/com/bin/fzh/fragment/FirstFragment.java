/*
 * Fragment that shows the first layout. Its button opens a CustomInputDialog through
 * ShowDialogClickListener. It also holds a static bitmap cache and prints the position passed to
 * onItemClick.
 */
package com.bin.fzh.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;

import com.bin.fzh.R;

public class FirstFragment extends Fragment implements AdapterView.OnItemClickListener {

    public static final String savedDataKey = "SAVED_DATA";
    /**
     * Static, so every instance shares this cache and it outlives each fragment; 4 is only the
     * initial capacity.
     */
    public static SparseArray<Bitmap> bitmapCache =
            new SparseArray<Bitmap>(4);
    LayoutInflater inflater;
    private static final int[] emptyIntArray = new int[0];

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the inflater from the latest onCreateView call.
        this.inflater = inflater;
        View v = inflater.inflate(R.layout.first, container, false);
        Button btnDialog = (Button) v.findViewById(R.id.btn_first);
        // The listener holds this fragment so it can reach its FragmentManager when the button is
        // tapped.
        btnDialog.setOnClickListener(new ShowDialogClickListener(this));
        return v;
    }


    public static int getItem(int position) {
        return emptyIntArray[position];
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        System.out.println(position);
    }
}
