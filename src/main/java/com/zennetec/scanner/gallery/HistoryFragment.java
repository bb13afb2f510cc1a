/*
 * Shows saved scan results from BarcodeDatabase as a one-column list, or an empty-state text when
 * there are none. When the view is created it opens the database, copies each row from
 * getAllBarcodes into historyItems as a ResultRecord, and closes the database again. The toolbar
 * delete button starts the delete-all dialog, and each row's long press starts a single-entry
 * delete. Both delete listeners change the database and historyItems, then call updateEmptyState.
 */
package com.zennetec.scanner.gallery;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zennetec.scanner.R;
import com.zennetec.scanner.utility.BarcodeDatabase;
import com.zennetec.scanner.utility.ResultRecord;

import java.util.ArrayList;

public class HistoryFragment extends Fragment implements View.OnClickListener {
    HistoryAdapter adapter;

    private Toolbar toolbar = null;
    private ImageButton deleteButton;

    /**
     * Opened and closed around each use: here for the initial read, and in the delete listeners
     * around each delete.
     */
    BarcodeDatabase database;

    /**
     * Holds one ResultRecord per stored row.
     */
    ArrayList historyItems;
    private RecyclerView recyclerView;
    private TextView emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        toolbar =
                (Toolbar) getActivity().findViewById(R.id.tool_bar);

        // Shares the toolbar button id ibLRight1 with GalleryScanFragment's filter button, so
        // whichever fragment set its listener last decides what a press does.
        deleteButton = (ImageButton) toolbar.findViewById(R.id.ibLRight1);
        deleteButton.setOnClickListener(new DeleteAllClickListener(this));

        database = new BarcodeDatabase(getActivity());
        database.openDatabase();

        // Rebuilt each time the view is created, so the list matches the database at that moment.
        historyItems = new ArrayList<ResultRecord>();
        Cursor cur = database.getAllBarcodes();

        if (cur != null) {
            cur.moveToFirst();
        }
        // The do-while reads the current row before moving on, so the moveToFirst check makes sure
        // a first row exists. Columns are found by the names id, type, date and result.
        if (cur.getCount() != 0 && cur.moveToFirst()) {
            do {
                ResultRecord rr = new ResultRecord();

                rr.setId(cur.getString(cur.getColumnIndex("id")));
                rr.setType(cur.getString(cur.getColumnIndex("type")));
                rr.setDate(cur.getString(cur.getColumnIndex("date")));
                rr.setResult(cur.getString(cur.getColumnIndex("result")));
                historyItems.add(rr);
            } while (cur.moveToNext());
        }
        cur.close();
        database.close();

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        emptyView = (TextView) view.findViewById(R.id.tvNoData);
        // A span count of 1 makes the grid a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        adapter = new HistoryAdapter(this);
        recyclerView.setAdapter(adapter);

        adapter.notifyDataSetChanged();

        updateEmptyState();
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Shows the list when records exist and the empty text otherwise. Also hides the delete button
     * once the list is empty, and shows it again while records exist.
     */
    final void updateEmptyState() {
        if (historyItems.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
