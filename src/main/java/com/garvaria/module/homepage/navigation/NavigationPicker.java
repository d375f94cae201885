/*
 * Lets the user pick an installed navigation app and starts a route with it. The singleton queries
 * the apps once, when getInstance first builds it, and keeps their labels for a choice dialog.
 * showPicker stores the start point, end point and route parameter, then shows the dialog with
 * this object as listener; onChoose maps the picked label back to its option, calls navigate and
 * then reset.
 */
package com.garvaria.module.homepage.navigation;

import air.com.cslz.flashbox.R;

import com.garvaria.activitystack.ActivityStack;
import com.garvaria.base.dialog.ChoiceDialog;
import com.garvaria.utils.navigate.FBNavigateUtil;
import com.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class NavigationPicker implements ChoiceDialog.Builder.ChoiceListener {
    // 构造单例
    private static NavigationPicker instance;
    private ArrayList<FBNavigateUtil.NavigateOption> navItems = null;
    private FBNavigateUtil navigateUtil = null;
    private List<String> itemNames = null;
    private FBNavigateUtil.NavigatePoint endPoint = null;
    private FBNavigateUtil.NavigatePoint startPoint = null;
    private String navParam = "";

    /**
     * Reads the available apps through an FBNavigateUtil tied to whichever activity is current at
     * creation; if none are found, itemNames stays null.
     */
    private NavigationPicker() {
        // 获取可导航的app
        navigateUtil = new FBNavigateUtil(ActivityStack.getCurrentActivity());
        navItems = navigateUtil.getNavigateApps();
        if (null != navItems && navItems.size() > 0) {
            itemNames = new ArrayList<>();
            for (FBNavigateUtil.NavigateOption option : navItems) {
                itemNames.add(option.label);
            }
        }
    }

    public static NavigationPicker getInstance() {
        if (null == instance) {
            instance = new NavigationPicker();
        }
        return instance;
    }

    public void showPicker(FBNavigateUtil.NavigatePoint startPoint, FBNavigateUtil.NavigatePoint endPoint, String routeParam) {
        // Clearing the singleton first makes the next getInstance build a new picker and query the
        // apps again, while this object keeps its own state for the dialog callback.
        instance = null;
        // With no apps it shows a toast and returns before itemNames, which is null in that case,
        // is used.
        if (null == navItems || navItems.size() <= 0) {
            ToastUtils.showToast(R.string.marked_words51);
            return;
        }
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        navParam = routeParam;
        // 显示选择弹窗
        ChoiceDialog.Builder builder = new ChoiceDialog.Builder(ActivityStack.getCurrentActivity());
        builder.setListener(this);
        builder.setChoices(itemNames, true);
        builder.create().show();
    }

    @Override
    public void onChoose(String label) {
        if (null == navItems || null == navigateUtil) {
            return;
        }
        // The first option whose label equals the chosen text is used; with duplicate labels the
        // earlier option always wins.
        for (FBNavigateUtil.NavigateOption option : navItems) {
            if (option.label.equals(label)) {
                navigateUtil.navigate(option.type, startPoint, endPoint, navParam);
                reset();
                break;
            }
        }
    }

    /**
     * Drops both lists, the helper, the end point and the singleton reference; afterwards onChoose
     * on this object returns at once because navItems is null.
     */
    public void reset() {
        if (null != navItems) {
            navItems.clear();
        }
        if (null != itemNames) {
            itemNames.clear();
        }
        navItems = null;
        navigateUtil = null;
        itemNames = null;
        endPoint = null;
        instance = null;
    }
}
