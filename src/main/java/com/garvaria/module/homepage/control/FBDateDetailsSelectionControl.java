/*
 * A horizontal strip of 31 date cards that shows, for each date, a day label plus a morning and an
 * afternoon booking status for one node. init builds the dates and the adapter. setCurrentNodeId
 * or selectNodeAndDate stores the node id and sends one signed request that lists every card's
 * date. The reply comes back through the event bus to onReturnReserveDetailsHander, which copies
 * the statuses into the matching cards and redraws them. selectedDate is shared by the outer view
 * and the adapter: a tap changes it, tells the listener, redraws the strip and centres the tapped
 * card.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvaria.module.homepage.data.FBDateDataInfo;
import com.garvaria.module.homepage.event.FBNnodeReserveDetailsEvent;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.netdata.homepage.FBNodeReserveDetailsRequestModel;
import com.garvaria.network.netdata.homepage.FBNodeReserveDetailsResponseModel;
import com.garvaria.network.netdata.homepage.FBReserveDataInfo;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.ResponseConfig;
import com.garvaria.utils.FestivalUtils;
import com.project.busEvent.BaseEventProvider;
import com.project.busEvent.FBBaseEvent;
import com.utils.DateUtils;
import com.utils.DensityUtils;
import com.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 功能描述： 带上午下午时间段选择的日期选择器
 */
public class FBDateDetailsSelectionControl extends RelativeLayout implements BaseEventProvider {

    private Context context = null;
    /**
     * Starts empty, and buildDateList fills it with DateUtils.getCurrentDate() during init, so the
     * first card is highlighted. The adapter compares it with equals against each item's
     * getMutualDataText().
     */
    private String selectedDate = "";
    private RecyclerView recyclerView = null;
    private DateDetailsAdapter adapter = null;
    private DateDetailsItemClickListener itemClickListener = null;

    //节点Id
    private int nodeId = 0;

    /**
     * 带间隔时间段的日期选择器
     *
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    public FBDateDetailsSelectionControl(Context context, AttributeSet attrs, int defStyleAttr) {
        // Both shorter constructors chain to this one, so init() runs once however the view is
        // created, including inflation from XML with attrs.
        super(context, attrs, defStyleAttr);
        // Must be stored before init(), because init() and the adapter's onCreateViewHolder
        // inflate layouts with this context.
        this.context = context;

        //初始化
        init();
    }

    public FBDateDetailsSelectionControl(Context context) {
        this(context, null);
    }

    public FBDateDetailsSelectionControl(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        View view = View.inflate(context, R.layout.date_selection_control, null);
        // The inflated strip has no parent, so its size comes only from these params: full width,
        // 50dp tall, centred in this view.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(50));
        params.addRule(CENTER_IN_PARENT);
        addView(view, params);

        recyclerView = (RecyclerView) view.findViewById(R.id.date_selection_control_recyclerview);
        // CenterLayoutManager replaces smooth scrolling, so every smoothScrollToPosition call in
        // this class centres the target card instead of just bringing it into view.
        recyclerView.setLayoutManager(new CenterLayoutManager(context, CenterLayoutManager.HORIZONTAL, false));
        // Has to run before the adapter is created. Besides building the list, it seeds
        // selectedDate when it is empty.
        List<FBDateDataInfo> dates = buildDateList();
        adapter = new DateDetailsAdapter(dates);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 设置要预约查询的节点
     * 每次修改节点要先设置本界面的节点id  注意   必须
     *
     * @param nodeID
     */
    public void setCurrentNodeId(int nodeID) {
        // The id is stored even if no request is sent. Because init() always creates the adapter
        // and the RecyclerView, the guard below only fails if init() threw.
        this.nodeId = nodeID;

        //查询
        if (adapter != null && recyclerView != null) {
            //请求预约结果
            requestReserveDetails();
        }
    }

    /**
     * 选择指定的预约节点和指定的预约日期
     *
     * @param nodeID
     * @param selectedDate
     */
    public void selectNodeAndDate(int nodeID, String selectedDate) {
        this.nodeId = nodeID;
        // selectedDate must not be null here, because the loop calls equals on it. If no card
        // matches, position stays 0: the strip scrolls to the first card and nothing is
        // highlighted.
        this.selectedDate = selectedDate;

        if (adapter != null && recyclerView != null) {
            List<FBDateDataInfo> datas = adapter.getDates();
            int position = 0;

            int size = datas.size();
            for (int i = 0; i < size; i++) {
                FBDateDataInfo data = datas.get(i);
                if (selectedDate.equals(data.getMutualDataText())) {
                    position = i;
                    break;
                }
            }

            //刷新
            adapter.notifyDataSetChanged();
            // Notifying first rebinds every card so that the highlight moves. The scroll then
            // centres the chosen card through DetailsCenterSmoothScroller.
            recyclerView.smoothScrollToPosition(position);
            //请求预约结果
            requestReserveDetails();
        }
    }

    //请求预约结果
    private void requestReserveDetails() {
        // A node id of 0 means no node has been chosen yet, so no request is sent and the cards
        // keep their current statuses.
        if (nodeId == 0) {
            return;
        }

        // Every date currently in the adapter is sent, in list order, so one reply can cover the
        // whole strip.
        List<String> datas = new ArrayList<>();
        List<FBDateDataInfo> daysInfo = adapter.getDates();
        for (int i = 0; i < daysInfo.size(); i++) {
            datas.add(daysInfo.get(i).getMutualDataText());
        }

        FBNodeReserveDetailsRequestModel requestModel = new FBNodeReserveDetailsRequestModel();
        requestModel.setNodeId(nodeId);
        requestModel.setAppointDates(datas);

        SignedRequest request = SignedRequest.createUserIdSigned(ApiUrls.getNodeAppointUrl, requestModel);
        // The reply is delivered as the FBNnodeReserveDetailsEvent built by getBaseEvent(), which
        // is the event type onReturnReserveDetailsHander subscribes to.
        ResponseConfig config = ResponseConfig.create(this, true, FBNodeReserveDetailsResponseModel.class, getBaseEvent());
        NetworkClient.getInstance().send(request, config);
    }

    /**
     * 返回日期预约节点信息
     *
     * @param event
     */
    @Subscribe
    public void onReturnReserveDetailsHander(FBNnodeReserveDetailsEvent event) {
        FBNodeReserveDetailsResponseModel responseModel = (FBNodeReserveDetailsResponseModel) event.getTarget();
        // A missing reply leaves every card with its previous statuses and does not redraw.
        if (responseModel == null) {
            return;
        }

        List<FBReserveDataInfo> data = responseModel.getRespLit();

        List<FBDateDataInfo> dates = adapter.getDates();
        // For each card, the first reply entry with an equal date wins. Cards with no matching
        // entry keep their old statuses. Each card is checked against each entry, so 31 cards and
        // 31 entries means up to 961 comparisons.
        for (FBDateDataInfo info : dates) {
            for (FBReserveDataInfo dataInfo : data) {
                String date = dataInfo.getAppointDate();
                if (info.getMutualDataText().equals(date)) {
                    info.setAmstatus(dataInfo.getAmAppointSta());
                    info.setPmstatus(dataInfo.getPmAppointSta());
                    break;
                }
            }
        }

        // This passes the same list that was just edited in place, so the call mainly serves to
        // trigger notifyDataSetChanged().
        adapter.setDates(dates);
    }

    //构建日期列表
    private List<FBDateDataInfo> buildDateList() {
        //现在时间日期
        String nowDate = DateUtils.getCurrentDate();

        //最初选择日期为当前日期
        if (TextUtils.isEmpty(selectedDate)) {
            selectedDate = nowDate;
        }

        List<FBDateDataInfo> dates = new ArrayList<>();
        // i runs from 0 to 30 inclusive, which gives 31 dates, each offset by i days from nowDate.
        for (int i = 0; i <= 30; i++) {
            String formatDate = DateUtils.getFormatDateAdd(nowDate, i, "yyyy-MM-dd");

            String month = DateUtils.getFormatDateTime(formatDate, "MM");
            int day = NumberUtils.parseInt(DateUtils.getFormatDateTime(formatDate, "dd"));
            // Single-digit days are padded with a zero. For example, month "03" and day 5 give
            // "03月\n05日" and a day_text of "05", while day 12 gives "12".
            String dateText = month + "月\n" + (day < 10 ? "0" + day : day) + "日";
            String day_text = day < 10 ? "0" + day : day + "";

            FBDateDataInfo data = new FBDateDataInfo(dateText, formatDate, day_text);
            dates.add(data);
        }

        return dates;
    }

    public void setItemClickListener(DateDetailsItemClickListener clickListener) {
        this.itemClickListener = clickListener;
    }

    public interface DateDetailsItemClickListener {
        void onItemClick(String date);
    }

    /**
     * 日期列表适配器
     */
    protected class DateDetailsAdapter extends RecyclerView.Adapter {

        /**
         * This is the same list object the outer class reads through getDates() and edits in place
         * when a reply arrives.
         */
        private List<FBDateDataInfo> dates = null;

        private DateDetailsAdapter(List<FBDateDataInfo> dates) {
            this.dates = dates;
        }

        public List<FBDateDataInfo> getDates() {
            return dates;
        }

        /**
         * Replaces the list and then calls notifyDataSetChanged().
         */
        public void setDates(List<FBDateDataInfo> dates) {
            this.dates = dates;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(context, R.layout.date_apm_details_item, null);
            return new DateDetailsViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            DateDetailsViewHolder viewHolder = (DateDetailsViewHolder) holder;
            FBDateDataInfo dateInfo = dates.get(position);
            // Only getCurrentDay() is shown in the date text. The month label built in
            // buildDateList is not used by this layout.
            viewHolder.dateText.setText(dateInfo.getCurrentDay() + "");

            // A card counts as selected only when selectedDate is non-empty and equals the card's
            // date text. FestivalUtils.isFestival picks one of two highlight drawables.
            if (TextUtils.isEmpty(selectedDate) == false && dateInfo.getMutualDataText().equals(selectedDate)) {
                int c = Color.parseColor("#ffffff");
                viewHolder.dateText.setTextColor(c);
                viewHolder.amText.setTextColor(c);
                viewHolder.pmText.setTextColor(c);

                if (FestivalUtils.isFestival) {
                    viewHolder.rootLayout.setBackgroundResource(R.drawable.rounded_rectangle_8_8_8_ea3421);
                } else {
                    viewHolder.rootLayout.setBackgroundResource(R.drawable.rounded_rectangle_8_8_8_2196f3);
                }

                viewHolder.lineView.setBackgroundColor(c);

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.rootLayout.getLayoutParams();
                // A selected item is 40dp tall and others are 35dp. The end margin of 15 is raw
                // pixels, not converted with dpToPx.
                layoutParams.height = DensityUtils.dpToPx(40);
                layoutParams.setMarginEnd(15);
                viewHolder.rootLayout.setLayoutParams(layoutParams);
            } else {
                int c = Color.parseColor("#ABABAB");
                viewHolder.dateText.setTextColor(c);
                viewHolder.amText.setTextColor(c);
                viewHolder.pmText.setTextColor(c);
                viewHolder.lineView.setBackgroundColor(c);

                viewHolder.rootLayout.setBackgroundResource(R.drawable.rounded_rectangle_8_8_8_fafafa);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.rootLayout.getLayoutParams();
                layoutParams.height = DensityUtils.dpToPx(35);
                layoutParams.setMarginEnd(15);
                viewHolder.rootLayout.setLayoutParams(layoutParams);
            }

            // Status 2 shows 可约, 4 shows 休息, and any other value, including one never set by a
            // reply, shows 已满.
            viewHolder.amText.setText("上午：" + (dateInfo.getAmstatus() == 2 ? "可约" : dateInfo.getAmstatus() == 4 ? "休息" : "已满"));
            viewHolder.pmText.setText("下午：" + (dateInfo.getPmstatus() == 2 ? "可约" : dateInfo.getPmstatus() == 4 ? "休息" : "已满"));

            // The position is kept in the view's tag and read back on click, because the listener
            // sees the tag as it was at the most recent bind.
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

                        // adapter here is the outer field that points to this same adapter, so
                        // every card rebinds with the new selectedDate.
                        adapter.notifyDataSetChanged();
                        recyclerView.smoothScrollToPosition(position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero cards instead of throwing.
            return dates == null ? 0 : dates.size();
        }

        public class DateDetailsViewHolder extends RecyclerView.ViewHolder {

            public TextView dateText = null;
            public TextView amText = null;
            public TextView pmText = null;
            public LinearLayout rootLayout = null;
            public RelativeLayout clickLayout = null;
            public View lineView = null;

            public DateDetailsViewHolder(View itemView) {
                super(itemView);
                lineView = itemView.findViewById(R.id.date_apm_details_item_line_view);
                dateText = (TextView) itemView.findViewById(R.id.date_apm_details_item_date_text);
                amText = (TextView) itemView.findViewById(R.id.date_apm_details_item_am_data_text);
                pmText = (TextView) itemView.findViewById(R.id.date_apm_details_item_pm_data_text);
                // onBindViewHolder casts this view's layout params to RelativeLayout.LayoutParams,
                // so in the item layout this view has to sit directly inside a RelativeLayout.
                rootLayout = (LinearLayout) itemView.findViewById(R.id.date_apm_details_item_relativelayout);
                clickLayout = (RelativeLayout) itemView.findViewById(R.id.date_apm_details_item_clicklayout);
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
            // Every smooth scroll on this manager uses the centring scroller below, which is what
            // makes selected cards settle in the middle.
            RecyclerView.SmoothScroller smoothScroller = new DetailsCenterSmoothScroller(recyclerView.getContext());
            smoothScroller.setTargetPosition(position);
            startSmoothScroll(smoothScroller);
        }

        /**
         * 带自动定位到中间的滑动器
         */
        protected class DetailsCenterSmoothScroller extends LinearSmoothScroller {

            DetailsCenterSmoothScroller(Context context) {
                super(context);
            }

            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                // The distance moves the card's centre onto the centre of the visible area, and
                // snapPreference is ignored. For example, with a box from 0 to 1080 and a card
                // from 100 to 300, the result is 540 − 200 = 340.
                return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
            }
        }
    }

    @Override
    public FBBaseEvent getBaseEvent(String orderId) {
        // Requests in this class use the no-argument overload below, not this one.
        return null;
    }

    public FBBaseEvent getBaseEvent() {
        // Each request gets a fresh event object for its reply.
        return new FBNnodeReserveDetailsEvent();
    }
}
