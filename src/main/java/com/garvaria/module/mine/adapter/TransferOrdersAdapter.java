/*
 * Lists transfer orders that arrive in pages, each row showing outlet, date, transfer order id,
 * settled amount, payment type and a coloured status. addOrders grows one list that is shared with
 * whoever passed the first page, and clear empties that list in place. Rows are recycled through a
 * holder stored on the view's tag, and the status decides whether the payment type line is
 * visible.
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
import com.garvaria.network.netdata.wallet.FBTransferOrderDataInfo;
import com.garvaria.utils.FestivalUtils;
import com.garvaria.utils.PayTypeUtil;
import com.utils.NumberUtils;

import java.util.List;

/**
 * 转单订单列表的Adapter
 */
public class TransferOrdersAdapter extends BaseListAdapter {
	/**
	 * Null before the first page, which makes getCount zero so getView is not asked for rows.
	 */
	private List<FBTransferOrderDataInfo> transferOrders = null;

	/**
	 * 构造函数
	 * @param context 环境对象
	 */
	public TransferOrdersAdapter(Context context) {
		super(context);
	}

	/**
	 * 添加转单订单列表
	 * @param tempTransferOrders 转单订单列表
	 */
	public void addOrders(List<FBTransferOrderDataInfo> tempTransferOrders) {
		// The first batch is kept as the list itself, so later batches are appended into the
		// caller's list, and clear empties it. Every batch after the first must be non-null.
		if (transferOrders == null) {
			transferOrders = tempTransferOrders;
		} else {
			transferOrders.addAll(tempTransferOrders);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return (transferOrders == null ? 0 : transferOrders.size());
	}

	@Override
	public Object getItem(int position) {
		// Gives null with no list loaded; List.get throws for an index outside it.
		return (transferOrders == null ? null : transferOrders.get(position));
	}

	@Override
	public void clear() {
		super.clear();
		// Clearing keeps the field pointing at the same, now empty, list, so a later addOrders
		// adds to it instead of adopting a new one.
		if (transferOrders != null) {
			transferOrders.clear();
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TransferOrdersViewHolder viewHolder = null;
		View view = null;

		// Inflation and view lookup happen once per row view; recycled views bring their holder
		// back through getTag.
		if (convertView == null) {
			viewHolder = new TransferOrdersViewHolder();
			
			view = LayoutInflater.from(context).inflate(FestivalUtils.getLayoutId("transfer_orders_item"), null, false);
			viewHolder.nameText = (TextView)view.findViewById(R.id.transfer_orders_item_name_text);
			viewHolder.timerText = (TextView)view.findViewById(R.id.transfer_orders_item_timer_text);
			viewHolder.statusText = (TextView)view.findViewById(R.id.transfer_orders_item_status_text);
			viewHolder.costText = (TextView)view.findViewById(R.id.transfer_orders_item_cost_text);
			viewHolder.priceText = (TextView)view.findViewById(R.id.transfer_orders_item_price_text);
			viewHolder.payAccountText = (TextView)view.findViewById(R.id.transfer_orders_item_payaccount_text);
			view.setTag(viewHolder);
		} else {
			view = convertView;
			viewHolder = (TransferOrdersViewHolder)view.getTag();
		}

		FBTransferOrderDataInfo orderInfo = transferOrders.get(position);
		// With a null entry the row is returned as it stood, so a recycled view keeps its former
		// contents.
		if (orderInfo == null) {
			return view;
		}

		// The outlet name comes from getCuurNodeName, and string concatenation prints a null name
		// as null.
		viewHolder.nameText.setText("服务网点：" + orderInfo.getCuurNodeName());
		viewHolder.timerText.setText(orderInfo.getOrderDate() + "");
		viewHolder.priceText.setText("订单：" + orderInfo.getTransferOrderId());
		viewHolder.costText.setText("结算消费：" + NumberUtils.formatTwoDecimals(orderInfo.getOrderPrice()) + "元");
		viewHolder.payAccountText.setText(PayTypeUtil.getPayTypeName(orderInfo.getPayType()));

		// Status 2 shows the payment type, 1 and 3 hide it, and 4 keeps whatever visibility the
		// reused view had; values outside 1 to 4 change neither text, colour nor visibility. For
		// example a row recycled from a paid order and rebound to a closed one still shows its
		// payment type.
		switch (orderInfo.getTransferSta()) {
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
	 * Holds the row's six text views so that findViewById runs only at inflation.
	 */
	class TransferOrdersViewHolder {
		private TextView nameText = null;
		private TextView timerText = null;
		private TextView priceText = null;
		private TextView costText = null;
		private TextView statusText = null;
		private TextView payAccountText = null;
	}
}
