package com.garvaria.module.scan.event;

import com.project.busEvent.FBBaseEvent;

/**
 * 
 * @ClassName: FBPaymentSuccessBannerEvent
 * @Description: 支付成功
 */
public class FBPaymentSuccessBannerEvent extends FBBaseEvent {

}
