package com.garvaria.module.scan.event;

import com.project.busEvent.FBBaseEvent;

/**
 * 
 * @ClassName: FBTransferOrderDetailsEvent
 * @Description: 转订单详情
 */
public class FBTransferOrderDetailsEvent extends FBBaseEvent {

}
