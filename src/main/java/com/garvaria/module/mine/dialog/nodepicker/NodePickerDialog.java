/*
 * Shows a list of nodes in a dialog and reports the tapped node's id. Call the setters before
 * create: the adapter reads nodeList and selectedNodeId only when rows are drawn and is never
 * notified of later changes. When a row is tapped, onItemClick closes the dialog and then passes
 * the id at that list position to the listener. The inner adapter and the click handler rely on
 * the same nodeList, so row positions and list indexes match one to one.
 */
package com.garvaria.module.mine.dialog.nodepicker;

import air.com.cslz.flashbox.R;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garvaria.network.netdata.homepage.FBNodeBasicDataInfo;

import java.util.List;

/**
 * Builds the node picker: a list of the node names with the selected node marked. Picking a node
 * closes the dialog and reports the node id to the listener.
 */
public class NodePickerDialog implements AdapterView.OnItemClickListener {

    /**
     * Gets the id of the tapped node, not its list position.
     */
    public interface OnNodeSelectedListener {
        void onNodeSelected(int nodeId);
    }

    private Context context = null;
    private Dialog dialog = null;
    /**
     * Compared with each row's node id to pick the row colour; 0 by default, so no row is marked
     * unless some node has id 0.
     */
    private int selectedNodeId = 0;
    /**
     * Shared with the adapter; null gives an empty list.
     */
    private List<FBNodeBasicDataInfo> nodeList = null;
    private OnNodeSelectedListener listener = null;

    public NodePickerDialog(Context context) {
        this.context = context;
    }

    public void setSelectedNodeId(int selectedNodeId) {
        this.selectedNodeId = selectedNodeId;
    }

    public void setNodeList(List<FBNodeBasicDataInfo> nodeList) {
        this.nodeList = nodeList;
    }

    public void setOnNodeSelectedListener(OnNodeSelectedListener listener) {
        this.listener = listener;
    }

    @SuppressLint("InflateParams")
    public Dialog create() {
        // Each call builds a new Dialog, and the field keeps only the newest for dismissal.
        dialog = new Dialog(context, R.style.jtseasondialog);
        View v = View.inflate(context, R.layout.node_picker_dialog, null);
        ListView listView = (ListView) v.findViewById(R.id.node_picker_dialog_listview);
        // A new adapter per create, reading the fields of this picker.
        listView.setAdapter(new NodeAdapter());
        listView.setOnItemClickListener(this);
        dialog.setContentView(v);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.gravity = Gravity.CENTER;
        dialog.setCancelable(true);
        window.setAttributes(lp);
        return dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Dismissing first means the listener runs after the picker is gone, so it can open
        // another dialog without overlap.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (listener != null) {
            // position is an index into nodeList because the adapter maps row i to nodeList.get(i)
            // with no header rows.
            listener.onNodeSelected(nodeList.get(position).getNodeId());
        }
    }

    private class NodeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list counts as empty, so no rows are drawn and getItem is never called.
            return (nodeList == null ? 0 : nodeList.size());
        }

        @Override
        public Object getItem(int position) {
            return nodeList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are positions; onItemClick uses position, not this id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, so a reused view arrives with the previous node's text and
            // colour, and both are set again below.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.node_picker_item, null);
            }
            TextView nameText = (TextView) convertView.findViewById(R.id.node_picker_item_name_textview);
            FBNodeBasicDataInfo info = nodeList.get(position);
            nameText.setText("" + info.getNodeName());
            // The selected node is shown blue.
            nameText.setTextColor(Color.parseColor(info.getNodeId() == selectedNodeId ? "#1976d2" : "#333333"));
            return convertView;
        }
    }
}
