/*
 * Carries no data of its own; only its type distinguishes it.
 */
package com.garvaria.module.zbar.evnet;

import com.project.busEvent.FBBaseEvent;

/**
 * 领取优惠券事件
 */
public class FBReceiveCouponsEvent extends FBBaseEvent {

    public FBReceiveCouponsEvent() {

    }

}
