/*
 * Shows a swipeable full-screen pager of zoomable photos, one page per image URL passed in the
 * launch bundle. onCreate stores the URL list, the start index and an optional placeholder id
 * before calling super.onCreate. initLayout then inflates the layout, turns each URL into an
 * FBPhotoView, wraps the views in an ImagePagerAdapter and jumps to the start index. Tapping any
 * photo calls goBack, and onDestroy empties and drops the lists.
 */
package com.garvaria.module.preview;

import air.com.cslz.flashbox.R;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.utils.FestivalUtils;

import java.util.ArrayList;
import java.util.List;

public class FBPreviewActivity extends FBBaseActivity {

    private ArrayList<String> bitmapUrls = null;
    private List<View> photoViews = null;
    private int currentPosition = 0;
    private int initialPosition = 0;
    /**
     * Placeholder and error image for every page; replaced only when the bundle holds "defaultId".
     */
    private int defaultImageId = R.mipmap.default_chart;


    private ViewPager viewPager;
    private ImagePagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Bundle data = getParamsBundle();
        if (data != null) {
            // A missing list leaves bitmapUrls null, and the loop in initLayout(...) then throws outside
            // its try.
            bitmapUrls = (ArrayList<String>) data.getSerializable("BitmapURLList");
            // getInt returns 0 for a missing "ID", so the pager then opens on the first photo.
            initialPosition = data.getInt("ID");
            if (data.containsKey("defaultId"))
                defaultImageId = data.getInt("defaultId");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initLayout(String titleString, Boolean showBack, int layoutResID, int titleLayoutResID) {
        // The layout is found by the name "preview_photo", and the title, back and layout
        // arguments are not used.
        contentView = LayoutInflater.from(this).inflate(FestivalUtils.getLayoutId(this, "preview_photo"), null, false);
        setContentView(contentView);

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setOnPageChangeListener(pageChangeListener);
        // Pages follow URL order; a URL whose view throws before being added is logged and
        // skipped, so later photos move one index down.
        for (String url : bitmapUrls) {
            try {
                addPhoto(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // With no URLs photoViews stays null and the adapter reports 0 pages.
        adapter = new ImagePagerAdapter(photoViews);
        viewPager.setAdapter(adapter);
        // ViewPager clamps an out-of-range index, so an "ID" of 5 with 3 photos opens page 2.
        viewPager.setCurrentItem(initialPosition);
    }

    private void addPhoto(String url) {
        // The list is created on the first photo, so it stays null when no photo is added.
        if (photoViews == null) {
            photoViews = new ArrayList<>();
        }
        FBPhotoView photoView = new FBPhotoView(this);
        photoView.setDefaultId(defaultImageId);
        photoView.setBitmapSource(url);
        photoViews.add(photoView);
        // FBPhotoView hands this listener to its zoom controller, so a tap on the photo closes the
        // preview.
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            currentPosition = position;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

    };

    class ImagePagerAdapter extends PagerAdapter {

        private List<View> views;
        /**
         * Fixed at construction; later changes to the list's size are not seen by getCount.
         */
        private int count;

        public ImagePagerAdapter(List<View> views) {
            this.views = views;
            count = views == null ? 0 : views.size();
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(views.get(position % count));
        }

        @Override
        public Object instantiateItem(View container, int position) {
            try {
                ((ViewPager) container).addView(views.get(position % count), 0);
                views.get(position).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        goBack();
                    }
                });
            } catch (Exception e) {
            }
            return views.get(position % count);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged,
            // removing and re-adding it.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Each page's key object is its view itself, so an identity check suffices.
            return arg0 == arg1;
        }
    }

    @Override
    protected void onDestroy() {
        // The lists are emptied before super.onDestroy and the fields nulled afterwards.
        if (bitmapUrls != null) {
            bitmapUrls.clear();
        }
        if (photoViews != null) {
            photoViews.clear();
        }
        super.onDestroy();
        viewPager = null;
        bitmapUrls = null;
        photoViews = null;
        adapter = null;
    }
}
