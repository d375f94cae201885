package com.garvaria.module.scan.event;

import com.project.busEvent.FBBaseEvent;

/**
 * 
 * @ClassName: FBPaymentSuccessEvent
 * @Description: 支付成功
 */
public class FBPaymentSuccessEvent extends FBBaseEvent {

}
