/*
 * Plain FBBaseEvent subclass with an empty constructor and no extra data or methods.
 */
package com.garvaria.module.flowcarwash.event;

import com.project.busEvent.FBBaseEvent;

public class FBTrafficPayBannerEvent extends FBBaseEvent{
	
	public  FBTrafficPayBannerEvent(){

	}

}
