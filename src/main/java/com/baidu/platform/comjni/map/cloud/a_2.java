/*
 * Sends cloud search, detail search and reverse geocoding requests through an async HTTP client
 * and reports each outcome to one registered CloudListener. Each public request method records the
 * request type in searchType and picks the token setting, then buildUrl appends the token, phone
 * info and a signature, and httpGet starts the GET with a b_2 callback. The response is parsed in
 * handleResponse, and both success and failure paths pick the result class from searchType.
 * searchType is one shared field, so a reply is dispatched by whichever type the most recent
 * request set. A listener should be registered with a(CloudListener) first, because every dispatch
 * calls it directly.
 */
package com.baidu.platform.comjni.map.cloud;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.cloud.CloudListener;
import com.baidu.mapapi.cloud.CloudRgcResult;
import com.baidu.mapapi.cloud.CloudSearchResult;
import com.baidu.mapapi.cloud.DetailSearchResult;
import com.baidu.mapapi.http.AsyncHttpClient;
import com.baidu.mapapi.http.HttpClient;
import com.baidu.platform.comjni.util.AppMD5;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

public class a_2 implements ICloudCenter
{
	private CloudListener cloudListener;
	protected final Lock lock = new ReentrantLock();
	
	private AsyncHttpClient httpClient = null; 
	Handler mainHandler;
	
	private int searchType;//检索类型
	private boolean tokenEnabled = true;
	private boolean signEnabled = true;
	
	public a_2()
	{
		httpClient = new AsyncHttpClient();
		mainHandler = new Handler(Looper.getMainLooper());
	}
	
	/**
	 * Builds an empty result of the current request type so the listener learns only the status.
	 * An unknown searchType reports nothing.
	 */
	private void notifyListener(int status)
	{
		switch (searchType)
		{
		case 10001: // cloud search
			CloudSearchResult searchResult = new CloudSearchResult();
			lock.lock();
			try {
				cloudListener.onGetSearchResult(searchResult, status);
			} finally {
				lock.unlock();
			}
			break;
		case 10002: // detail search
			DetailSearchResult detailResult = new DetailSearchResult();
			lock.lock();
			try {
				cloudListener.onGetDetailSearchResult(detailResult, status);
			} finally {
				lock.unlock();
			}
			break;
		case 10003: // reverse geocoding search
			CloudRgcResult rgcResult = new CloudRgcResult();
			lock.lock();
			try {
				cloudListener.onGetCloudRgcResult(rgcResult, status);
			} finally {
				lock.unlock();
			}
			break;

		default:
			break;
		}
	}
	
	final boolean isMainThread(){
		if(Looper.myLooper() == Looper.getMainLooper()) {
			return true;
		}
		return false;
	}
	
	private boolean httpGet(String urlString){
		// A null URL means buildUrl rejected the input or the token lookup failed, so no request
		// is sent and the caller gets false.
		if (urlString == null){
			return false;
		}
		
		httpClient.get(urlString, new b_2(this));
		return true;
	}
	
    private String buildUrl(String urlString){
        if (urlString==null || urlString.equals("")){
            return null;
        }
        
        String json = urlString;
        // A missing token is reported to the listener with status -4, using the searchType the
        // caller set before calling buildUrl.
        String token = HttpClient.getAuthToken();
        if (token==null){
            notifyListener(-4);
            return null;
        }
        
        if (tokenEnabled){
            json = json + "&token=" + AppMD5.encodeUrlParamsValue(token);
        }
        // Phone info is appended after the token so the signature below covers both.
        json = json + HttpClient.getPhoneInfo();
        
        if (signEnabled){
            // The signature is an MD5 over the encoded query assembled so far, so it must be
            // appended last. For example, "...?q=a&token=T" plus phone info is signed whole, then
            // "&sign=..." is added.
            String sn = AppMD5.getSignMD5String(Uri.parse(json).buildUpon().build().getEncodedQuery());
            json = json + "&sign=" + sn;
        }
        
        return json;
    }
	
	/**
	 * A response that is not JSON is reported to the listener with status 1, a server error. If the
	 * result parse fails, the result is still delivered with whatever status it holds.
	 */
	final void handleResponse(String rspns){
		JSONObject jsonObj = null;
		try {
			jsonObj = new JSONObject(rspns);					
		} catch (JSONException e1) {
			e1.printStackTrace();
			notifyListener(1);
			return;
		}
		
		// Whether parsing succeeds or fails, the listener receives the status held by the parsed
		// result object.
		switch (searchType) {
		case 10001:
			CloudSearchResult searchResult = new CloudSearchResult();
			try {
				searchResult.parseFromJSON(jsonObj);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			lock.lock();
			try {
				cloudListener.onGetSearchResult(searchResult, searchResult.status);
			} finally {
				lock.unlock();
			}
			break;
		case 10002:
			DetailSearchResult detailResult = new DetailSearchResult();
			try {
				detailResult.parseFromJSON(jsonObj);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			lock.lock();
			try {
				cloudListener.onGetDetailSearchResult(detailResult, detailResult.status);
			} finally {
				lock.unlock();
			}
			break;
		case 10003:
			CloudRgcResult rgcResult = new CloudRgcResult();
			try {
				rgcResult.parseFromJSON(jsonObj);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			lock.lock();
			try {
				cloudListener.onGetCloudRgcResult(rgcResult, rgcResult.status);
			} finally {
				lock.unlock();
			}
			break;

		default:
			break;
		}
	}
	
	@Override
	public void a(CloudListener cloudListener) {
		lock.lock();
		this.cloudListener = cloudListener;
		lock.unlock();
	}

	@Override
	public boolean a(String urlString) {
		// Cloud search and detail search send no token; reverse geocoding turns it back on. Each
		// method sets the flag, so the previous call's choice never carries over.
		searchType = 10001;
		tokenEnabled = false;
		return httpGet(buildUrl(urlString));
	}

	@Override
	public boolean b(String urlString) {
		searchType = 10002;
		tokenEnabled = false;
		return httpGet(buildUrl(urlString));
	}

	@Override
	public boolean c(String urlString) {
		searchType = 10003;
		tokenEnabled = true;
		return httpGet(buildUrl(urlString));
	}
	
	String url;
}
