/*
 * Event with no state of its own, built through FBBaseEvent's no-argument constructor.
 */
package com.unionpay.event;

import com.project.busEvent.FBBaseEvent;

public class FBUPPayEvent extends FBBaseEvent{
	public FBUPPayEvent() {
        super();
    }
}
