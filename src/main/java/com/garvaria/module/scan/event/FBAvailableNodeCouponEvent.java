/*
 * Empty subclass of FBBaseEvent whose class alone identifies available-node-coupon responses.
 */
package com.garvaria.module.scan.event;

import com.project.busEvent.FBBaseEvent;

public class FBAvailableNodeCouponEvent extends FBBaseEvent {

}
