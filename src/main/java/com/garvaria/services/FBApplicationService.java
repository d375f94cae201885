/*
 * Android Service whose lifecycle callbacks mostly log entry and then delegate to the superclass.
 * onCreate and every onStartCommand call start FBSuardService. onStartCommand returns START_STICKY
 * so the system recreates this service after killing it. onBind returns null, so binding clients
 * receive no interface.
 */
package com.garvaria.services;

import android.app.Service;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.IBinder;

import com.utils.LogUtils;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public class FBApplicationService extends Service 
{

	@Override
	protected void dump(FileDescriptor fd, PrintWriter writer, String[] args) 
	{
		LogUtils.info("进入了Application"+"dump()");
		super.dump(fd, writer, args);
	}

	@Override
	public IBinder onBind(Intent intent) 
	{
		LogUtils.info("进入了Application"+"onBind()");
		return null;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) 
	{
		LogUtils.info("进入了Application"+"onConfigurationChanged()");
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreate() 
	{
		Intent intent = new Intent();
		intent.setClass(this, FBSuardService.class);
		startService(intent);
		LogUtils.info("进入了Application"+"onCreate()");
		super.onCreate();
	}

	@Override
	public void onDestroy() 
	{
		LogUtils.info("进入了Application"+"onTaskRemoved()");
		super.onDestroy();
	}

	@Override
	public void onLowMemory() 
	{
		LogUtils.info("进入了Application"+"onLowMemory()");
		super.onLowMemory();
	}

	@Override
	public void onRebind(Intent intent) 
	{
		LogUtils.info("进入了Application"+"onRebind()");
		super.onRebind(intent);
	}

	@Override
	public void onStart(Intent intent, int startId) 
	{
		LogUtils.info("进入了Application"+"onStart()");
		super.onStart(intent, startId);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) 
	{
		// Each start command starts FBSuardService again. If that service is already running,
		// Android delivers another start command to it rather than creating a second instance.
		Intent orderIntent=new Intent();  
        orderIntent.setClass(this,FBSuardService.class);  
        startService(orderIntent); 
		LogUtils.info("进入了Application"+"onStartCommand()");
		// START_STICKY makes the system restart the service after process death and call
		// onStartCommand again, possibly with a null intent, which this method never reads.
		return Service.START_STICKY;
	}

	@Override
	public void onTaskRemoved(Intent rootIntent) 
	{
		LogUtils.info("进入了Application"+"onTaskRemoved()");
		super.onTaskRemoved(rootIntent);
	}

	@Override
	public void onTrimMemory(int level) 
	{
		LogUtils.info("进入了Application"+"onTrimMemory()");
		super.onTrimMemory(level);
	}

	@Override
	public boolean onUnbind(Intent intent) 
	{
		LogUtils.info("进入了Application"+"onUnbind()");
		return super.onUnbind(intent);
	}
}
