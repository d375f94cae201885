/*
 * Renders news rows like the plain news adapter, adding a select mode in which each row shows a
 * check icon and can be toggled by id. All rows share one LayoutParams object for the image, so
 * setSelectMode resizes it and notifies the list to reapply it on every getView. Selection is kept
 * as a list of item ids, separate from the item data. It therefore survives list replacement, and
 * clearSelected or toggleSelected must be used to change it.
 */
package com.garvaria.module.news.adapter;

import air.com.cslz.flashbox.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvaria.base.imageview.FBGlideImageView;
import com.garvaria.baseclass.BaseListAdapter;
import com.garvaria.network.netdata.news.FBNewsDataInfo;
import com.garvaria.utils.FestivalUtils;
import com.utils.DateUtils;
import com.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯列表适配器
 */
public class SelectableNewsAdapter extends BaseListAdapter {
    private List<FBNewsDataInfo> newsList = null;//数据
    /**
     * A single instance shared by every row's image view; mutating it affects all rows at their
     * next getView.
     */
    private LinearLayout.LayoutParams itemParams = null;
    private Boolean selectMode = false;
    /**
     * Ids rather than positions, so a selection stays attached to the same item when the list is
     * reloaded or reordered.
     */
    private List<Integer> selectedIds = new ArrayList<>();

    public SelectableNewsAdapter(Context context) {
        super(context);
        // The normal-mode size is a 104×70 dp image with margins of 14 dp left, 17 dp top and
        // bottom, and 20 dp right.
        itemParams = new LinearLayout.LayoutParams(
                DensityUtils.dpToPx(104.0F),
                DensityUtils.dpToPx(70.0F));
        itemParams.setMargins(
                DensityUtils.dpToPx(14.0F),
                DensityUtils.dpToPx(17.0F),
                DensityUtils.dpToPx(20.0F),
                DensityUtils.dpToPx(17.0F));
    }

    public List<FBNewsDataInfo> getNewsList(){
        return this.newsList;
    }

    /**
     * 重新刷新数据
     */
    public void setNewsList(List<FBNewsDataInfo> list){
        this.newsList = list;
        this.notifyDataSetChanged();
    }

    /**
     * 添加数据
     */
    public void appendNews(List<FBNewsDataInfo> list){
        if(newsList == null){
            this.newsList = list;
        }else{
            this.newsList.addAll(list);
        }
        this.notifyDataSetChanged();
    }

    /**
     * 选择模式
     */
    public void setSelectMode(Boolean mode){
        selectMode = mode;
        // Select mode narrows the image to 84 dp and drops the right margin to 0; turning it off
        // restores the constructor's values. Passing null throws on unboxing.
        if(mode){
            itemParams.width = DensityUtils.dpToPx(84.0F);
            itemParams.setMargins(DensityUtils.dpToPx(14.0F), DensityUtils.dpToPx(17.0F), 0, DensityUtils.dpToPx(17.0F));
        }else{
            itemParams.width = DensityUtils.dpToPx(104.0F);
            itemParams.setMargins(DensityUtils.dpToPx(14.0F), DensityUtils.dpToPx(17.0F), DensityUtils.dpToPx(20.0F), DensityUtils.dpToPx(17.0F));
        }
        this.notifyDataSetChanged();
    }

    public List<Integer> getSelectedIds(){
        // Returns the live list, so changes made by callers alter what getView marks as selected.
        return this.selectedIds;
    }

    /**
     * 添加或移除已选
     */
    public void toggleSelected(Integer id){
        if(selectedIds.contains(id)){
            // Because id is an Integer, remove(Object) is chosen and removes by value, not by
            // index.
            selectedIds.remove(id);//移除
        }else{
            selectedIds.add(id);//添加
        }
        this.notifyDataSetChanged();
    }

    /**
     * 清空已选数据
     */
    public void clearSelected(){
        // Unlike toggleSelected, this does not call notifyDataSetChanged, so visible icons change
        // only at the next redraw.
        if(this.selectedIds != null){
            this.selectedIds.clear();
        }
    }

    @Override
    public int getCount() {
        return newsList == null ? 0 : newsList.size();
    }

    @Override
    public Object getItem(int position) {
        return newsList == null ? null: newsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void clear() {
        super.clear();
        if(this.newsList != null){
            this.newsList.clear();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View renderView = null;
        SelectableItemHolder holder = null;

        if(convertView == null){
            holder = new SelectableItemHolder();
            renderView = View.inflate(context, R.layout.car_news_item, null);
            holder.imageView = (FBGlideImageView) renderView.findViewById(R.id.car_news_item_news_glideimageview);
            holder.titleView = (TextView) renderView.findViewById(R.id.car_news_item_news_title_textview);
            holder.sourceView = (TextView) renderView.findViewById(R.id.car_news_item_news_source_textview);
            holder.timeView = (TextView) renderView.findViewById(R.id.car_news_item_news_time_textview);
            holder.selectIcon = (ImageView) renderView.findViewById(R.id.car_news_item_select_imageview);
            renderView.setTag(holder);
        }else{
            renderView = convertView;
            holder = (SelectableItemHolder)convertView.getTag();
        }

        // Visibility and image size are set on every bind, because a recycled row may come from
        // the other mode.
        holder.selectIcon.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        holder.imageView.setLayoutParams(itemParams);

        FBNewsDataInfo data = newsList.get(position);
        if(data != null){
            holder.imageView.resetLoading();
            holder.imageView.setBitmapSource(data.getArticleImg());
            holder.titleView.setText(data.getArticleTitle() + "");
            holder.sourceView.setText(data.getArticleSource() + "");
            holder.timeView.setText(formatPublishTime(data.getArticleTiemStamp()) + "");

            // contains compares the boxed ids with equals.
            if(selectedIds.contains(data.getId())){
                // The selected icon is resolved by name through FestivalUtils, while the
                // unselected icon is a fixed resource.
                holder.selectIcon.setImageResource(FestivalUtils.getMipmapId("click_sel"));
            }else{
                holder.selectIcon.setImageResource(R.mipmap.click_nor);
            }
        }
        return renderView;
    }

    /**
     * 发表时间处理
     */
    private String formatPublishTime(long time){
        // Timestamps are in seconds. Up to 5 minutes gives the fixed "just now" text, and up to 60
        // gives minutes. Under 24 whole hours gives hours: for example, 7200 s is 120 minutes and
        // shows 2 hours. Anything older shows the date.
        long now = DateUtils.getTimeInMillis() / 1000;
        long $ago = now - time;
        long $totalMinute = $ago / 60;//分钟数
        if($totalMinute <= 5){//5分钟之内
            return "刚刚";
        }else if($totalMinute <= 60){
            return $totalMinute + "分钟前";
        }

        int hour = (int) ($totalMinute / 60);
        if(hour < 24){
            return hour + "小时前";
        }else{
            return DateUtils.getDateTime(time * 1000, "yyyy-MM-dd");
        }
    }

    /**
     * 列表项控件
     */
    class SelectableItemHolder {
        /**
         * Adds selectIcon to the plain holder's fields; all are looked up once at inflation and
         * reused through the view tag.
         */
        public TextView titleView = null;
        public TextView sourceView = null;
        public TextView timeView = null;
        public FBGlideImageView imageView = null;
        public ImageView selectIcon = null;
    }
}
