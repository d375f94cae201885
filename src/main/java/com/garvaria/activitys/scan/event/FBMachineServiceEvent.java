/*
 * Marker event type that extends FBBaseEvent and adds no members of its own.
 */
package com.garvaria.activitys.scan.event;

import com.garvaria.busEvent.FBBaseEvent;

public class FBMachineServiceEvent extends FBBaseEvent{

}
