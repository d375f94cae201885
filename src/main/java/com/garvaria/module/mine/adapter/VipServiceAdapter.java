/*
 * Lists VIP membership cards and text prompts from one mixed list: String entries become prompt
 * rows and anything else a service row, which getView fills from either FBVIPServiceDataInfo or
 * FBMyVIPServiceDataInfo. Each row kind keeps its own holder on the view's tag, so recycled views
 * of the same type reuse their cached views. The click listener is read only when a prompt row is
 * inflated, so setClickListener has to come before the first prompt row is shown.
 */
package com.garvaria.module.mine.adapter;

import air.com.cslz.flashbox.R;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvaria.base.imageview.FBGlideImageView;
import com.garvaria.baseclass.BaseListAdapter;
import com.garvaria.network.netdata.vip.FBMyVIPServiceDataInfo;
import com.garvaria.network.netdata.vip.FBVIPServiceDataInfo;
import com.utils.NumberUtils;

import java.util.List;

/*VIP服务中心适配器*/
public class VipServiceAdapter extends BaseListAdapter{
	class ServiceViewHolder{
		private TextView		moneyText		= null;
		private TextView		nameText		= null;
		private TextView		timeText		= null;
		private TextView		statusText		= null;
		private FBGlideImageView	imageView		= null;
	}
	
	class PromptViewHolder{
		private TextView		promptText		= null;
	}
	
	/**
	 * Mixed element types are allowed; getItemViewType and getView decide each row by the runtime
	 * class of its entry.
	 */
	private List<?> items = null;
	private OnClickListener clickListener = null;
	
	public VipServiceAdapter(Context context) {
		super(context);
	}
	
	public void setClickListener(OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public void setItems(List<?> items) {
		this.items = items;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return (items == null ? 0 : items.size());
	}

	@Override
	public Object getItem(int position) {
		return (items == null ? null : items.get(position));
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public void clear() {
		super.clear();
	}

	private static final int TYPE_SERVICE = 0;
	private static final int TYPE_PROMPT = 1;
	
	@Override
	public int getViewTypeCount() {
		return 2;
	}
	
	@Override
	public int getItemViewType(int position) {
		// A null list gives the service type; otherwise only String entries give the prompt type,
		// so null entries and any other class count as service rows.
		if( items == null ){
			return TYPE_SERVICE;
		}
		if( items.get(position) instanceof String ){
			return TYPE_PROMPT;
		}
		else{
			return TYPE_SERVICE;
		}
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ServiceViewHolder serviceHolder = null;
		PromptViewHolder promptHolder = null;
		
		int viewType = getItemViewType(position);
		switch( viewType ){
		case TYPE_PROMPT:	{
			if( convertView == null ){
				promptHolder = new PromptViewHolder();
				convertView = View.inflate(context, R.layout.vip_service_prompt_item, null);
				promptHolder.promptText = (TextView)convertView.findViewById(R.id.vip_service_prompt_item_prompt_textview);
				promptHolder.promptText.setOnClickListener(clickListener);
				convertView.setTag(promptHolder);
			}
			else{
				promptHolder = (PromptViewHolder)convertView.getTag();
			}
		}	break;
		
		case TYPE_SERVICE:
		default:	{
			if( convertView == null ){
				serviceHolder = new ServiceViewHolder();
				convertView = View.inflate(context, R.layout.vip_service_center_item, null);
				serviceHolder.moneyText = (TextView)convertView.findViewById(R.id.vip_service_center_item_money_textview);
				serviceHolder.nameText = (TextView)convertView.findViewById(R.id.vip_service_center_item_name_textview);
				serviceHolder.timeText = (TextView)convertView.findViewById(R.id.vip_service_center_item_time_textview);
				serviceHolder.statusText = (TextView)convertView.findViewById(R.id.vip_service_center_item_status_textview);
				serviceHolder.imageView = (FBGlideImageView)convertView.findViewById(R.id.vip_service_center_item_imageview);
				convertView.setTag(serviceHolder);
			}
			else{
				serviceHolder = (ServiceViewHolder)convertView.getTag();
			}
		}	break;
		}
		
		// items is read without a null check, which holds whenever getCount reported rows.
		Object item = items.get(position);
		if( item == null ){
			return convertView;
		}
		// Each card type binds through its own getters; a class matched by neither branch returns
		// the row without new data.
		if(  item instanceof FBVIPServiceDataInfo ){
			serviceHolder.imageView.resetLoading();
			FBVIPServiceDataInfo info = (FBVIPServiceDataInfo)item;
			serviceHolder.moneyText.setText(NumberUtils.formatTwoDecimals(info.getMemberPrice()));
			serviceHolder.nameText.setText("" + info.getMemberName());
			serviceHolder.timeText.setText("有效期：" +info.getGetMon() +"个月");
			serviceHolder.statusText.setVisibility(info.getBuyStatus() == 1 ? View.VISIBLE : View.GONE);
			// A null path is concatenated into the text null before it reaches the image view.
			serviceHolder.imageView.setBitmapSource("" + info.getCardPath());
		}
		else if( item instanceof  FBMyVIPServiceDataInfo){
			serviceHolder.imageView.resetLoading();
			FBMyVIPServiceDataInfo info = (FBMyVIPServiceDataInfo)item;
			serviceHolder.moneyText.setText(NumberUtils.formatTwoDecimals(info.getMemberPrice()));
			serviceHolder.nameText.setText("" + info.getMemberName());
			serviceHolder.timeText.setText("有效期：" +info.getStaTime() +"至" + info.getEndTime());
			// buySta 3 hides the time but keeps its space, shows 已过期 and the expired image; any
			// value above 3 shows 已禁用 with the card image, and below 3 the status is hidden. For
			// example, 4 gives a visible time, 已禁用 and the card path.
			serviceHolder.timeText.setVisibility(info.getBuySta() == 3 ? View.INVISIBLE : View.VISIBLE);
			serviceHolder.statusText.setVisibility(info.getBuySta() >= 3 ? View.VISIBLE : View.GONE);
			serviceHolder.statusText.setText((info.getBuySta() == 3 ? "已过期" : "已禁用" ));
			serviceHolder.imageView.setBitmapSource(( info.getBuySta() == 3 ? (info.getExpirePath() + "") : (info.getCardPath() + "") ));
		}
		else if ( item instanceof String ){
			String value = "" + item ;
			promptHolder.promptText.setText(value);
		}
		return convertView;
	}

}
