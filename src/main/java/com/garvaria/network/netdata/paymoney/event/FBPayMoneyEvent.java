/*
 * Event type that adds nothing to FBBaseEvent, so only its class sets it apart.
 */
package com.garvaria.network.netdata.paymoney.event;

import com.project.busEvent.FBBaseEvent;

public class FBPayMoneyEvent extends FBBaseEvent {
}
