/*
 * Fragment-activity base that lays each screen out as a header image, an optional title bar and a
 * content layout inside one root RelativeLayout, and tracks the soft keyboard from layout passes.
 * onCreate passes layout names to initViews, which resolves them to ids, builds the views in
 * initLayout and then hooks the keyboard listener onto the content view. refreshData runs on the
 * first resume, and the title back button and the back key both lead to goBack. Helpers read the
 * params and returndata bundles from intents and adjust the title text and the header image, and
 * onDestroy detaches the keyboard listener and the event-bus registration before clearing view
 * references.
 */
package com.garvaria.baseclass;

import air.com.cslz.flashbox.FBMainActivity;
import air.com.cslz.flashbox.R;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvaria.activitystack.ActivityStack;
import com.garvaria.utils.FestivalUtils;
import com.project.busEvent.BaseEventProvider;
import com.project.busEvent.EventBusHelper;
import com.umeng.analytics.MobclickAgent;
import com.utils.AndroidUtils;
import com.utils.DensityUtils;
import com.utils.LogUtils;
import com.utils.PreferenceUtils;

import statusbar.StatusBarTinter;

/**
 * 具有标题栏的Activity的基类
 */
public class FBBaseFragmentActivity extends FragmentActivity implements View.OnClickListener {
    protected TextView titleTextView = null;
    protected ImageButton backButton = null;
    /**
     * True until the first onResume of this instance runs refreshData, and set back to true in
     * onDestroy.
     */
    protected Boolean firstResume = true;

    /**
     * The inflated content layout; keyboard detection measures it, and its tree observer carries
     * keyboardListener.
     */
    protected View contentView = null;
    protected View titleBar = null;
    /**
     * Found in the root layout by initLayout; it is resized in festival mode and by the
     * setHeadImage methods, which skip their work while it is null.
     */
    protected ImageView headImageView = null;
    protected Boolean keyboardShown = false;
    /**
     * Read only in initLayout, so a change has to happen before initViews runs from onCreate. When
     * false, the status-bar height is not added as a top margin.
     */
    protected Boolean useStatusBarPadding = true;
    /**
     * Created once by setupKeyboardListener, then removed and set to null in onDestroy.
     */
    protected ViewTreeObserver.OnGlobalLayoutListener keyboardListener = null;

    /**********************Android四大组件基本调用****************************/

    /**
     * Activity回调函数
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
    }

    /**
     * Activity生命周期，只执行一次
     */
    @SuppressLint("InlinedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 由保存的状态重建时：已标记过则直接结束，否则回到主界面
        if(savedInstanceState != null) {
            super.onCreate(savedInstanceState);
            // A stored is_restart value above -1 finishes this activity at once. Otherwise 1 is
            // stored, and the main activity is started with FLAG_ACTIVITY_CLEAR_TOP before this
            // one finishes. In both cases a restored instance builds no layout.
            if(PreferenceUtils.getInt("is_restart") > -1) {
                finish();
                return;
            } else {
                PreferenceUtils.saveInt("is_restart", 1);
                Intent intent = new Intent(this, FBMainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                return;
            }
        }

        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        getWindow().setBackgroundDrawable(null);// 消除UI层次

        // Views are built before super.onCreate, because initLayout requests a window feature,
        // which must happen before any content view is set.
        initViews("", true, "activity_main", "base_title");
        super.onCreate(savedInstanceState);

        // Always true here, since the restored case returned above; mode 0x08 selects the
        // transparent status bar.
        if(savedInstanceState == null) {
            initStatusBar(0x08);
        }
    }

    /**
     * Returns the Bundle under the params extra, or null when there is no intent or no such extra.
     */
    protected Bundle getParamsBundle() {
        Intent intent = getIntent();
        if(intent == null) {
            return null;
        }
        return intent.getBundleExtra("params");
    }

    /**
     * Reads the returndata bundle from an intent such as the one passed to onActivityResult; a
     * null intent or a missing extra gives null.
     */
    protected Bundle getReturnBundle(Intent intent) {
        if(intent == null) {
            return null;
        }
        return intent.getBundleExtra("returndata");
    }

    /**
     * Registers a receiver for the app's own broadcasts. From Android 13 it is not exported, so
     * other apps can't send to it.
     */
    protected void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    @Override
    protected void onStart() {
        // The activity is pushed onto ActivityStack here and again in onResume.
        ActivityStack.getInstance().pushActivity(this);
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * 为Activity获取焦点。
     */
    @Override
    protected void onResume() {
        ActivityStack.getInstance().pushActivity(this);
        super.onResume();
        MobclickAgent.onResume(this);
        lockPortrait();

        // refreshData runs once per instance, on the first resume only.
        if(firstResume) {
            firstResume = false;
            refreshData();
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    protected void lockPortrait() {
        // Only an explicit landscape request is changed to portrait; other requested orientations
        // are kept.
        if(getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * 初始化layout
     */
    @SuppressLint("SourceLockedOrientationActivity")
    protected void initLayout(String titleString, Boolean showBack, int layoutResID, int titleLayoutResID) {
        // Adds the title bar below a top margin and the content below the title bar plus that
        // margin. For example, a margin of 72 and a title height of 144 put the content 216 pixels
        // down. With useStatusBarPadding false the margin is 0, and the content starts 144 down.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(FestivalUtils.getLayoutId("activity_root_main"));
        RelativeLayout relativeLayout = (RelativeLayout) this.findViewById(R.id.activity_root_main_linearlayout);
        headImageView = (ImageView) this.findViewById(R.id.activity_root_main_head_imageview);
        LayoutInflater inflater = this.getWindow().getLayoutInflater();
        int margin;
        if(useStatusBarPadding) {
            margin = AndroidUtils.getStatusBarHeight(this); // 状态栏与标题栏的margin
        } else {
            margin = 0;
        }
        RelativeLayout.LayoutParams layoutParams;
        int titleHeight = 0;
        if(titleLayoutResID > 0) {
            titleHeight = DensityUtils.dpToPx(48f);
            // Inflated without a parent, so the LayoutParams built next set its full width and
            // fixed height.
            titleBar = inflater.inflate(titleLayoutResID, null, false);
            layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, titleHeight);
            layoutParams.setMargins(0, margin, 0, 0);
            relativeLayout.addView(titleBar, layoutParams);
        }
        //根据传进来的布局自动生成留出标题地方的布局并添加到View里面、
        if(layoutResID > 0) {
            layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(0, titleHeight + margin, 0, 0);
            contentView = inflater.inflate(layoutResID, null, false);
            relativeLayout.addView(contentView, layoutParams);
        } else {
            // A zero or negative content id throws; initViews substitutes activity_main before
            // calling, so this only triggers on direct calls.
            throw new ClassCastException("layoutResID不能为0");
        }

        if(TextUtils.isEmpty(titleString)) {
            titleString = getString(R.string.app_name);
        }
        // Looked up across the whole window, so the id may sit in the title or the content layout;
        // if it is missing, the title is not set.
        this.titleTextView = ((TextView)findViewById(R.id.id_TitleTextView));
        if(titleTextView != null) {
            titleTextView.setText(titleString);
        }
        backButton = ((ImageButton)findViewById(R.id.title_return_btn));
        //回执按钮和监听
        if(backButton != null) {
            if(showBack) {
                backButton.setVisibility(View.VISIBLE);
                backButton.setOnClickListener(this);
            } else {
                backButton.setVisibility(View.GONE);
            }
        }
        // Bound after both layouts are attached, so bindings can reach views in either of them.
        ButterKnife.bind(this);

        // In festival mode the header spans the full width, is FestivalUtils.displaySize dp tall
        // and gets the festival gradient background; this runs on every initLayout call, after
        // binding.
        if (FestivalUtils.isFestival) {
            RelativeLayout.LayoutParams headLayoutParams = (RelativeLayout.LayoutParams)headImageView.getLayoutParams();
            headLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            headLayoutParams.height = DensityUtils.dpToPx(FestivalUtils.displaySize);
            headImageView.setLayoutParams(headLayoutParams);
            headImageView.setBackground(getResources().getDrawable(R.drawable.gradient_ea5a21_cc3c15_festival));
        }
    }

    /**
     * 初始化视图
     */
    protected void initViews(String titleString, Boolean showBack, String layoutName, String titleName) {
        // A name that does not resolve falls back to activity_main. An empty titleName keeps
        // titleResID at 0, so no title bar is added, and an unresolved title name falls back to
        // base_title.
        int layoutResID = FestivalUtils.getLayoutId(this, layoutName);
        if (layoutResID <= 0) {
            layoutResID = R.layout.activity_main;
        }

        int titleResID = 0;
        if (!TextUtils.isEmpty(titleName)) {
            titleResID = FestivalUtils.getLayoutId(this, titleName);
            if (titleResID <= 0) {
                titleResID = R.layout.base_title;
            }
        }

        initLayout(titleString, showBack, layoutResID, titleResID);
        // Must come after initLayout, which creates the contentView that the listener is attached
        // to.
        setupKeyboardListener();
    }

    private void setupKeyboardListener() {
        // The listener object is reused once created, but each call adds it to the current content
        // view's observer.
        if (keyboardListener == null) {
            keyboardListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Called on every layout pass. Only a change from hidden to shown installs the
                    // tap-to-hide listener on the content and the title bar. When the keyboard is
                    // hidden, only the content's listener is removed, and the title bar's listener
                    // stays but does nothing while keyboardShown is false.
                    boolean shown = isKeyboardShown(contentView);
                    if (shown) {
                        if (shown != keyboardShown) {
                            keyboardShown = shown;
                            View.OnClickListener l = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    hideKeyboard();
                                }
                            };
                            contentView.setOnClickListener(l);
                            if (null != titleBar) {
                                titleBar.setOnClickListener(l);
                            }
                        }
                    } else {
                        keyboardShown = false;
                        contentView.setOnClickListener(null);
                    }
                }
            };
        }

        if (null != contentView && null != contentView.getViewTreeObserver()) {
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
        }
    }

    private boolean isKeyboardShown(View rootView) {
        // The keyboard counts as shown when the view's bottom lies more than 100 dp below the
        // visible frame's bottom. At density 2 the threshold is 200 px, so a gap of 150 counts as
        // hidden and a gap of 600 as shown.
        final int softKeyboardHeight = 100;
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
        int heightDiff = rootView.getBottom() - r.bottom;
        return heightDiff > softKeyboardHeight * dm.density;
    }

    protected void hideKeyboard() {
        // The flag is cleared first, so a click that reaches both onClick and goBack hides the
        // keyboard once.
        if (keyboardShown) {
            keyboardShown = false;
            AndroidUtils.hideSoftInput(this, contentView);
        }
    }


    /**
     * 设置状态栏
     */
    protected void initStatusBar(int statusBarMode) {
        // Only 0x08 makes the bar transparent; every other value tints it with the colour string
        // from FestivalUtils.pickText.
        if(statusBarMode == 0x08) {
            setTransparentStatusBar(false);
            return;
        }
        setStatusBarColor(FestivalUtils.pickText("", ""));
    }

    /**
     * 设置透明状态栏
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTransparentStatusBar(boolean darkbg) {
        int apiVersion = android.os.Build.VERSION.SDK_INT;
        // From Lollipop the content is drawn under a transparent status bar, which the status-bar
        // margin in initLayout makes room for. KitKat only gets the translucent flag, and older
        // versions get a solid tint.
        if(apiVersion >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        } else if(apiVersion >= Build.VERSION_CODES.KITKAT) {
            // 设置透明状态栏,这样才能让 ContentView 向上
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            localLayoutParams.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags;
        } else {
            setStatusBarColor(FestivalUtils.pickText("", ""));
        }
    }


    /**
     * 设置状态栏颜色
     */
    protected void setStatusBarColor(String color) {
        // An unparseable string makes Color.parseColor throw IllegalArgumentException. The colour
        // is rebuilt with alpha 255, so any transparency in the input is dropped before tinting.
        int colori = Color.parseColor(color);
        float colorh[] = new float[3];
        Color.colorToHSV(colori, colorh);
        colori = Color.HSVToColor(colorh);
        StatusBarTinter.setColor(this,Color.argb(255, Color.red(colori), Color.green(colori), Color.blue(colori)));
    }

    /**
     * 创建菜单栏
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     *菜单栏选择
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * 手机的回退操作
     */
    protected void goBack() {
        // Hides the keyboard, then lets ActivityStack finish the current activity.
        hideKeyboard();
        ActivityStack.finishCurrentActivity();
    }

    /**
     * 监听手机按键事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // super.onKeyDown is never called, and false is returned for every key.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
        }
        return false;
    }

    /**
     * Activity的生命周期，整个Activity从显示到当前页面处于不可见的过程
     */
    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Activity生命周期,当前界面会失去焦点进入暂停模式，可以进行一些资源的释放和保存工作等。
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Activity 销毁,界面不可见的时候调用
     */
    @Override
    protected void onDestroy() {
        // The listener is removed before the content is replaced below and set to null, so a later
        // setup creates a new one.
        if (null != contentView && null != contentView.getViewTreeObserver() && null != keyboardListener) {
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
            keyboardListener = null;
        }

        // Subclasses that implement BaseEventProvider are unregistered from the event bus.
        if (this instanceof BaseEventProvider) {
            EventBusHelper.unregister((BaseEventProvider) this);
        }

        // An empty view replaces the inflated hierarchy before the superclass destroys the
        // activity.
        setContentView(new View(this));
        super.onDestroy();
        titleTextView = null;
        backButton = null;
        firstResume = true;
    }

    /**
     * Empty hook for subclasses, called from onResume on the first resume only.
     */
    protected void refreshData() {
    }

    /**
     * Does nothing when no title text view was found in initLayout.
     */
    public void setTitleText(String str) {
        if (null != titleTextView) {
            titleTextView.setText(str);
        }
    }

    /**
     * Changes only the image; the header keeps its current size.
     */
    public void setHeadImage(int resId) {
        if (null != headImageView) {
            headImageView.setImageResource(resId);
        }
    }

    /**
     * Sets the header to full width and size dp tall, then sets the image.
     */
    public void setHeadImage(int resId, float size) {
        if (null != headImageView) {
            RelativeLayout.LayoutParams headLayoutParams = (RelativeLayout.LayoutParams)headImageView.getLayoutParams();
            headLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            headLayoutParams.height = DensityUtils.dpToPx(size);
            headImageView.setLayoutParams(headLayoutParams);
            headImageView.setImageResource(resId);
        }
    }

    /**
     * The header is resized even when name is empty, so an empty name changes only the height. A
     * non-empty name is resolved to an id through FestivalUtils.getMipmapId.
     */
    public void setHeadImage(String name, float size) {
        if (null != headImageView) {
            RelativeLayout.LayoutParams headLayoutParams = (RelativeLayout.LayoutParams)headImageView.getLayoutParams();
            headLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            headLayoutParams.height = DensityUtils.dpToPx(size);
            headImageView.setLayoutParams(headLayoutParams);
            if (!TextUtils.isEmpty(name)) {
                headImageView.setImageResource(FestivalUtils.getMipmapId(name));
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Logs the concrete class name once the saved state has been restored.
        LogUtils.info("lelesidai", this.getClass().getName() + "");
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onClick(View v) {
        // Every click routed here hides the keyboard first, and the title back button also goes
        // back.
        hideKeyboard();
        switch (v.getId()) {
            case R.id.title_return_btn:
                goBack();
                break;
        }
    }
}
