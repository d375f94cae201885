/*
 * Marker event: extends FBBaseEvent and adds nothing, so only the class identifies it.
 */
package com.garvaria.module.flowcarwash.event;

import com.project.busEvent.FBBaseEvent;

public class FBOrderPayDetailsEvent extends FBBaseEvent{
   public  FBOrderPayDetailsEvent(){

   }
}
