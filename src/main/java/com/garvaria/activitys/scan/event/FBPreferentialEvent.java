package com.garvaria.activitys.scan.event;

import com.garvaria.busEvent.FBBaseEvent;

/*****************************************
 *Class Description: 检测优惠码
 */
public class FBPreferentialEvent extends FBBaseEvent {
}
