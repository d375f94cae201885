package com.garvaria.module.scan.event;

import com.project.busEvent.FBBaseEvent;

/**
 * 
 * @ClassName: FBTransferOrderDefrayEvent
 * @Description: 转订单代替支付
 */
public class FBTransferOrderDefrayEvent extends FBBaseEvent {

}
