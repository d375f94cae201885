/*
 * Message center showing a fixed list of five message categories. Tapping a row opens that
 * category's notice screen. initViews fills the adapter with one icon-and-label entry per
 * category, and onItemClick maps the tapped position to an activity by index. The list order and
 * the switch therefore have to change together. No network request is made here, and getBaseEvent
 * supplies no event.
 */
package com.garvaria.module.mine.activity;

import air.com.cslz.flashbox.R;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import java.util.Arrays;

import com.garvaria.activitystack.ActivityStack;
import com.garvaria.baseclass.FBBaseFragmentActivity;
import com.garvaria.module.mine.adapter.TypeMessageAdapter;
import com.garvaria.module.mine.data.FBTypeMessageDataInfo;
import com.project.busEvent.BaseEventProvider;
import com.project.busEvent.FBBaseEvent;

/**
 * @Description: 我的消息
 */

public class FBMessageCenterActivity extends FBBaseFragmentActivity implements AdapterView.OnItemClickListener, BaseEventProvider {

    @BindView(R.id.message_center_activity_message_linearlayout)
    LinearLayout message_linearlayout = null;

    @BindView(R.id.message_center_activity_closed_button)
    ImageView closed_button = null;

    @BindView(R.id.message_center_activity_message_textview)
    TextView message_textview = null;

    @BindView(R.id.message_center_activity_click_button)
    TextView click_button = null;

    @BindView(R.id.message_center_activity_number_textview)
    TextView number_textview = null;

    @BindView(R.id.message_center_activity_haveread_button)
    TextView haveread_button = null;

    @BindView(R.id.message_center_activity_listview)
    ListView listview = null;

    /**
     * Created in initViews. It holds only the five fixed category rows.
     */
    private TypeMessageAdapter adapter = null;

    @Override
    protected void initViews(String titleString, Boolean showBack, String layoutName, String titleName) {
        // The incoming title and layout arguments are ignored in favour of this screen's own title
        // and the message_center_activity layout.
        super.initViews("我的消息", true, "message_center_activity", titleName);

        adapter = new TypeMessageAdapter(FBMessageCenterActivity.this);
        listview.setAdapter(adapter);
        // The activity itself handles row taps through onItemClick.
        listview.setOnItemClickListener(this);
        // One row per kind, in the order onItemClick opens them.
        adapter.setTypeMessages(Arrays.asList(
                new FBTypeMessageDataInfo(R.drawable.type_message_event_offer, "赠送优惠活动"),
                new FBTypeMessageDataInfo(R.drawable.type_message_coupon, "优惠券通知"),
                new FBTypeMessageDataInfo(R.drawable.type_message_consume, "消费通知"),
                new FBTypeMessageDataInfo(R.drawable.type_message_system, "系统消息"),
                new FBTypeMessageDataInfo(R.drawable.type_message_points, "积分通知")));

    }

    @Override
    protected void refreshData() {
        // Only runs the base refresh. The category list is static, so there is nothing to reload.
        super.refreshData();

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // adapter is assigned in initViews, so this check only matters for a tap that arrives
        // before that.
        if(adapter == null) {
            return;
        }
        // The position follows the order of the list built in initViews. A position above 4
        // matches no case and does nothing.
        switch (position) {
            case 0:
                //赠送优惠活动
                ActivityStack.startActivity(FBEventOfferActivity.class);
                break;
            case 1:
                //优惠券通知
                ActivityStack.startActivity(FBCouponNoticeActivity.class);
                break;
            case 2:
                //消费通知
                ActivityStack.startActivity(FBConsumeNoticeActivity.class);
                break;
            case 3:
                //系统消息
                ActivityStack.startActivity(FBSystemMessageActivity.class);
                break;
            case 4:
                //积分通知
                ActivityStack.startActivity(FBPointNoticeActivity.class);
                break;

        }


    }

    @Override
    public FBBaseEvent getBaseEvent(String uri) {
        return null;
    }
}
