package com.garvaria.baseclass;

/**
 * 具有标题栏的Activity的基类（多数界面继承它）：与FBBaseFragmentActivity同一套结构。
 * ActivityStack.startBaseActivity recognises its subclasses by this class's name.
 */
public class FBBaseActivity extends FBBaseFragmentActivity {
}
