/*
 * Wraps the default greenrobot EventBus for posting events and for adding and removing
 * subscribers; refreshUi and refreshBusiness are named entry points that only re-register a
 * screen.
 */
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
		// Delivered to every registered subscriber with an @Subscribe method that takes this
		// event's type or one of its supertypes.
		EventBus.getDefault().post(event);
	}

	public static void register(Object subscriber)
	{
		// Checking isRegistered first avoids the EventBusException that greenrobot throws when an
		// object is registered a second time.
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
		// An object that was never registered is ignored here, so it is harmless to call this more
		// than once.
		if (subscriber != null && EventBus.getDefault().isRegistered(subscriber))
		{
			EventBus.getDefault().unregister(subscriber);
		}
	}

	/**
	 * After a payment went through: puts the paying screen back on the bus (a request that showed
	 * loading took it off), so the login-success event of the token fetched next refreshes its UI.
	 */
	public static void refreshUi(Object screen)
	{
		register(screen);
	}

	/**
	 * After a payment from a record went through: keeps the records screen on the bus, so the
	 * login-success event of the token fetched next reaches its business handler.
	 */
	public static void refreshBusiness(Object screen)
	{
		register(screen);
	}
}
