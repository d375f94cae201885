/*
 * An event type with no fields of its own, based on FBBaseEvent.
 */
package com.garvaria.base.dialog;

import com.project.busEvent.FBBaseEvent;

public class FBEquipmentStartupEvent extends FBBaseEvent {

    
   public FBEquipmentStartupEvent() {
	   
   }
}
