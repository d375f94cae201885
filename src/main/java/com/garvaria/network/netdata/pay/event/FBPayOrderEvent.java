/*
 * Event type that adds nothing to FBBaseEvent, so only its class sets it apart.
 */
package com.garvaria.network.netdata.pay.event;

import com.project.busEvent.FBBaseEvent;

public class FBPayOrderEvent extends FBBaseEvent {
}
