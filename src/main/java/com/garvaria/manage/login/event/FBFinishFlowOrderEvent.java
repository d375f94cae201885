/*
 * An FBBaseEvent subclass with no members of its own, marking a distinct event type.
 */
package com.garvaria.manage.login.event;

import com.project.busEvent.FBBaseEvent;

public class FBFinishFlowOrderEvent extends FBBaseEvent {

}
