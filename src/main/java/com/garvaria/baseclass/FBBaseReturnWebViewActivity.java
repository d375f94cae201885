/*
 * Handles back navigation by first stepping back through the web view's own history, deferring to
 * the parent's goBack only when no earlier page exists.
 */
package com.garvaria.baseclass;

//需要return到前页的webview
public class FBBaseReturnWebViewActivity extends FBBaseWebViewActivity
{

	// ////////////////////////////////////////////////////////////////////////
	// 返回事件
	@Override
	protected void goBack()
	{
		if (webView.canGoBack())//如果有上一个页面则返回上一个页面
		{
			webView.goBack();//返回上一个页面
		}
		else
		{
			super.goBack();
		}
	}

}
