/*
 * Carries no data of its own; only its type distinguishes it.
 */
package com.garvaria.module.zbar.evnet;

import com.project.busEvent.FBBaseEvent;

/**
 * 申请加入公司事件
 */
public class FBApplyJoinCompanyEvent extends FBBaseEvent {

    public FBApplyJoinCompanyEvent() {

    }

}
