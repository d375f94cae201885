/*
 * Empty FBBaseEvent subclass; only its type tells bus subscribers it apart.
 */
package com.garvaria.activitys.homepage.event;

import com.garvaria.busEvent.FBBaseEvent;

public class FBDisinfectNearAtlasEvent extends FBBaseEvent {

}
