/*
 * Adapts a list of news items into rows showing an image, title, source and relative publish time.
 * The list is replaced with setNewsList, extended with appendNews, and emptied in place with
 * clear. getNewsList returns the same instance, so callers can edit items and then pass the list
 * back to redraw. Rows reuse recycled views through a tag-stored holder.
 */
package com.garvaria.module.news.adapter;

import air.com.cslz.flashbox.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvaria.base.imageview.FBGlideImageView;
import com.garvaria.baseclass.BaseListAdapter;
import com.garvaria.network.netdata.news.FBNewsDataInfo;
import com.utils.DateUtils;

import java.util.List;

/**
 * 资讯列表适配器
 */
public class NewsListAdapter extends BaseListAdapter {
    private List<FBNewsDataInfo> newsList = null;//数据

    public NewsListAdapter(Context context) {
        super(context);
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
        // When no list is held yet, the caller's list itself is adopted rather than copied. Later
        // appends and clear calls therefore modify that caller-owned list.
        if(newsList == null){
            this.newsList = list;
        }else{
            this.newsList.addAll(list);
        }
        this.notifyDataSetChanged();
    }

    /**
     * 获取绑定的列表
     */
    public List<FBNewsDataInfo> getNewsList(){
        return newsList;
    }

    @Override
    public int getCount() {
        return newsList == null ? 0 : newsList.size();
    }

    @Override
    public Object getItem(int position) {
        // With a null list this returns null for any position; with a list, an out-of-range
        // position throws from List.get.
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
            // Empties the held list in place instead of dropping it, so the next appendNews goes
            // through addAll.
            this.newsList.clear();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View renderView = null;
        NewsItemHolder holder = null;

        if(convertView == null){
            holder = new NewsItemHolder();
            renderView = View.inflate(context, R.layout.car_news_item, null);
            holder.imageView = (FBGlideImageView) renderView.findViewById(R.id.car_news_item_news_glideimageview);
            holder.titleView = (TextView) renderView.findViewById(R.id.car_news_item_news_title_textview);
            holder.sourceView = (TextView) renderView.findViewById(R.id.car_news_item_news_source_textview);
            holder.timeView = (TextView) renderView.findViewById(R.id.car_news_item_news_time_textview);
            renderView.setTag(holder);
        }else{
            renderView = convertView;
            // The tag was set to a NewsItemHolder when the view was first inflated, so recycled
            // views always carry one.
            holder = (NewsItemHolder)convertView.getTag();
        }

        FBNewsDataInfo data = newsList.get(position);
        if(data != null){
            // Loading is reset before setting the new source, since a recycled row may still show
            // or load the previous item's image.
            holder.imageView.resetLoading();
            holder.imageView.setBitmapSource(data.getArticleImg());
            // Appending "" turns a null field into the text "null" instead of passing null to
            // setText.
            holder.titleView.setText(data.getArticleTitle() + "");
            holder.sourceView.setText(data.getArticleSource() + "");
            holder.timeView.setText(formatPublishTime(data.getArticleTiemStamp()) + "");
        }
        return renderView;
    }

    /**
     * 发表时间处理
     */
    private String formatPublishTime(long time){
        // time is a publish timestamp in seconds, compared with the current time converted from
        // milliseconds. For example, 300 s ago is 5 minutes and gives the "just now" text, and
        // 3000 s is 50 minutes and gives "50分钟前".
        long now = DateUtils.getTimeInMillis() / 1000;
        long $ago = now - time;
        long $totalMinute = $ago / 60;//分钟数
        if($totalMinute <= 5){//5分钟之内
            return "刚刚";
        }else if($totalMinute <= 60){
            return $totalMinute + "分钟前";
        }

        // Past 60 minutes, whole hours are shown by integer division, so 61 to 119 minutes both
        // show as 1 hour. From 1440 minutes, hour reaches 24 and the date is shown instead, with
        // seconds converted back to milliseconds.
        int hour = (int) ($totalMinute / 60);
        if(hour < 24){
            return hour + "小时前";
        }else{
            return DateUtils.getDateTime(time * 1000, "yyyy-MM-dd");
        }
    }

    /**
     * 自定义布局（资讯列表）
     */
    class NewsItemHolder{
        public TextView titleView = null;
        public TextView sourceView = null;
        public TextView timeView = null;
        public FBGlideImageView imageView = null;
    }
}
