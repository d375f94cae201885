/*
 * Carries no data of its own; only its type distinguishes it.
 */
package com.garvaria.module.zbar.evnet;

import com.project.busEvent.FBBaseEvent;

/**
 * <p>
 * 绑定车牌
 * </p>
 */
public class FBUserBindCarEvent extends FBBaseEvent {

    public FBUserBindCarEvent() {
    }

}
