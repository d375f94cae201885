/*
 * Sliding-menu container that stacks three children in one FrameLayout. The content container sits
 * at the bottom, a translucent dim layer above it, and the menu container on top, pinned by
 * gravity to the chosen side. openMenu and closeMenu only switch the visibility of the dim layer
 * and the menu together, with no animation. A tap on the dim layer closes the menu. The Type value
 * is stored and returned but does not change the layout.
 */
package com.garvaria.base.menudrawer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 侧滑菜单：attach 后成为 Activity 的内容视图，内容放在下层，菜单从 position 一侧盖在内容上方。
 * openMenu 打开，点击菜单外的区域关闭。
 */
public class FBMenuDrawer extends FrameLayout {

    /**
     * 菜单与内容的关系；OVERLAY 为菜单盖在内容上
     */
    public enum Type {
        BEHIND, STATIC, OVERLAY
    }

    /**
     * Kept only for getType; the layout built here is the same for every Type.
     */
    private final Type type;
    private final FBPosition position;
    private final FrameLayout contentContainer;
    /**
     * Covers the content in 0x66-alpha black while the menu is open. It is added after the
     * content, so it draws above it and receives the taps meant for the content.
     */
    private final View dimView;
    private final FrameLayout menuContainer;
    private boolean dropShadowEnabled = true;
    /**
     * Size in pixels across the menu's short axis. It stays WRAP_CONTENT, letting the menu view
     * decide, until setMenuSize is called.
     */
    private int menuSize = ViewGroup.LayoutParams.WRAP_CONTENT;

    /**
     * 创建菜单并设为 activity 的内容视图
     */
    public static FBMenuDrawer attach(Activity activity, Type type, FBPosition position) {
        FBMenuDrawer menuDrawer = new FBMenuDrawer(activity, type, position);
        // Replaces whatever layout the activity had. Callers then place their screen through this
        // class's setContentView and the menu through setMenuView.
        activity.setContentView(menuDrawer);
        return menuDrawer;
    }

    public FBMenuDrawer(Context context, Type type, FBPosition position) {
        super(context);
        this.type = type;
        this.position = position;

        contentContainer = new FrameLayout(context);
        // Child order sets drawing and touch order: content first at the bottom, then the dim
        // layer, then the menu on top.
        addView(contentContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        dimView = new View(context);
        dimView.setBackgroundColor(Color.argb(0x66, 0, 0, 0));
        dimView.setVisibility(View.GONE);
        dimView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        addView(dimView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        menuContainer = new FrameLayout(context);
        // Clickable, so taps on the menu are consumed there instead of falling through to the dim
        // layer underneath, which would close the menu.
        menuContainer.setClickable(true);
        menuContainer.setVisibility(View.GONE);
        addView(menuContainer, menuLayoutParams());
        // Reads menuContainer, so it has to run after the container exists.
        applyDropShadow();
    }

    public Type getType() {
        return type;
    }

    public FBPosition getPosition() {
        return position;
    }

    public void setContentView(View view) {
        // Holds one content view at a time; any previous one is removed.
        contentContainer.removeAllViews();
        contentContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMenuView(View view) {
        menuContainer.removeAllViews();
        menuContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 菜单的宽（左右两侧）或高（上下两侧），单位像素
     */
    public void setMenuSize(int size) {
        this.menuSize = size;
        // The params are rebuilt because size and gravity both depend on position. Setting them
        // again makes the new size take effect.
        menuContainer.setLayoutParams(menuLayoutParams());
    }

    public void setDropShadowEnabled(boolean enabled) {
        this.dropShadowEnabled = enabled;
        applyDropShadow();
    }

    public void openMenu() {
        // Dim layer and menu always change together; isMenuVisible checks only the menu.
        dimView.setVisibility(View.VISIBLE);
        menuContainer.setVisibility(View.VISIBLE);
    }

    public void closeMenu() {
        menuContainer.setVisibility(View.GONE);
        dimView.setVisibility(View.GONE);
    }

    public boolean isMenuVisible() {
        return menuContainer.getVisibility() == View.VISIBLE;
    }

    private LayoutParams menuLayoutParams() {
        // TOP and BOTTOM span the full width with menuSize as the height. The side positions span
        // the full height with menuSize as the width. START and END follow the layout direction,
        // and any other value falls through to END.
        switch (position) {
            case TOP:
                return new LayoutParams(LayoutParams.MATCH_PARENT, menuSize, Gravity.TOP);
            case BOTTOM:
                return new LayoutParams(LayoutParams.MATCH_PARENT, menuSize, Gravity.BOTTOM);
            case LEFT:
                return new LayoutParams(menuSize, LayoutParams.MATCH_PARENT, Gravity.LEFT);
            case RIGHT:
                return new LayoutParams(menuSize, LayoutParams.MATCH_PARENT, Gravity.RIGHT);
            case START:
                return new LayoutParams(menuSize, LayoutParams.MATCH_PARENT, Gravity.START);
            case END:
            default:
                return new LayoutParams(menuSize, LayoutParams.MATCH_PARENT, Gravity.END);
        }
    }

    private void applyDropShadow() {
        if (Build.VERSION.SDK_INT >= 21) {
            // 8 dp converted to pixels, so density 2.0 gives an elevation of 16 px, which the
            // platform draws as a shadow. Below API 21 nothing is set and no shadow appears.
            menuContainer.setElevation(dropShadowEnabled ? 8 * getResources().getDisplayMetrics().density : 0);
        }
    }
}
