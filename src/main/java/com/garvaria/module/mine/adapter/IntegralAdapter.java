/*
 * Supplies rows for a paged points history, each showing a remark, a creation date and a signed
 * point count followed by a unit string resource. addPoints appends each page to the held list and
 * redraws. getView fills an IntegralViewHolder cached as the row tag, reusing it for recycled
 * rows.
 */
package com.garvaria.module.mine.adapter;

import air.com.cslz.flashbox.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvaria.baseclass.BaseListAdapter;
import com.garvaria.network.netdata.wallet.FBIntegralDataInfo;

import java.util.List;

public class IntegralAdapter extends BaseListAdapter {
    /**
     * Null until the first page arrives, so getCount and getItem treat it as empty.
     */
    private List<FBIntegralDataInfo> points = null;

    public IntegralAdapter(Context context) {
        super(context);
    }

    /**
     * The first call stores records by reference, so later pages are added into that caller's
     * list.
     */
    public void addPoints(List<FBIntegralDataInfo> records) {

        if (this.points == null) {

            this.points = records;
        } else {

            this.points.addAll(records);
        }

        this.notifyDataSetChanged();
    }

    @Override
    public void clear() {

        // The list object is kept and emptied, so later pages append from position 0.
        super.clear();

        if (points != null) {

            points.clear();
        }
    }

    @Override
    public int getCount() {

        return points == null ? 0 : points.size();
    }

    @Override
    public Object getItem(int position) {

        return points == null ? null : points.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        IntegralAdapter.IntegralViewHolder holder = null;

        if (convertView == null) {

            holder = new IntegralAdapter.IntegralViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.integral_item, null, false);
            holder.nameText = convertView.findViewById(R.id.integral_item_name_text);
            holder.timeText = convertView.findViewById(R.id.integral_item_timer_text);
            holder.pointsText = convertView.findViewById(R.id.integral_item_number_text);
            convertView.setTag(holder);
        } else {

            holder = (IntegralAdapter.IntegralViewHolder)convertView.getTag();
        }

        FBIntegralDataInfo info = points.get(position);

        // A null entry returns the row unchanged, keeping any recycled content.
        if (info == null) {

            return convertView;
        }

        // Joining with an empty string prints a null remark or date as null.
        holder.nameText.setText(""+info.getPointRemark());

        holder.timeText.setText(""+info.getCreateDate());

        // Zero and positive counts get an explicit plus sign, for example 5 becomes +5 and 0
        // becomes +0, while -3 already carries its minus.
        if(info.getPointsNum()>=0){
            holder.pointsText.setText("+"+info.getPointsNum()+context.getString(R.string.branch));
        }else{
            holder.pointsText.setText(""+info.getPointsNum()+context.getString(R.string.branch));
        }


        return convertView;
    }

    class IntegralViewHolder {

        private TextView nameText = null;
        private TextView timeText = null;
        private TextView pointsText = null;
    }
}
