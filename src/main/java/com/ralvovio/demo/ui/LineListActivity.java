/*
 * Shows the saved lines as a list and turns a tap into the selected line. initContent builds a
 * fresh adapter and fills it once from VpnManager.getSavedLines. Each row holder reads its line
 * back through getItem when tapped and hands it to onLineClicked, which saves it and closes the
 * screen. The check mark is worked out at bind time by comparing the row's line with
 * VpnManager.getSelectedLine by value.
 */
package com.ralvovio.demo.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvovio.IdRes;
import com.ralvovio.ItemViewHolder;
import com.ralvovio.LayoutRes;
import com.ralvovio.VpnManager;
import com.ralvovio.common.widget.recyclerview.adapter.AdapterPlus;
import com.ralvovio.connect.Line;

/**
 * The line picker: the lines loaded last (VpnManager.loadLines saves them), the selected one
 * checked. A tap selects the line through VpnManager.saveLine, which posts "line_changed", and
 * closes the screen.
 */
public final class LineListActivity extends ParentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_line_list);
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        // findViewById here needs the layout set by setContentView in onCreate to be in place
        // already.
        RecyclerView recyclerView = findViewById(IdRes.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        LineAdapter adapter = new LineAdapter(this);
        recyclerView.setAdapter(adapter);
        // setData appends, and this adapter is new, so the list holds just the saved lines; a null
        // list adds nothing and the picker stays empty.
        adapter.setData(VpnManager.INSTANCE.getSavedLines(), false);
    }

    private void onLineClicked(Line line) {
        VpnManager.INSTANCE.saveLine(line);
        // Closing right after saving returns to the caller, which redraws through the line_changed
        // event rather than a result.
        finish();
    }

    private final class LineAdapter extends AdapterPlus<Line> {
        LineAdapter(Context context) {
            super(context);
        }

        @Override
        public ItemViewHolder onCreateItemHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
            View view = inflate(LayoutRes.item_line, parent);
            return new ItemViewHolder(view) {
                {
                    // getItem is read at tap time, so a recycled holder reports the line it shows
                    // now, not the one it was first bound to.
                    view.setOnClickListener(clicked -> onLineClicked((Line) getItem()));
                }

                @Override
                public void onBind(int position, Object data) {
                    // Line.equals compares type, id and name, so the selected copy parsed back
                    // from JSON matches this row; with no selection, equals(null) is false and the
                    // box stays unchecked.
                    Line line = (Line) data;
                    ((TextView) itemView.findViewById(IdRes.name)).setText(line.getName());
                    ((CheckBox) itemView.findViewById(IdRes.checkBox)).setChecked(line.equals(VpnManager.INSTANCE.getSelectedLine()));
                }
            };
        }
    }
}
