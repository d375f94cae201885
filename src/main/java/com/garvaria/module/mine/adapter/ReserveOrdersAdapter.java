/*
 * Feeds a ListView with reservation orders that arrive in pages, turning each order into a row
 * with outlet name, date, package, prices, payment type, a status label and an evaluate button.
 * Pages go in through addOrders, markKeyStored and markEvaluated change a field on one order in
 * place and refresh the list, and clear empties both the base state and the held list. getView
 * reads the same list that getCount sizes, so rows are only requested while a list is present. The
 * click listener given to the constructor is shared by every row's evaluate button, and each
 * button carries its own order's details in its tag.
 */
package com.garvaria.module.mine.adapter;

import air.com.cslz.flashbox.R;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvaria.baseclass.BaseListAdapter;
import com.garvaria.network.netdata.evaluate.FBEvaluationReminderDataInfo;
import com.garvaria.network.netdata.wallet.FBReserveOrdersDataInfo;
import com.garvaria.utils.FestivalUtils;
import com.garvaria.utils.PayTypeUtil;
import com.utils.NumberUtils;

import java.util.List;

/**
 * 预约订单列表的Adapter
 */
public class ReserveOrdersAdapter extends BaseListAdapter
{
    /**
     * Null until the first addOrders; from then on it is the caller's first list, grown in place
     * by later pages.
     */
    private List<FBReserveOrdersDataInfo> reserveOrders = null;
    /**
     * Set once in the constructor and attached to each evaluate button when its row is first
     * inflated.
     */
    private OnClickListener clickListener = null;


    /**
     * 构造函数
     * @param context 环境对象
     * @param productListener 评价按钮的点击事件
     */
    public ReserveOrdersAdapter(Context context, OnClickListener productListener)
    {
        super(context);
        this.clickListener = productListener;
    }

    /**
     * 添加预约订单列表
     * @param tempReserveOrders 预约订单列表
     */
    public void addOrders(List<FBReserveOrdersDataInfo> tempReserveOrders)
    {
        // The first batch becomes the list itself and is not copied. Later batches are appended
        // into the caller's list, and clear empties it. That first list must accept addAll,
        // and every later batch must be non-null.
        if (reserveOrders == null)
        {
            reserveOrders = tempReserveOrders;
        }
        else
        {
            reserveOrders.addAll(tempReserveOrders);
        }
        notifyDataSetChanged();
    }
    
    /**
     * 更新钥匙已暂存状态
     * @param washId 订单Id
     */
    public void markKeyStored(String washId)
    {
    	// Stops at the first order whose washId matches. When none matches, or no page has been
    	// added yet, nothing is refreshed. Each order's own washId must be non-null, since equals
    	// is called on it.
    	if (reserveOrders == null)
    	{
    		return;
    	}
    	for (FBReserveOrdersDataInfo orderInfo : reserveOrders)
    	{
			if(orderInfo.getWashId().equals(washId))
			{
				orderInfo.setOrderStatus(5);
				notifyDataSetChanged();
				break;
			}
		}
    }
    
    /**
     * 更新流水项支持评价
     * @param washId 订单Id
     */
    public void markEvaluated(String washId)
    {
    	// Nothing happens when no page is loaded or the list is empty; otherwise only the first
    	// order with this washId changes. Setting evaEnable to 1 hides that order's evaluate
    	// button at the next getView, since the button is shown only for the value 2.
    	if(reserveOrders != null && reserveOrders.size() > 0)
    	{
    		for (FBReserveOrdersDataInfo orderInfo : reserveOrders)
        	{
    			if(orderInfo.getWashId().equals(washId))
    			{
    				orderInfo.setEvaEnable(1);
    				notifyDataSetChanged();
    				break;
    			}
    		}
    	}
    }

    @Override
    public int getCount()
    {
        // Zero before the first page, so the ListView never asks getView for rows while the list
        // is null.
        return (reserveOrders == null ? 0 : reserveOrders.size());
    }

    @Override
    public Object getItem(int position)
    {
        // Returns null when nothing is loaded; an index outside the list throws from List.get.
        return (reserveOrders == null ? null : reserveOrders.get(position));
    }

    @Override
    public void clear()
    {
        super.clear();
        // Empties the list object handed in by the first addOrders, so that caller sees it empty
        // too; the field stays non-null, so the next addOrders appends to this same list.
        if (reserveOrders != null)
        {
            reserveOrders.clear();
        }
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ReserveOrdersViewHolder viewHolder = null;
        View view = null;
        
        // A new row is inflated only when the ListView offers no view to recycle; the holder
        // caches the looked-up children and rides on the view's tag, so recycled rows skip
        // findViewById.
        if (convertView == null)
        {
            viewHolder = new  ReserveOrdersViewHolder();
            view = LayoutInflater.from(context).inflate(FestivalUtils.getLayoutId("reserve_orders_item"), null, false);
            viewHolder.nameText = (TextView)view.findViewById(R.id.reserve_orders_item_name_text);
            viewHolder.timerText = (TextView)view.findViewById(R.id.reserve_orders_item_timer_text);
            viewHolder.statusText = (TextView)view.findViewById(R.id.reserve_orders_item_status_text);
            viewHolder.costText = (TextView)view.findViewById(R.id.reserve_orders_item_cost_text);
            viewHolder.priceText = (TextView)view.findViewById(R.id.reserve_orders_item_price_text);
            viewHolder.packagePriceText = (TextView)view.findViewById(R.id.reserve_orders_item_package_price_text);
            viewHolder.imageView = (ImageView)view.findViewById(R.id.reserve_orders_item_fb_image_view);
            viewHolder.payAccountText = (TextView)view.findViewById(R.id.reserve_orders_item_payaccount_text);
            viewHolder.evaluateButton = (TextView)view.findViewById(R.id.reserve_orders_item_evalua_button);
            // The listener is attached once per inflated row; which order it acts on comes from
            // the button's tag, which is rewritten on every bind below.
            viewHolder.evaluateButton.setOnClickListener(clickListener);
            view.setTag(viewHolder);
        }
        else
        {
            view = convertView;
            viewHolder = (ReserveOrdersViewHolder)view.getTag();
        }

        FBReserveOrdersDataInfo orderInfo = reserveOrders.get(position);
        // A null entry returns the view untouched, so a recycled row keeps showing the order it
        // last held.
        if (orderInfo == null)
        {
            return view;
        }

        viewHolder.nameText.setText("服务网点：" + orderInfo.getNodeName());
        viewHolder.timerText.setText(orderInfo.getOrderDate() + "");
        viewHolder.priceText.setText("" + orderInfo.getPackageName());
        // The discount shown is the sum of the order and member discounts: for example an
        // orderDiscount of 10 and a memberDiscount of 5 are formatted as a single value of 15
        // after the package price.
        viewHolder.packagePriceText.setText("预约养护" + NumberUtils.formatTwoDecimals(orderInfo.getPackagePrice()) + "元(" + "优惠" + NumberUtils.formatTwoDecimals(orderInfo.getOrderDiscount() + orderInfo.getMemberDiscount()) + "元)");
        viewHolder.costText.setText("结算消费：" + NumberUtils.formatTwoDecimals(orderInfo.getOrderUserPay()) + "元");
        // The image is hidden for memberFlag 1 and shown for every other value.
        viewHolder.imageView.setVisibility(orderInfo.getMemberFlag() == 1 ? View.GONE : View.VISIBLE);
        viewHolder.payAccountText.setText(PayTypeUtil.getPayTypeName(orderInfo.getPayType()));
        //订单状态：1已预约；2已完成；3服务中；4已取消；5已存钥匙；6待取钥匙
        switch (orderInfo.getOrderCase())
        {
            case 1:
                viewHolder.statusText.setText("已预约");
                viewHolder.statusText.setTextColor(Color.parseColor("#2493F3"));
                break;
            case 2:
                viewHolder.statusText.setText("已完成");
                viewHolder.statusText.setTextColor(Color.parseColor("#2493F3"));
                break;
            case 3:
                viewHolder.statusText.setText("服务中");
                viewHolder.statusText.setTextColor(Color.parseColor("#2493F3"));
                break;
            case 4:
                viewHolder.statusText.setText("已取消");
                viewHolder.statusText.setTextColor(Color.parseColor("#999999"));
                break;
            case 5:
                viewHolder.statusText.setText("已存钥匙");
                viewHolder.statusText.setTextColor(Color.parseColor("#2493F3"));
                break;
            case 6:
                viewHolder.statusText.setText("待取钥匙");
                viewHolder.statusText.setTextColor(Color.parseColor("#2493F3"));
                break;
            default:
                break;
        }

        // The button shows only when evaEnable is 2.
        viewHolder.evaluateButton.setVisibility(orderInfo.getEvaEnable() == 2 ? View.VISIBLE : View.GONE);
        // A fresh reminder is built on every bind, carrying service type 2 and the order's washId
        // and date, and stored as the button's tag for the shared click listener to read.
        FBEvaluationReminderDataInfo reminder = new FBEvaluationReminderDataInfo();
        reminder.setOrderId(orderInfo.getWashId());
        reminder.setSerType(2);
        reminder.setCreateDate(orderInfo.getOrderDate());
        viewHolder.evaluateButton.setTag(reminder);
        return view;
    }


    /**
     * Holds the child views found once at inflation so that later binds of the same row reuse
     * them.
     */
    class  ReserveOrdersViewHolder
    {
        private TextView nameText = null;
        private TextView timerText = null;
        private TextView priceText = null;
        private TextView costText = null;
        private TextView statusText = null;
        private TextView packagePriceText = null;
        private ImageView imageView = null;
        private TextView payAccountText = null;
        private TextView evaluateButton = null;
    }
}
