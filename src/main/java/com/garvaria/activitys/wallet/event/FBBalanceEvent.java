/*
 * Empty subclass of FBBaseEvent that adds no fields, so bus subscribers can tell these events
 * apart by type.
 */
package com.garvaria.activitys.wallet.event;

import com.garvaria.busEvent.FBBaseEvent;

public class FBBalanceEvent extends FBBaseEvent {

}
