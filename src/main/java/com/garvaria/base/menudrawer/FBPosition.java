package com.garvaria.base.menudrawer;

/**
 * 菜单在屏幕上的位置
 */
public enum FBPosition {
    /**
     * The side where FBMenuDrawer pins its menu. START and END follow the layout direction.
     */
    LEFT, TOP, RIGHT, BOTTOM, START, END
}
