/*
 * Carries no data of its own; only its type distinguishes it.
 */
package com.garvaria.module.zbar.evnet;

import com.project.busEvent.FBBaseEvent;

/**
 * 获取机器服务事件
 */
public class FBMachineServiceEvent extends FBBaseEvent {
    public FBMachineServiceEvent() {

    }

}
