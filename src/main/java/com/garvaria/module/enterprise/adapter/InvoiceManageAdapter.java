/*
 * Backs a paged list of invoice requests. appendInvoices grows the data, and getView fills one
 * recycled row per invoice with its head, amount and request time, each after a fixed prefix, plus
 * a status label. Status 2 gets one label and text color, and every other status gets another. The
 * first list passed in is kept, and later appends write into it.
 */
package com.garvaria.module.enterprise.adapter;

import air.com.cslz.flashbox.R;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvaria.baseclass.BaseListAdapter;
import com.garvaria.network.netdata.enterprise.FBInvoiceDataInfo;
import com.utils.NumberUtils;

import java.util.List;

/**
 * 描述：发票管理适配器
 */
public class InvoiceManageAdapter extends BaseListAdapter {
	
	/**
	 * Caches the row's four text views in the row's tag so a reused row skips the lookups.
	 */
	class InvoiceManageHolder {
		public TextView lookupView = null;			//发票抬头
		public TextView moneyView = null;			//金额
		public TextView timerView = null;			//申请时间
		public TextView statusView = null;			//是否开票
	}
	
	private List<FBInvoiceDataInfo> invoices = null;
	
	public InvoiceManageAdapter(Context context) {
		super(context);
	}
	
	/**
	 * The first call adopts the caller's list. Later calls add into it, so the caller's list grows
	 * too. Each call triggers a redraw.
	 */
	public void appendInvoices(List<FBInvoiceDataInfo> items) {
		if(invoices == null) {
			invoices = items;
		} else {
			invoices.addAll(items);
		}
		
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return invoices == null ? 0 : invoices.size();
	}

	@Override
	public Object getItem(int position) {
		return invoices == null ? null : invoices.get(position);
	}
	
	@Override
	public void clear() {
		super.clear();
		
		// Empties the list in place, which is the same object first handed to appendInvoices.
		if(invoices != null) {
			invoices.clear();
		}
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		InvoiceManageHolder holder = null;
		
		// A null convertView means a fresh row must be inflated and tagged. Otherwise the holder
		// in its tag is reused.
		if(convertView == null) {
			holder = new InvoiceManageHolder();
			
			convertView = View.inflate(context, R.layout.invoice_manage_item, null);
			holder.lookupView = (TextView)convertView.findViewById(R.id.invoice_manage_item_lookup_textview);
			holder.moneyView = (TextView)convertView.findViewById(R.id.invoice_manage_item_money_textview);
			holder.timerView = (TextView)convertView.findViewById(R.id.invoice_manage_item_timer_textview);
			holder.statusView = (TextView)convertView.findViewById(R.id.invoice_manage_item_status_textview);
			
			convertView.setTag(holder);
		} else {
			holder = (InvoiceManageHolder)convertView.getTag();
		}
		
		FBInvoiceDataInfo invoice = invoices.get(position);
		if(invoice != null) {
			holder.lookupView.setText("发票抬头:"+invoice.getInvoiceHead());
			holder.moneyView.setText("金额："+ NumberUtils.formatTwoDecimals(Double.valueOf(invoice.getInvoiceVal())));
			holder.timerView.setText("申请时间："+invoice.getApplicationTime());
			// Both branches set text and color. A recycled row that showed status 2 and is reused
			// for status 1 is therefore switched back and keeps no earlier styling.
			if(invoice.getApplicationStatus() == 2){
				holder.statusView.setText("已开");
				holder.statusView.setTextColor(Color.parseColor("#87C2F5"));
			}else{
				holder.statusView.setText("未开");
				holder.statusView.setTextColor(Color.parseColor("#666666"));
			}
		}
		
		return convertView;
	}

}
