/*
 * Stand-in for the app's fork of ConvenientBanner (com.banner.convenientbanner, not served by any
 * registry). A RelativeLayout holding a ViewPager that shows one page per data item, each made by
 * the holder creator (a.a_2 -> a.b_2 holder -> view, then bound to its data), and a row of
 * indicator dots. The shrunk names the app calls:
 *   a(a.a_2, List) setPages            a(int[]) / a(int[], int) setPageIndicator (selected, normal[, spacing px])
 *   a(PageIndicatorAlign)              a(ViewPager.OnPageChangeListener) setOnPageChangeListener
 *   a(listener.a_2) setOnItemClickListener    a(boolean) setPointViewVisible
 *   a() stopTurning                    a(long) / b(long) startTurning(interval ms)
 *   b() a setup call of the fork whose effect is not known; it does nothing here
 *   a(int, int, int, int) the indicator row's margins (px)
 * Page positions given to the listeners are data positions; with looping on, paging runs on past the
 * last page to the first.
 */
package com.banner.convenientbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class ConvenientBanner extends RelativeLayout {

    public enum PageIndicatorAlign {
        ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
    }

    // Pages offered on each side when looping, so paging on runs for a long time.
    private static final int LOOP_FACTOR = 300;

    private final BannerViewPager viewPager;
    private final LinearLayout indicatorRow;
    private final List<ImageView> dots = new ArrayList<ImageView>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private com.banner.convenientbanner.a.a_2 holderCreator;
    private List datas = new ArrayList();
    private int[] indicatorIds;
    private int indicatorSpacing = 0;
    private boolean canLoop = true;
    private boolean turning = false;
    private long turningInterval = 0;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private com.banner.convenientbanner.listener.a_2 itemClickListener;

    /**
     * Turning goes on while the banner is touched, unlike ConvenientBanner, which stops turning on
     * touch down and starts it again on release.
     */
    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            if (!turning) return;
            int next = viewPager.getCurrentItem() + 1;
            if (viewPager.getAdapter() != null && next < viewPager.getAdapter().getCount()) {
                viewPager.setCurrentItem(next, true);
            }
            handler.postDelayed(this, turningInterval);
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new BannerViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorRow = new LinearLayout(context);
        indicatorRow.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams rowParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rowParams.addRule(ALIGN_PARENT_BOTTOM);
        rowParams.addRule(CENTER_HORIZONTAL);
        addView(indicatorRow, rowParams);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                if (pageChangeListener != null) pageChangeListener.onPageScrolled(realPosition(position), offset, offsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                int real = realPosition(position);
                markDot(real);
                if (pageChangeListener != null) pageChangeListener.onPageSelected(real);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) pageChangeListener.onPageScrollStateChanged(state);
            }
        });
    }

    /** setPages */
    public ConvenientBanner a(com.banner.convenientbanner.a.a_2 holderCreator, List datas) {
        this.holderCreator = holderCreator;
        this.datas = datas == null ? new ArrayList() : datas;
        viewPager.setAdapter(new BannerAdapter());
        viewPager.setCurrentItem(firstItem(), false);
        buildDots();
        return this;
    }

    /** setPageIndicator: drawable ids of the selected and the normal dot. */
    public ConvenientBanner a(int[] indicatorIds) {
        this.indicatorIds = indicatorIds;
        buildDots();
        return this;
    }

    /** setPageIndicator with the space between dots, in px. */
    public ConvenientBanner a(int[] indicatorIds, int spacing) {
        this.indicatorSpacing = spacing;
        return a(indicatorIds);
    }

    /** setPageIndicatorAlign */
    public ConvenientBanner a(PageIndicatorAlign align) {
        LayoutParams params = (LayoutParams) indicatorRow.getLayoutParams();
        params.addRule(ALIGN_PARENT_LEFT, align == PageIndicatorAlign.ALIGN_PARENT_LEFT ? TRUE : 0);
        params.addRule(ALIGN_PARENT_RIGHT, align == PageIndicatorAlign.ALIGN_PARENT_RIGHT ? TRUE : 0);
        params.addRule(CENTER_HORIZONTAL, align == PageIndicatorAlign.CENTER_HORIZONTAL ? TRUE : 0);
        indicatorRow.setLayoutParams(params);
        return this;
    }

    /** The indicator row's margins, in px. */
    public ConvenientBanner a(int left, int top, int right, int bottom) {
        LayoutParams params = (LayoutParams) indicatorRow.getLayoutParams();
        params.setMargins(left, top, right, bottom);
        indicatorRow.setLayoutParams(params);
        return this;
    }

    /** setOnPageChangeListener */
    public ConvenientBanner a(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
        return this;
    }

    /** setOnItemClickListener */
    public ConvenientBanner a(com.banner.convenientbanner.listener.a_2 listener) {
        this.itemClickListener = listener;
        return this;
    }

    /** setPointViewVisible */
    public ConvenientBanner a(boolean visible) {
        indicatorRow.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /** stopTurning */
    public void a() {
        turning = false;
        handler.removeCallbacks(turnTask);
    }

    /** startTurning: the next page comes every interval ms. */
    public ConvenientBanner a(long interval) {
        handler.removeCallbacks(turnTask);
        turning = true;
        turningInterval = interval;
        handler.postDelayed(turnTask, interval);
        return this;
    }

    /** startTurning, as a(long). */
    public ConvenientBanner b(long interval) {
        return a(interval);
    }

    /** A setup call of the fork whose effect is not known: nothing here. */
    public ConvenientBanner b() {
        return this;
    }

    public ConvenientBanner setCanLoop(boolean canLoop) {
        int current = getCurrentItem();
        this.canLoop = canLoop;
        if (viewPager.getAdapter() != null) {
            viewPager.getAdapter().notifyDataSetChanged();
            viewPager.setCurrentItem(firstItem() + current, false);
        }
        return this;
    }

    public ConvenientBanner setManualPageable(boolean manualPageable) {
        viewPager.manualPageable = manualPageable;
        return this;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /** The data position of the page shown. */
    public int getCurrentItem() {
        return realPosition(viewPager.getCurrentItem());
    }

    private boolean looping() {
        return canLoop && datas.size() > 1;
    }

    private int firstItem() {
        return looping() ? datas.size() * LOOP_FACTOR : 0;
    }

    private int realPosition(int position) {
        int size = datas.size();
        return size == 0 ? 0 : position % size;
    }

    private void buildDots() {
        indicatorRow.removeAllViews();
        dots.clear();
        if (indicatorIds == null || indicatorIds.length < 2) return;
        for (int i = 0; i < datas.size(); i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(indicatorSpacing / 2, 0, indicatorSpacing / 2, 0);
            indicatorRow.addView(dot, params);
            dots.add(dot);
        }
        markDot(getCurrentItem());
    }

    private void markDot(int selected) {
        if (indicatorIds == null || indicatorIds.length < 2) return;
        for (int i = 0; i < dots.size(); i++) {
            dots.get(i).setImageResource(i == selected ? indicatorIds[0] : indicatorIds[1]);
        }
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return looping() ? datas.size() * LOOP_FACTOR * 2 : datas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, int position) {
            final int real = realPosition(position);
            com.banner.convenientbanner.a.b_2 holder = (com.banner.convenientbanner.a.b_2) holderCreator.a(real);
            View page = holder.a(getContext(), real);
            holder.a(getContext(), real, datas.get(real));
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) itemClickListener.a(real);
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    /** A ViewPager that ignores swipes while manual paging is off. */
    private static class BannerViewPager extends ViewPager {
        boolean manualPageable = true;

        BannerViewPager(Context context) {
            super(context);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return manualPageable && super.onTouchEvent(ev);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return manualPageable && super.onInterceptTouchEvent(ev);
        }
    }
}
