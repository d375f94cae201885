/*
 * Lists price-difference orders page by page, showing each one's outlet, date, order id, settled
 * amount, payment type and a status label. Pages come in through addOrders and are held in one
 * list shared with the caller, which clear empties. getView reuses recycled rows through a holder
 * kept on the view's tag and shows or hides the payment type line according to the status.
 */
package com.garvaria.module.mine.adapter;

import air.com.cslz.flashbox.R;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvaria.baseclass.BaseListAdapter;
import com.garvaria.network.netdata.scan.FBSpreadOrderDataInfo;
import com.garvaria.utils.FestivalUtils;
import com.garvaria.utils.PayTypeUtil;
import com.utils.NumberUtils;

import java.util.List;

/**
 * 差价订单列表的Adapter
 */
public class SpreadOrdersAdapter extends BaseListAdapter {
	/**
	 * Null until the first addOrders; getCount reports zero until then.
	 */
	private List<FBSpreadOrderDataInfo> spreadOrders = null;

	/**
	 * 构造函数
	 * @param context 环境对象
	 */
	public SpreadOrdersAdapter(Context context) {
		super(context);
	}

	/**
	 * 添加差价订单列表
	 * @param tempSpreadOrders 差价订单列表
	 */
	public void addOrders(List<FBSpreadOrderDataInfo> tempSpreadOrders) {
		// The first batch is held by reference, not copied. Later batches are appended into it,
		// and clear empties the caller's list. Batches after the first must be non-null.
		if (spreadOrders == null) {
			spreadOrders = tempSpreadOrders;
		} else {
			spreadOrders.addAll(tempSpreadOrders);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return (spreadOrders == null ? 0 : spreadOrders.size());
	}

	@Override
	public Object getItem(int position) {
		// Null when nothing is loaded; an index past the end throws from List.get.
		return (spreadOrders == null ? null : spreadOrders.get(position));
	}

	@Override
	public void clear() {
		super.clear();
		// Empties the caller's first list in place and keeps the field non-null, so the next
		// addOrders appends to the emptied list.
		if (spreadOrders != null) {
			spreadOrders.clear();
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SpreadOrdersViewHolder viewHolder = null;
		View view = null;

		// New rows are inflated only when no recycled view is offered; the holder on the tag saves
		// the findViewById lookups for later binds.
		if (convertView == null) {
			viewHolder = new SpreadOrdersViewHolder();
			view = LayoutInflater.from(context).inflate(FestivalUtils.getLayoutId("spread_orders_item"), null, false);
			viewHolder.nameText = (TextView)view.findViewById(R.id.spread_orders_item_name_text);
			viewHolder.timerText = (TextView)view.findViewById(R.id.spread_orders_item_timer_text);
			viewHolder.statusText = (TextView)view.findViewById(R.id.spread_orders_item_status_text);
			viewHolder.costText = (TextView)view.findViewById(R.id.spread_orders_item_cost_text);
			viewHolder.priceText = (TextView)view.findViewById(R.id.spread_orders_item_price_text);
			viewHolder.payAccountText = (TextView)view.findViewById(R.id.spread_orders_item_payaccount_text);
			view.setTag(viewHolder);
		} else {
			view = convertView;
			viewHolder = (SpreadOrdersViewHolder)view.getTag();
		}

		FBSpreadOrderDataInfo orderInfo = spreadOrders.get(position);
		// A null entry leaves the view as it was, still showing whatever order the recycled row
		// last held.
		if (orderInfo == null) {
			return view;
		}

		viewHolder.nameText.setText("服务网点：" + orderInfo.getNodeName());
		viewHolder.timerText.setText(orderInfo.getOrderDate() + "");
		viewHolder.priceText.setText("订单：" + orderInfo.getDiffOrderId());
		viewHolder.costText.setText("结算消费：" + NumberUtils.formatTwoDecimals(orderInfo.getOrderPrice()) + "元");
		// The payment type text is set for every status, but whether it is visible is decided by
		// the status below.
		viewHolder.payAccountText.setText(PayTypeUtil.getPayTypeName(orderInfo.getPayType()));

		// Statuses 1 and 3 hide the payment type and 2 shows it; status 4 and unknown values leave
		// its visibility as the recycled row had it, and unknown values also leave the status text
		// and colour. Blue marks 1 and 2, grey marks 3 and 4.
		switch (orderInfo.getDiffSta()) {
		case 1: // 待支付
			viewHolder.statusText.setText("待支付");
			viewHolder.payAccountText.setVisibility(View.GONE);
			viewHolder.statusText.setTextColor(Color.parseColor("#2393F2"));
			break;
		case 2: // 已支付
			viewHolder.statusText.setText("已支付");
			viewHolder.payAccountText.setVisibility(View.VISIBLE);
			viewHolder.statusText.setTextColor(Color.parseColor("#2393F2"));
			break;
		case 3: // 已撤单
			viewHolder.statusText.setText("已撤单");
			viewHolder.payAccountText.setVisibility(View.GONE);
			viewHolder.statusText.setTextColor(Color.parseColor("#999999"));
			break;
		case 4: // 已关闭
			viewHolder.statusText.setText("已关闭");
			viewHolder.statusText.setTextColor(Color.parseColor("#999999"));
			break;
		default:
			break;
		}
		return view;
	}

	/**
	 * Caches the six text views of a row so that each bind only sets their contents.
	 */
	class SpreadOrdersViewHolder {
		private TextView nameText = null;
		private TextView timerText = null;
		private TextView priceText = null;
		private TextView costText = null;
		private TextView statusText = null;
		private TextView payAccountText = null;
	}
}
