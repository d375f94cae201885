/*
 * Empty FBBaseEvent subtype that routes violation-detail responses to their subscriber.
 */
package com.garvaria.activitys.peccancy.event;

import com.garvaria.busEvent.FBBaseEvent;

public class FBPeccancyDetailsEvent extends FBBaseEvent 
{
}
