/*
 * Backs a paged list of employee order records. appendDetails grows the data, getCount and getItem
 * read it, and getView fills one recycled row per record with its date, amount, status label and
 * type label. The adapter keeps a reference to the first list it is given, not a copy, so later
 * appends and clear() change that same list.
 */
package com.garvaria.module.enterprise.adapter;

import air.com.cslz.flashbox.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvaria.baseclass.BaseListAdapter;
import com.garvaria.network.netdata.enterprise.FBEmployeeDetailsDataInfo;
import com.utils.DateUtils;
import com.utils.NumberUtils;

import java.util.List;

/**
 * 描述：员工详情适配器
 */
public class EmployeeDetailsAdapter2 extends BaseListAdapter {
	
	/**
	 * Caches a row's four text views. It is stored as the row's tag so a recycled row skips the
	 * findViewById lookups.
	 */
	class EmployeeDetailsHolder {
		public TextView dateView = null;			//时间
		public TextView moneyView = null;			//金额
		public TextView statusView = null;			//状态
		public TextView typeView = null;			//类型
	}
	
	private List<FBEmployeeDetailsDataInfo> details = null;
	
	public EmployeeDetailsAdapter2(Context context) {
		super(context);
	}
	
	/**
	 * The first call adopts the caller's list as the backing list. Later calls add into it, so the
	 * caller's list grows too. Either way the list view is told to redraw.
	 */
	public void appendDetails(List<FBEmployeeDetailsDataInfo> items) {
		if(details == null) {
			details = items;
		} else {
			details.addAll(items);
		}
		
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return details == null ? 0 : details.size();
	}

	@Override
	public Object getItem(int position) {
		return details == null ? null : details.get(position);
	}
	
	@Override
	public void clear() {
		super.clear();
		
		// Empties the backing list in place, and that list is the same object first passed to
		// appendDetails.
		if(details != null) {
			details.clear();
		}
	}
	
	@Override
	public long getItemId(int position) {
		// Ids are plain positions. Appends only add at the end, so existing rows keep their ids
		// until clear() is called.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EmployeeDetailsHolder holder = null;
		
		// A null convertView means there is no row to reuse, so one is inflated and bound to a new
		// holder. Otherwise the holder stored in its tag is reused.
		if(convertView == null) {
			holder = new EmployeeDetailsHolder();
			
			convertView = View.inflate(context, R.layout.employee_details_item, null);
			holder.dateView = (TextView)convertView.findViewById(R.id.employee_details_item_date_textview);
			holder.moneyView = (TextView)convertView.findViewById(R.id.employee_details_item_money_textview);
			holder.statusView = (TextView)convertView.findViewById(R.id.employee_details_item_status_textview);
			holder.typeView = (TextView)convertView.findViewById(R.id.employee_details_item_type_textview);
			
			convertView.setTag(holder);
		} else {
			holder = (EmployeeDetailsHolder)convertView.getTag();
		}
		
		FBEmployeeDetailsDataInfo detail = details.get(position);
		if(detail != null) {
			holder.dateView.setText(DateUtils.getFormatDateTime(detail.getOrderDate(), "yyyy-MM-dd"));
			holder.moneyView.setText(NumberUtils.formatTwoDecimals(Double.valueOf(detail.getOrderUserPay())));
			// Only status codes 1 and 2 write a label. Any other code leaves the view's current
			// text as it is.
			switch(detail.getOrderStatus()){
				case 1:
					holder.statusView.setText("已成功");
					break;
				case 2:
					holder.statusView.setText("已撤单");
					break;
			}
			// Type codes 1 to 4 each pick a fixed label. Any other code writes nothing to the type
			// view.
			switch(detail.getOrderType()){
				case 1:
					holder.typeView.setText("自助洗车");
					break;
				case 2:
					holder.typeView.setText("流量洗车");
					break;
				case 3:
					holder.typeView.setText("人工洗车");
					break;
				case 4:
					holder.typeView.setText("转场费用");
					break;
			}
		}
		
		return convertView;
	}

}
