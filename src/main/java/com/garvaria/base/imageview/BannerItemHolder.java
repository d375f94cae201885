/*
 * Builds and fills one banner page in two steps. The create method makes an FBGlideBannerImageView
 * with FIT_XY scaling and the stored corner radius when viewType is 1, and an FBNiceVieoPlayerView
 * for any other viewType. It keeps that view in a field, and the bind method later feeds the
 * page's source into it. Create must run before bind, since bind does nothing while no view is
 * kept. Both branches fall back to the banner_360 mipmap when no default image id was given.
 */
package com.garvaria.base.imageview;

import air.com.cslz.flashbox.R;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.banner.convenientbanner.a.b_2;
import com.garvaria.base.videoview.FBNiceVieoPlayerView;

public class BannerItemHolder implements b_2<Object> {

    /**
     * Overwritten on every create call, so bind always targets the most recently built view.
     */
    private View view = null;
    private int defaultId = 0;
    private int viewType = 1;
    /**
     * Decides on each bind of a video view whether playback is started or toggled.
     */
    private Boolean played = false;

    private int pagePosition = 0;
    private String videoId = "";
    // 圆角
    protected int filletDegree = 0;
    public BannerItemHolder(String videoId,int defaultId, int viewType,int pagePosition,int filletDegree) {
        this.videoId =videoId;
        this.defaultId = defaultId;
        this.viewType = viewType;
        this.pagePosition = pagePosition;
        this.filletDegree = filletDegree;
    }

    /**
     * A defaultId of 0 is replaced in the field itself, so later create calls reuse banner_360
     * without checking again.
     */
    @Override
    public View a(Context context,int position) {
        if(this.viewType == 1) {
            FBGlideBannerImageView imageView = new FBGlideBannerImageView(context);

            if (this.defaultId == 0) {
                this.defaultId = R.mipmap.banner_360;
            }

            imageView.setDefaultId(this.defaultId);
            imageView.setFilletDegree(filletDegree);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);

            view = imageView;
        }else {
            FBNiceVieoPlayerView videoPlayer = new FBNiceVieoPlayerView(context,videoId,position);
            if (this.defaultId == 0) {
                this.defaultId = R.mipmap.banner_360;
            }
            videoPlayer.setDefaultId(this.defaultId);
            view = videoPlayer;
        }
        return view;
    }

    @Override
    public void a(Context context,int position, Object source) {

        // A bind that arrives before any create call is ignored.
        if(this.view == null) return;

        // FBGlideBannerImageView extends FBGlideImageView, so image pages land here and hand the
        // source to setBitmapSource.
        if(this.view instanceof FBGlideImageView) {
            ((FBGlideImageView) this.view).setBitmapSource(source);
        }else if(this.view instanceof FBNiceVieoPlayerView) {
            // The first bind starts playback, with the flag true only for viewType 2 and pagePosition
            // 0. Every later bind toggles playback instead. source+"" turns null into "null".
            if(!played) {
                ((FBNiceVieoPlayerView) this.view).playUrlConditionally(source+"",(this.viewType == 2&&this.pagePosition==0));
            }else {
                ((FBNiceVieoPlayerView) this.view).togglePlayback();
            }
            played = true;
        }
    }
}
