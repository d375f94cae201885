/*
 * Empty subclass of FBBaseEvent, so subscribers can select this event by its type.
 */
package com.garvaria.activitys.messagecenter.event;

import com.garvaria.busEvent.FBBaseEvent;

public class FBMessageCenterEvent extends FBBaseEvent 
{
}
