/*
 * Renders reservation time slots as cells of a three-column grid. Each cell shows the hour and the
 * remaining slot count, which is capacity minus current appointments. setHours and setSelectedHour
 * each trigger a redraw, and a cell counts as selected when its hour, as a string, equals
 * selectedHour. getView takes the cell background from one of two drawable families: selected
 * cells use drawables looked up by name through FestivalUtils, and other cells use fixed
 * resources. Within a family it picks left, right or plain variants for cells in the last row of
 * the grid.
 */
package com.garvaria.module.scan.adapter;

import air.com.cslz.flashbox.R;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvaria.baseclass.BaseListAdapter;
import com.garvaria.network.netdata.scan.FBJobsTimeResponseModel;
import com.garvaria.utils.FestivalUtils;

import java.util.List;

public class ServiceHoursAdapter extends BaseListAdapter {

    /**
     * Compared with the string form of each cell's hour; an empty value means no cell is selected.
     */
    private String selectedHour = "";
    private List<FBJobsTimeResponseModel> hours = null;

    public ServiceHoursAdapter(Context context) {
        super(context);
    }


    public void setHours(List<FBJobsTimeResponseModel> hours)
    {
        this.hours = hours;

        notifyDataSetChanged();
    }

    public void setSelectedHour(String selectedHour)
    {
        this.selectedHour = selectedHour;

        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return this.hours == null ? 0 : this.hours.size();
    }


    @Override
    public Object getItem(int position) {
        return this.hours == null ? null : this.hours.get(position);
    }


    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public void clear() {
        super.clear();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = null;
        ServiceHoursHolder holder = null;

        if (null == convertView)
        {
            holder = new ServiceHoursHolder();
            view = View.inflate(this.context, FestivalUtils.getLayoutId("service_hours_item"), null);

            holder.timerText = (TextView)view.findViewById(R.id.service_hours_item_timer_text);
            holder.numberText = (TextView)view.findViewById(R.id.service_hours_item_number_text);
            holder.layout = (LinearLayout)view.findViewById(R.id.service_hours_item_linearlayout);
            holder.selectIcon = (ImageView) view.findViewById(R.id.service_hours_item_select_icon);

            view.setTag(holder);
        }
        else
        {
            view = convertView;
            holder = (ServiceHoursHolder)view.getTag();
        }

        FBJobsTimeResponseModel hour = this.hours.get(position);

        // rows counts complete rows of three and remainder counts the cells of a partial last row.
        // With 8 hours, rows is 2 and remainder is 2. Positions 6 and 7 give curRows 2.0 and about
        // 2.33, both at least 2, so only they count as last-row cells.
        int rows = this.hours.size() / 3;
        float curRows = position / 3.0f;
        int remainder = this.hours.size() % 3;

        // Built as a string so the same text both fills the cell and is matched against
        // selectedHour.
        String timeStr = "" + hour.getReserveHour();

        holder.timerText.setText(timeStr);
        // The remaining count is capacity minus booked; a capacity of 5 with 3 booked shows 2.
        holder.numberText.setText((hour.getAppiontNum() - hour.getNowAppiont()) + "");

        // cells at the end of the grid get left/right background variants by their column
        if (!TextUtils.isEmpty(this.selectedHour) && this.selectedHour.equals(timeStr))
        {
            holder.selectIcon.setVisibility(View.VISIBLE);

            int color = FestivalUtils.getColor("");
            holder.timerText.setTextColor(color);
            holder.numberText.setTextColor(color);
            holder.numberText.setVisibility(View.VISIBLE);

            // With a partial last row, cells in that row pick a variant by column: column 0 gets
            // the left variant, 1 the plain one, and 2 the right one. With 8 hours, position 6 is
            // column 0 and gets the left variant, and position 7 gets the plain one.
            if (remainder != 0)
            {
                if (curRows>=rows)
                {
                    int column = position % 3;
                    if (column == 1)
                    {
                        holder.layout.setBackgroundResource(FestivalUtils.getDrawableId("service_hours_style_1"));
                    }
                    else if (column == 2)
                    {
                        holder.layout.setBackgroundResource(FestivalUtils.getDrawableId("service_hours_style_1_right"));
                    }
                    else
                    {
                        holder.layout.setBackgroundResource(FestivalUtils.getDrawableId("service_hours_style_1_left"));
                    }
                }
                else
                {
                    holder.layout.setBackgroundResource(FestivalUtils.getDrawableId("service_hours_style_1"));
                }
            }
            else
            {
                // With complete rows only the last row's first cell (size - 3) and last cell (size
                // - 1) get the edge variants; with 9 hours these are positions 6 and 8.
                if (position == this.hours.size() - 3)
                {
                    holder.layout.setBackgroundResource(FestivalUtils.getDrawableId("service_hours_style_1_left"));
                }
                else if (position == this.hours.size() - 1)
                {
                    holder.layout.setBackgroundResource(FestivalUtils.getDrawableId("service_hours_style_1_right"));
                }
                else
                {
                    holder.layout.setBackgroundResource(FestivalUtils.getDrawableId("service_hours_style_1"));
                }
            }
        }
        else
        {
            // An unselected cell hides the select icon and shows its count only when the slot's
            // status is 1; any other status hides the count.
            holder.selectIcon.setVisibility(View.GONE);

            int color = Color.parseColor("");
            holder.numberText.setVisibility(View.GONE);

            if (hour.getStatus() == 1)
            {
                color = Color.parseColor("");
                holder.numberText.setVisibility(View.VISIBLE);
            }

            holder.timerText.setTextColor(color);
            holder.numberText.setTextColor(color);

            // The same last-row rules as the selected branch apply here, using the fixed style_2
            // drawables instead.
            if (remainder != 0)
            {
                if (curRows>=rows)
                {
                    int column = position % 3;
                    if (column == 1)
                    {
                        holder.layout.setBackgroundResource(R.drawable.service_hours_style_2);
                    }
                    else if (column == 2)
                    {
                        holder.layout.setBackgroundResource(R.drawable.service_hours_style_2_right);
                    }
                    else
                    {
                        holder.layout.setBackgroundResource(R.drawable.service_hours_style_2_left);
                    }
                }
                else
                {
                    holder.layout.setBackgroundResource(R.drawable.service_hours_style_2);
                }
            }
            else
            {
                if (position == this.hours.size() - 3)
                {
                    holder.layout.setBackgroundResource(R.drawable.service_hours_style_2_left);
                }
                else if (position == this.hours.size() - 1)
                {
                    holder.layout.setBackgroundResource(R.drawable.service_hours_style_2_right);
                }
                else
                {
                    holder.layout.setBackgroundResource(R.drawable.service_hours_style_2);
                }
            }
        }

        return view;
    }


    /**
     * Views of one grid cell, found once and kept in the cell's tag.
     */
    class ServiceHoursHolder
    {
        public TextView timerText = null;
        public TextView numberText = null;
        public LinearLayout layout = null;
        public ImageView selectIcon = null;
    }
}
