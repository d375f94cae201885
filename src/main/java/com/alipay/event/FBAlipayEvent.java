/*
 * A bus event with no fields; the order answer rides in the base event's target.
 */
package com.alipay.event;

import com.project.busEvent.FBBaseEvent;

/**
 * Carries the answer to an Alipay order request (FBAlipay.getBaseEvent) to FBAlipay.responseHandle.
 */
public class FBAlipayEvent extends FBBaseEvent {
    public FBAlipayEvent() {
        super();
    }
}
