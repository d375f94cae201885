package com.project.busEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * Static facade over the default greenrobot EventBus. Registering is idempotent (the network layer
 * registers the listener on every request) and an object without subscriber methods is let be.
 */
public class EventBusHelper
{
	public static void post(FBBaseEvent event)
	{
		EventBus.getDefault().post(event);
	}

	public static void register(Object subscriber)
	{
		if (subscriber == null || EventBus.getDefault().isRegistered(subscriber))
		{
			return;
		}
		try
		{
			EventBus.getDefault().register(subscriber);
		}
		catch (EventBusException e)
		{
			// no @Subscribe method: nothing to deliver to
		}
	}

	public static void unregister(Object subscriber)
	{
		if (subscriber != null && EventBus.getDefault().isRegistered(subscriber))
		{
			EventBus.getDefault().unregister(subscriber);
		}
	}
}
