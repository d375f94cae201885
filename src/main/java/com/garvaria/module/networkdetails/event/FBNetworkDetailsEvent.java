package com.garvaria.module.networkdetails.event;

import com.project.busEvent.FBBaseEvent;

/**
 * 获取网点内设备信息
 */
public class FBNetworkDetailsEvent extends FBBaseEvent {
}
