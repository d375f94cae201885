/*
 * Empty FBBaseEvent subclass; posting or matching it relies solely on its class.
 */
package com.garvaria.module.flowcarwash.event;

import com.project.busEvent.FBBaseEvent;

public class FBWashFinishEvent extends FBBaseEvent{
	
	public  FBWashFinishEvent(){

	}

}
