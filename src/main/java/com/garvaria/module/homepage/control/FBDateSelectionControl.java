/*
 * A horizontal strip of 31 consecutive date cards that has a single selection and no network use.
 * init builds the dates and the adapter. setCurrentSelectDate or a tap changes the shared
 * selectedDate, redraws every card so the highlight moves, and smoothly scrolls the chosen card to
 * the centre. A tap also passes the date text to the registered listener.
 */
package com.garvaria.module.homepage.control;

import air.com.cslz.flashbox.R;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.LinearSmoothScroller;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvaria.module.homepage.data.FBDateDataInfo;
import com.garvaria.utils.FestivalUtils;
import com.utils.DateUtils;
import com.utils.DensityUtils;
import com.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：日期选择控件
 */
public class FBDateSelectionControl extends RelativeLayout {

    private Context context = null;
    /**
     * Read by the adapter during binding. buildDateList sets it to the current date when it is
     * empty, so the first card starts out highlighted.
     */
    private String selectedDate = "";
    private RecyclerView recyclerView = null;
    private DateAdapter adapter = null;
    private DateSelectionItemClickListener itemClickListener = null;

    /**
     * 日期选择器
     *
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    public FBDateSelectionControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Saved before init(), because both init() and onCreateViewHolder inflate layouts with it.
        this.context = context;

        //初始化
        init();
    }

    public FBDateSelectionControl(Context context) {
        this(context, null);
    }

    public FBDateSelectionControl(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        View view = View.inflate(context, R.layout.date_selection_control, null);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(50));
        params.addRule(CENTER_IN_PARENT);
        addView(view, params);

        recyclerView = (RecyclerView) view.findViewById(R.id.date_selection_control_recyclerview);
        // Centring happens only because of this manager, whose smooth scroll targets the middle of
        // the strip.
        recyclerView.setLayoutManager(new CenterLayoutManager(context, CenterLayoutManager.HORIZONTAL, false));
        // Has to run before the adapter is built, because it also seeds selectedDate.
        List<FBDateDataInfo> dates = buildDateList();
        adapter = new DateAdapter(dates);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 设置并选中指定日期
     *
     * @param date
     */
    public void setCurrentSelectDate(String date) {
        // date must not be null, because the loop calls equals on it. An unmatched date scrolls to
        // position 0 and highlights no card.
        this.selectedDate = date;

        if (adapter != null && recyclerView != null) {
            List<FBDateDataInfo> datas = adapter.getDates();
            int position = 0;

            int size = datas.size();
            for (int i = 0; i < size; i++) {
                FBDateDataInfo data = datas.get(i);
                if (date.equals(data.getMutualDataText())) {
                    position = i;
                    break;
                }
            }

            //刷新
            adapter.notifyDataSetChanged();
            // Rebinding comes first so the highlight moves, and then the chosen card scrolls to
            // the centre.
            recyclerView.smoothScrollToPosition(position);
        }
    }

    //构建日期列表
    private List<FBDateDataInfo> buildDateList() {
        //现在时间日期
        String nowDate = DateUtils.getCurrentDate();

        //最初选择日期为当前日期
        if(TextUtils.isEmpty(selectedDate)) {
            selectedDate = nowDate;
        }

        List<FBDateDataInfo> dates = new ArrayList<>();
        // Inclusive bounds give 31 dates, offsets 0 through 30 from nowDate.
        for (int i = 0; i <= 30; i++) {
            String formatDate = DateUtils.getFormatDateAdd(nowDate, i, "yyyy-MM-dd");

            String month = DateUtils.getFormatDateTime(formatDate, "MM");
            int day = NumberUtils.parseInt(DateUtils.getFormatDateTime(formatDate, "dd"));
            // For example, month "11" and day 7 give "11月\n07日", with a line break between month
            // and day.
            String dateText = month + "月\n" + (day < 10 ? "0" + day : day) + "日";

            FBDateDataInfo data = new FBDateDataInfo(dateText, formatDate);
            dates.add(data);
        }

        return dates;
    }

    public void setItemClickListener(DateSelectionItemClickListener clickListener) {
        this.itemClickListener = clickListener;
    }

    public interface DateSelectionItemClickListener {
        void onItemClick(String date);
    }

    /**
     * 日期列表适配器
     */
    protected class DateAdapter extends RecyclerView.Adapter {

        private List<FBDateDataInfo> dates = null;

        private DateAdapter(List<FBDateDataInfo> dates) {
            this.dates = dates;
        }

        public List<FBDateDataInfo> getDates() {
            return dates;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(context, R.layout.date_control_item, null);
            return new DateViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            DateViewHolder viewHolder = (DateViewHolder) holder;
            FBDateDataInfo dateInfo = dates.get(position);
            // This strip shows the full month-and-day label, while the details control shows only
            // the day.
            viewHolder.dateText.setText(dateInfo.getShowDateText() + "");

            if (TextUtils.isEmpty(selectedDate) == false && dateInfo.getMutualDataText().equals(selectedDate)) {
                viewHolder.dateText.setTextColor(Color.parseColor("#ffffff"));

                if(FestivalUtils.isFestival) {
                    viewHolder.bgLayout.setBackgroundResource(R.drawable.rounded_rectangle_8_8_8_ea3421);
                } else {
                    viewHolder.bgLayout.setBackgroundResource(R.drawable.rounded_rectangle_8_8_8_2196f3);
                }
            } else {
                viewHolder.dateText.setTextColor(Color.parseColor("#999999"));
                // Clearing the background matters because holders are recycled and may still carry
                // a highlight drawable from an earlier binding.
                viewHolder.bgLayout.setBackground(null);
            }

            // The tag records the position at bind time, and the click handler parses it back into
            // an int.
            viewHolder.clickLayout.setTag(position);
            viewHolder.clickLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = NumberUtils.parseInt(v.getTag() + "");
                    FBDateDataInfo info = dates.get(position);
                    if (info != null) {
                        selectedDate = info.getMutualDataText();
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(selectedDate);
                        }

                        // Calls notifyDataSetChanged() on the outer adapter field, which is this
                        // adapter, so every card rebinds against the new selectedDate.
                        adapter.notifyDataSetChanged();
                        recyclerView.smoothScrollToPosition(position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reports zero cards when the list is null.
            return dates == null ? 0 : dates.size();
        }

        public class DateViewHolder extends RecyclerView.ViewHolder {

            public TextView dateText = null;
            public RelativeLayout bgLayout = null;
            public RelativeLayout clickLayout = null;

            public DateViewHolder(View itemView) {
                super(itemView);
                dateText = (TextView) itemView.findViewById(R.id.date_control_item_date_text);
                bgLayout = (RelativeLayout) itemView.findViewById(R.id.date_control_item_relativelayout);
                clickLayout = (RelativeLayout) itemView.findViewById(R.id.date_control_item_clicklayout);
            }
        }
    }

    /**
     * 带自动定位到中间的布局管理器
     */
    public class CenterLayoutManager extends LinearLayoutManager {

        public CenterLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
            // The default smooth scroll is replaced so that a target card ends up centred instead
            // of just visible.
            RecyclerView.SmoothScroller smoothScroller = new DateCenterSmoothScroller(recyclerView.getContext());
            smoothScroller.setTargetPosition(position);
            startSmoothScroll(smoothScroller);
        }

        /**
         * 带自动定位到中间的滑动器
         */
        protected class DateCenterSmoothScroller extends LinearSmoothScroller {

            DateCenterSmoothScroller(Context context) {
                super(context);
            }

            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                // Returns the box centre minus the view centre. For a box from 0 to 720 and a view
                // from 500 to 700, that is 360 − 600 = −240, which moves the view toward the
                // middle.
                return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
            }
        }
    }
}
