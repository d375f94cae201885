/*
 * Runs a paging ad banner for one placement. It feeds image URLs and per-page holders to the
 * banner view, sends a tapped promotion to a recharge, web or in-app screen, and reports pages
 * viewed and left. The constructors and setPromotions share one paging and looping setup, chosen
 * by how many images there are and whether the first promotion is slot type 2. The page-change
 * listener reports the old page as left and the new one as viewed, using currentPosition, which it
 * updates last. When the first page is slot type 2, a delayed handler message reports it as
 * viewed.
 */
package com.garvaria.utils;

import air.com.cslz.flashbox.R;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.banner.convenientbanner.ConvenientBanner;
import com.garvaria.activitystack.ActivityStack;
import com.garvaria.base.imageview.BannerItemHolder;
import com.garvaria.base.videoview.event.FBModifyVideoStatusEvent;
import com.garvaria.baseclass.FBBaseWebViewActivity;
import com.garvaria.manage.login.UserSession;
import com.garvaria.manage.promotion.PromotionManager;
import com.garvaria.module.checkin.activity.FBCheckInExchangeActivity;
import com.garvaria.module.mine.activity.FBDivideShareActivity;
import com.garvaria.module.mine.activity.FBRechargeActivity;
import com.garvaria.network.netdata.homepage.FBPromotionDataInfo;
import com.project.busEvent.EventBusHelper;
import com.ToxicBakery.viewpager.transforms.DefaultTransformer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 广告 banner
 */
public class PromotionBanner {

    /**
     * Corner radius given to each holder. The five-argument constructor sets it only after setup,
     * and the adapter reads it only when it builds a holder.
     */
    protected int cornerRadius = 0;
    private Activity activity = null;
    private ConvenientBanner banner = null;
    private com.banner.convenientbanner.a.a_2<BannerItemHolder> pageAdapter = null;
    /**
     * Promotion list indexed by page position. It may be null until setPromotions runs, and
     * setPromotions never leaves it null or empty.
     */
    private List<FBPromotionDataInfo> promotions = null;
    /**
     * Position of the page last selected, so the next selection can report it as left before the
     * value is overwritten.
     */
    private int currentPosition = 0;

    private PromotionBanner.BannerHandler handler = null;
    /**
     * Placement id. It is sent with view reports and forms the first part of each holder id.
     */
    private int placeId = 1;
    /**
     * While true, none of the report methods send anything.
     */
    private Boolean paused = false;

    /**
     * Drawable shown in each holder; it defaults to the banner placeholder mipmap.
     */
    private int placeholderResId = R.mipmap.banner_360;

    /**
     * Same as the five-argument int form, with a corner radius of zero.
     */
    public PromotionBanner(Activity activity, ConvenientBanner banner, int placeId, int placeholderResId) {
        this(activity, banner, placeId, placeholderResId, 0);
    }

    public PromotionBanner(Activity activity, ConvenientBanner banner, int placeId, int placeholderResId, int cornerRadius) {
        // The null resolves to the list overload, so setup runs with no promotions and the radius
        // is assigned only afterwards.
        this(activity, banner, placeId, placeholderResId, null);
        this.cornerRadius = cornerRadius;
    }

    public PromotionBanner(Activity activity, ConvenientBanner banner, int placeId,
                           int placeholderResId, List<FBPromotionDataInfo> promotions) {
        this.activity = activity;
        this.banner = banner;
        this.promotions = promotions;
        this.placeId = placeId;
        this.placeholderResId = placeholderResId;
        // Setup needs activity, banner and ids assigned first, because its listeners and adapter
        // read these fields.
        this.setupBanner();
    }

    private void setupBanner() {
        this.banner.a(false);
        this.banner.getViewPager().setPageTransformer(true, new DefaultTransformer());
        this.banner.a(new int[]{FestivalUtils.getDrawableId("ad_adot_selected"), FestivalUtils.getDrawableId("ad_adot_normal")});
        this.banner.a(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        // Tap handler. The tapped page index is used directly as an index into promotions.
        this.banner.a(new com.banner.convenientbanner.listener.a_2() {
            @Override
            public void a(int index) {
                if (promotions == null || promotions.size() <= 0) {
                    return;
                }

                FBPromotionDataInfo promotion = promotions.get(index);
                if (promotion != null) {
                    // A special promotion always opens the recharge screen, whatever its content
                    // type.
                    if (promotion.getSpecial()) {
                        ActivityStack.startActivity(FBRechargeActivity.class);
                        return;
                    }
                    int contentType = promotion.getContentType();
                    Bundle bundle = new Bundle();
                    // Types 1 and 2 open the web view, using the content description as the URL
                    // with the user's mobile appended as a query parameter. Any type other than 1,
                    // 2 and 4 does nothing.
                    switch (contentType) {
                        case 1: {
                            bundle.putString("webUrl", promotion.getContentDesc() + "?user_mobile=" + UserSession.getInstance().getUserMobile());
                            bundle.putString("title", promotion.getAdName());
                            ActivityStack.startActivity(FBBaseWebViewActivity.class, bundle);
                            break;
                        }
                        case 2: {
                            bundle.putString("webUrl", promotion.getContentDesc() + "?user_mobile=" + UserSession.getInstance().getUserMobile());
                            bundle.putString("title", promotion.getAdName());
                            ActivityStack.startActivity(FBBaseWebViewActivity.class, bundle);
                            break;
                        }
                        case 4: {
                            // For type 4 the content description names the in-app screen, and only
                            // the two names below open anything.
                            String inputCode = promotion.getContentDesc();
                            if (TextUtils.isEmpty(inputCode)) {
                                return;
                            }

                            // When checkLoginOrRedirect returns true, the tap stops here and no
                            // screen is opened.
                            if (UserSession.getInstance().checkLoginOrRedirect()) {
                                return;
                            }

                            if (inputCode.equals("FBDivideShareActivity")) {
                                ActivityStack.startActivity(FBDivideShareActivity.class);
                            } else if (inputCode.equals("FBCheckInExchangeActivity")) {
                                ActivityStack.startActivity(FBCheckInExchangeActivity.class);
                            }
                            break;
                        }
                    }
                }
            }
        });

        this.banner.a(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // A page with no promotion is treated as slot type 1.
                int slotType = 1;
                if(promotions != null) {
                    // The left report must be sent before currentPosition is overwritten at the
                    // end of this method, or the old page would never get its left event.
                    if (currentPosition != position) {
                        reportCurrentLeft();
                    }

                    FBPromotionDataInfo promotionInfo = null;
                    if (promotions.size() > position) {
                        promotionInfo = promotions.get(position);
                    }
                    if (promotionInfo != null) {
                        slotType = promotionInfo.getSlotType();

                        PromotionBanner.this.reportAdViewed(position);
                    }
                }

                // Slot type 2 pages take the no-argument banner call; every other page passes
                // 5000.
                if (slotType == 2) {
                    PromotionBanner.this.banner.a();
                } else {
                    PromotionBanner.this.banner.a(5000L);
                }

                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Becomes false only when the first list entry is non-null and slot type 2.
        Boolean firstIsImage = true;
        List<String> imgSet = new ArrayList<>();
        if (this.promotions != null && this.promotions.size() > 0) {
            int i = 0;
            for (FBPromotionDataInfo dataInfo : promotions) {
                if (dataInfo != null) {
                    imgSet.add(dataInfo.getAdFileUrl());

                    if (i == 0 && dataInfo.getSlotType() == 2) {
                        firstIsImage = false;
                    }

                }
                // The counter also moves past null entries, so i matches the list index, while
                // null entries add no image.
                i++;
            }
        } else {
            // With no promotions a single empty URL is still given, so the banner gets one
            // placeholder page and the single-page branch below is taken.
            imgSet.add("");
        }

        // With one image or fewer, paging and looping are turned off and the flag call gets false,
        // for example when the list holds one promotion.
        if (imgSet.size() <= 1) {
            this.banner.a();
            this.banner.setManualPageable(false);
            this.banner.a(false);
            this.banner.setCanLoop(false);
        } else {
            // When the first page is slot type 2, its viewed report goes through the handler after
            // 500 ms instead of waiting for a page selection. For example, two promotions with the
            // first of slot type 2 post a message carrying position 0.
            if (!firstIsImage) {
                this.banner.a();
                Message msg = new Message();
                msg.what = BannerHandler.BANNER_STOP_MSG;
                msg.obj = 0;
                // The handler is created once, on first need, and then kept, so repeated setups
                // reuse it.
                if (handler == null) {
                    handler = new PromotionBanner.BannerHandler(this);
                }
                handler.sendMessageDelayed(msg, 500L);
            } else {
                this.banner.b(5000L);
            }
            this.banner.setManualPageable(true);
            this.banner.a(true);
            this.banner.setCanLoop(true);
        }

        // The adapter builds each holder on demand from the current promotions field, so holders
        // built after the list changes use the new list.
        pageAdapter = new com.banner.convenientbanner.a.a_2<BannerItemHolder>() {
            @Override
            public BannerItemHolder a(int i) {
                return holder(i);
            }

            public BannerItemHolder holder(final int position) {
                int page = 0;
                FBPromotionDataInfo dataInfo = null;
                BannerItemHolder holder = null;
                int slotType = 1;
                // Holder ids have the form placeId_adId_position, and adId is 0 when the position
                // has no promotion. For example, placeId 1 at position 3 gives "1_0_3", or
                // "1_42_3" for adId 42.
                String imgId = placeId + "_" + page + "_" + position;
                if (PromotionBanner.this.promotions != null) {
                    // The size check stops the placeholder page of an empty list from indexing
                    // past the end.
                    if (PromotionBanner.this.promotions.size() > position) {
                        dataInfo = PromotionBanner.this.promotions.get(position);
                    }
                    if (dataInfo != null) {
                        imgId = placeId + "_" + dataInfo.getAdId() + "_" + position;
                        slotType = dataInfo.getSlotType();
                    }
                }

                holder = new BannerItemHolder(imgId, placeholderResId, slotType, position, cornerRadius);

                return holder;
            }
        };

        this.banner.a(pageAdapter, imgSet);
    }

    /**
     * A viewed promotion (type 1) is reported to the server. Only slot type 2 promotions post an
     * event. Type 1 marks viewed and 3 marks left. The ad id uses the same format as the holder id.
     */
    private void reportAdEvent(FBPromotionDataInfo promotionInfo, int  type, int position) {
        if (type == 1) {
            PromotionManager.getInstance().reportPromotionViewed(promotionInfo.getAdId(), placeId);
        }
        if (promotionInfo.getSlotType() == 2) {
            FBModifyVideoStatusEvent videoStatusEvent = new FBModifyVideoStatusEvent(type, promotionInfo.getAdFileUrl());
            videoStatusEvent.setAdId(placeId +"_"+promotionInfo.getAdId()+"_"+position);
            // 3 = page left
            if (type != 3) {
                // Viewed events carry the banner's current item index; left events carry none.
                videoStatusEvent.setItemIndex(this.banner.getCurrentItem());
            }

            EventBusHelper.post(videoStatusEvent);
        }
    }

    /**
     * Replaces the promotions and rebuilds the banner pages, using the same paging rules as setup.
     */
    public void setPromotions(List<FBPromotionDataInfo> dataInfos) {
        this.promotions = dataInfos;
        // A null or empty list becomes one blank promotion, so the banner always has at least one
        // page and takes the single-page branch.
        if(this.promotions == null || this.promotions.size() <= 0) {
            this.promotions = Arrays.asList(new FBPromotionDataInfo());
        }

        Boolean firstIsImage = true;
        List<String> imgSet = new ArrayList<>();

        int i = 0;
        for(FBPromotionDataInfo dataInfo : promotions) {
            if (dataInfo != null) {
                imgSet.add(dataInfo.getAdFileUrl());

                if (i == 0 && dataInfo.getSlotType() == 2) {
                    firstIsImage = false;
                }

            }
            i++;
        }

        if (imgSet.size() <= 1) {
            this.banner.a();
            this.banner.setManualPageable(false);
            this.banner.a(false);
            this.banner.setCanLoop(false);
        } else {
            if (!firstIsImage) {
                this.banner.a();
                Message msg = new Message();
                msg.what = BannerHandler.BANNER_STOP_MSG;
                msg.obj = 0;
                if (handler == null) {
                    handler = new PromotionBanner.BannerHandler(this);
                }
                handler.sendMessageDelayed(msg, 500L);
            } else {
                this.banner.b(5000L);
            }
            this.banner.setManualPageable(true);
            this.banner.a(true);
            this.banner.setCanLoop(true);
        }

        // The adapter is built only once. Because it reads promotions on every call, the same
        // adapter serves any replacement list.
        if (pageAdapter == null) {
            pageAdapter = new com.banner.convenientbanner.a.a_2<BannerItemHolder>() {
                @Override
                public BannerItemHolder a(int i) {
                    return holder(i);
                }

                public BannerItemHolder holder(final int position) {
                    int page = 0;
                    FBPromotionDataInfo dataInfo = null;
                    BannerItemHolder holder = null;
                    int slotType = 1;
                    String imgId = placeId + "_" + page + "_" + position;
                    if (PromotionBanner.this.promotions != null) {
                        dataInfo = PromotionBanner.this.promotions.get(position);
                        if (dataInfo != null) {
                            imgId = placeId + "_" + dataInfo.getAdId() + "_" + position;
                            slotType = dataInfo.getSlotType();
                        }
                    }

                    holder = new BannerItemHolder(imgId, placeholderResId, slotType, position, cornerRadius);

                    return holder;
                }
            };
        }

        this.banner.a(pageAdapter, imgSet);

    }

    /**
     * Reports the promotion at the given position as viewed. Positions past the end of the list
     * and null entries are ignored.
     */
    public void reportAdViewed(int position) {
        if (paused) {
            return;
        }

        if(this.promotions != null && this.promotions.size() > position) {
            FBPromotionDataInfo promotionInfo = this.promotions.get(position);
            if (promotionInfo != null) {
                reportAdEvent(promotionInfo, 1,position);
            }
        }
    }

    /**
     * Same as reportAdViewed, applied to the page last selected.
     */
    public void reportCurrentViewed() {
        if (paused) {
            return;
        }


        if(this.promotions != null && this.promotions.size() > currentPosition) {
            FBPromotionDataInfo promotionInfo = this.promotions.get(currentPosition);
            if (promotionInfo != null) {
                reportAdEvent(promotionInfo, 1,currentPosition);
            }
        }
    }

    /**
     * Reports the page last selected as left (type 3). An event is posted only if that promotion
     * is slot type 2.
     */
    public void reportCurrentLeft() {
        if (paused) {
            return;
        }

        if(this.promotions != null && this.promotions.size() > currentPosition) {
            FBPromotionDataInfo promotionInfo = this.promotions.get(currentPosition);
            if (promotionInfo != null) {
                reportAdEvent(promotionInfo, 3,currentPosition);
            }
        }
    }

    /**
     * Both visibility methods do nothing when no banner view was given.
     */
    public void hideBanner() {
        if(this.banner != null) {
            this.banner.setVisibility(View.GONE);
        }
    }

    public void showBanner() {
        if(this.banner != null) {
            this.banner.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Static, holding only a weak reference, so a pending delayed message does not keep the banner
     * or its activity reachable.
     */
    private static class BannerHandler extends Handler {
        private static final int BANNER_STOP_MSG = 1052688;
        private final WeakReference<PromotionBanner> ref;

        private BannerHandler(PromotionBanner promotionBanner) {
            ref = new WeakReference<>(promotionBanner);
        }

        @Override
        public void handleMessage(Message msg) {
            // Only the first-page message is handled. Its obj is the position to report, boxed as
            // an Integer.
            if (msg.what == BANNER_STOP_MSG) {
                PromotionBanner promotionBanner = ref.get();
                // If the banner has already been collected, the message is dropped.
                if (promotionBanner != null) {
                    promotionBanner.reportAdViewed((int )msg.obj);
                }
            }
        }
    }
}
