/*
 * Event type that adds no members to FBBaseEvent.
 */
package com.garvaria.activitys.homepage.fragment.event;

import com.garvaria.busEvent.FBBaseEvent;

public class FBWeatherEvent extends FBBaseEvent {
}
