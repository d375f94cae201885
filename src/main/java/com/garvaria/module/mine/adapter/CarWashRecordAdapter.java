/*
 * Renders wash-order history from FBBalanceDataInfo records, added page by page through
 * addRecords, into rows showing node, time, price, discount, payment, savings and an evaluate
 * button. Each row's views are looked up once and cached in a holder on its tag, and the shared
 * click listener is attached to the evaluate button only when a row is inflated. Every bind puts a
 * new FBEvaluationReminderDataInfo on that button's tag, so the listener can read which order was
 * tapped, and markEvaluated changes a record's evaluation state so the next redraw hides the
 * button.
 */
package com.garvaria.module.mine.adapter;

import air.com.cslz.flashbox.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvaria.baseclass.BaseListAdapter;
import com.garvaria.network.netdata.evaluate.FBEvaluationReminderDataInfo;
import com.garvaria.network.netdata.wallet.FBBalanceDataInfo;
import com.garvaria.utils.PayTypeUtil;
import com.utils.NumberUtils;

import java.util.Iterator;
import java.util.List;

/*消费记录适配器*/
public class CarWashRecordAdapter extends BaseListAdapter {
	class CarWashRecordViewHolder {
		private TextView	nodeNameText	= null;
		private TextView	timeText		= null;
		private TextView	savedMoneyText	= null;
		private TextView	priceText		= null;
		private TextView	costText		= null;
		private TextView	energyText		= null;
		private TextView	waterText		= null;
		private ImageView	serviceImage	= null;
		private ImageView	memberIcon		= null;
		private TextView	typeText		= null;
		private TextView	payAccountText	= null;
		private TextView	evaluateButton	= null;
	}

	private List<FBBalanceDataInfo> records = null;
	private OnClickListener			clickListener;
	/**
	 * Chooses between the price line with and without the bracketed discount; it is unboxed in
	 * getView, so a null passed to the constructor throws there.
	 */
	private Boolean					showDiscount	= true;

	public CarWashRecordAdapter(Context context, Boolean showDiscount, OnClickListener clickListener) {
		super(context);
		this.clickListener = clickListener;
		this.showDiscount = showDiscount;
	}

	/**
	 * The first call keeps the caller's list, later calls append into it, and clear empties that
	 * same list; after the first call the argument must be non-null.
	 */
	public void addRecords(List<FBBalanceDataInfo> records) {
		if (this.records == null) {
			this.records = records;
		} else {
			this.records.addAll(records);
		}
		this.notifyDataSetChanged();
	}

	/**
	 * Marks the first record with a matching order id as evaluated (evaEnable 1) and redraws;
	 * since the button shows only for 2, this hides it. Every record needs a non-null order id, as
	 * equals is called on it.
	 */
	public void markEvaluated(String orderId) {
		if (records == null || records.size() <= 0) {
			return;
		}
		Iterator<FBBalanceDataInfo> it = records.iterator();
		while (it.hasNext()) {
			FBBalanceDataInfo balance = it.next();
			if (balance.getOrderId().equals(orderId)) {
				balance.setEvaEnable(1);
				this.notifyDataSetChanged();
				break;
			}
		}
	}

	@Override
	public int getCount() {
		return (records == null ? 0 : records.size());
	}

	@Override
	public Object getItem(int position) {
		return (records == null ? null : records.get(position));
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public void clear() {
		super.clear();
		if (this.records != null) {
			this.records.clear();
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CarWashRecordViewHolder holder;
		if (convertView == null) {
			holder = new CarWashRecordViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.car_wash_record_item, null, false);
			holder.nodeNameText = (TextView) convertView.findViewById(R.id.id_car_wash_record_item_name_text);
			holder.timeText = (TextView) convertView.findViewById(R.id.id_car_wash_record_item_timer_text);
			holder.savedMoneyText = (TextView) convertView.findViewById(R.id.id_car_wash_record_item_number_text);
			holder.priceText = (TextView) convertView.findViewById(R.id.id_car_wash_record_item_price_text);
			holder.costText = (TextView) convertView.findViewById(R.id.id_car_wash_record_item_cost_text);
			holder.energyText = (TextView) convertView.findViewById(R.id.id_car_wash_record_item_energy_text);
			holder.waterText = (TextView) convertView.findViewById(R.id.id_car_wash_record_item_water_text);
			holder.serviceImage = (ImageView) convertView.findViewById(R.id.id_car_wash_record_item_imageview);
			holder.memberIcon = (ImageView) convertView.findViewById(R.id.id_car_wash_record_item_fb_image_view);
			holder.typeText = (TextView) convertView.findViewById(R.id.id_car_wash_record_item_type_text);
			holder.evaluateButton = (TextView) convertView.findViewById(R.id.id_car_wash_record_item_evalua_button);
			// The listener is attached only here, at inflation, so a recycled button keeps it and
			// only its tag changes per bind.
			holder.evaluateButton.setOnClickListener(clickListener);
			holder.payAccountText = (TextView) convertView.findViewById(R.id.id_car_wash_record_item_payaccount_text);
			convertView.setTag(holder);
		} else {
			holder = (CarWashRecordViewHolder) convertView.getTag();
		}
		// records must be non-null here, which holds whenever getCount reported rows; a null
		// record leaves the row as it was.
		FBBalanceDataInfo info = records.get(position);
		if (info == null) {
			return convertView;
		}
		// 洗车节点
		holder.nodeNameText.setText("" + info.getNodeName());
		// 时间
		holder.timeText.setText("" + info.getOrderDate());
		// 订单金额
		holder.savedMoneyText.setText("-" + NumberUtils.formatTwoDecimals(info.getOrderPrice()) + "（元）");
		// 服务名称、价格与优惠
		String discountedText = info.getServiceName() + NumberUtils.formatTwoDecimals(info.getOrderPrice()) + "元(优惠" + NumberUtils.formatTwoDecimals(info.getOrderDiscount() + info.getMemberDiscount()) + "元)";
		// With showDiscount false the bracketed part is dropped; otherwise the shown discount is
		// the order discount plus the member discount, so 3 and 2 appear as a single figure of 5
		// formatted by formatTwoDecimals.
		String priceLabel = !showDiscount ? (info.getServiceName() + NumberUtils.formatTwoDecimals(info.getOrderPrice()) + "元") : discountedText;
		holder.priceText.setText(priceLabel);
		// 结算消费金额
		holder.costText.setText("结算消费：" + NumberUtils.formatTwoDecimals(info.getOrderUserPay()) + "元");
		// 节省能量
		holder.energyText.setText(NumberUtils.formatTwoDecimals(info.getCalorie()) + "（kCal）");
		// 节省水资源
		holder.waterText.setText(NumberUtils.formatTwoDecimals(info.getSavewater()) + "（L）");
		// 节省金额
		holder.savedMoneyText.setText(NumberUtils.formatTwoDecimals(info.getSavemoney()) + "（\u00a5）");
		// 是否去除会员Icon
		holder.memberIcon.setVisibility(info.getMemberFlag() == 1 ? View.GONE : View.VISIBLE);
		// 设置洗车类型 套餐服务/流量服务
		holder.typeText.setText(info.getModelRule() == 1 ? "套餐服务" : "流量服务");
		// 设置付款的账号
		holder.payAccountText.setText(PayTypeUtil.getPayTypeName(info.getPayType()));
		// 是否可以评价
		holder.evaluateButton.setVisibility(info.getEvaEnable() == 2 ? View.VISIBLE : View.GONE);
		// 设置评价提醒点击监听
		FBEvaluationReminderDataInfo evaluationReminder = new FBEvaluationReminderDataInfo();
		// The tag is rebuilt on every bind because a recycled button would otherwise still carry
		// the previous row's order; it holds the order id, a service type of 1 and the order date
		// as the creation date.
		evaluationReminder.setOrderId(info.getOrderId());
		evaluationReminder.setSerType(1);
		evaluationReminder.setCreateDate(info.getOrderDate());
		holder.evaluateButton.setTag(evaluationReminder);
		return convertView;
	}

}
