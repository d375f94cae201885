package com.project.busEvent;

import static org.junit.Assert.assertEquals;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

public class EventBusHelperTest
{
	public static class Listener
	{
		int received;

		@Subscribe
		public void onEvent(FBBaseEvent event)
		{
			received++;
		}
	}

	public static class NoSubscriber
	{
	}

	@Test
	public void registeringTwiceDeliversOnceAndUnregisterStopsDelivery()
	{
		Listener listener = new Listener();
		EventBusHelper.register(listener);
		EventBusHelper.register(listener);
		EventBusHelper.post(new FBBaseEvent(20000, "ok"));
		assertEquals(1, listener.received);

		EventBusHelper.unregister(listener);
		EventBusHelper.unregister(listener);
		EventBusHelper.post(new FBBaseEvent());
		assertEquals(1, listener.received);

		EventBusHelper.register(new NoSubscriber());   // a provider with no @Subscribe method is let be
	}
}
