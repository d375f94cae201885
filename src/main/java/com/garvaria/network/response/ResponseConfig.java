/*
 * Bundles the settings one network call carries: the class to parse the response into, whether to
 * show a loading indicator, the event tied to the response, the listener, a tag, and whether a
 * failed request may be retried. Callers build it through the create overloads, which differ only
 * in which fields they fill. Any field an overload skips keeps its default: responseType and event
 * stay null, showLoading and retryable stay true, and tag stays empty.
 */
package com.garvaria.network.response;

import com.project.busEvent.FBBaseEvent;
import com.project.busEvent.BaseEventProvider;

/**
 *
 * 功能描述 一些配置
 * 
 *
 */
public class ResponseConfig {
	
	// 网络请求响应的数据类型
	public Class<?> responseType = null;
	
	// 展示loading框
	public Boolean showLoading = true;

	// 请求返回时对应的事件
	public FBBaseEvent event = null;
	
	// 执行的类
	public BaseEventProvider listener = null;
	
	/**
	 * No constructor or factory here sets tag, so it stays the empty string unless a caller
	 * assigns it directly.
	 */
	public String tag = "";
	
	/**
	 * 是否支持失败重发
	 */
	public Boolean retryable = true;
	
	public ResponseConfig(BaseEventProvider listener, Boolean showLoading) {
		this.listener = listener;
		this.showLoading = showLoading;
	}
	
	/**
	 * Leaves responseType null, so only the listener and event are configured, and loading is
	 * shown.
	 */
	public static ResponseConfig create(
			final BaseEventProvider listener, final FBBaseEvent event) {
		ResponseConfig config = new ResponseConfig(listener, true);
		config.event = event;
		
		return config;
	}
	
	public static ResponseConfig create(
			final BaseEventProvider listener, final Boolean showLoading) {
		return new ResponseConfig(listener, showLoading);
	}
	
	public static <T extends FBBaseResponseModel> ResponseConfig create(
			final BaseEventProvider listener, final Boolean showLoading,
			Class<T> responseType, FBBaseEvent event) {
		ResponseConfig config = new ResponseConfig(listener, showLoading);
		config.responseType = responseType;
		config.event = event;
		return config;
	}
	
	public static <T extends FBBaseResponseModel> ResponseConfig create(
			final BaseEventProvider listener,
			Class<T> responseType, FBBaseEvent event) {
		ResponseConfig config = new ResponseConfig(listener, true);
		config.responseType = responseType;
		config.event = event;
		return config;
	}
	
	/**
	 * This overload and the next are the only ones that set retryable; all others leave it true.
	 */
	public static <T extends FBBaseResponseModel> ResponseConfig create(
			final BaseEventProvider listener, final Boolean showLoading,
			Class<T> responseType, FBBaseEvent event, Boolean retryable) {
		ResponseConfig config = new ResponseConfig(listener, showLoading);
		config.responseType = responseType;
		config.event = event;
		config.retryable = retryable;
		return config;
	} 
	
	public static <T extends FBBaseResponseModel> ResponseConfig create(
			final BaseEventProvider listener,
			Class<T> responseType, FBBaseEvent event, Boolean retryable) {
		ResponseConfig config = new ResponseConfig(listener, true);
		config.responseType = responseType;
		config.event = event;
		config.retryable = retryable;
		return config;
	}
}
