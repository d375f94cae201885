/*
 * Declares an event type that adds no fields or methods to FBBaseEvent.
 */
package com.garvaria.network.netdata.account.event;

import com.project.busEvent.FBBaseEvent;

public class FBMyAccountEvent extends FBBaseEvent {
}
