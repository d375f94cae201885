package com.garvaria.module.keybox.event;

import com.project.busEvent.FBBaseEvent;

/**
 * 扫码开箱事件
 */
public class FBScanCodeOpenerEvent extends FBBaseEvent {
    /**
     * Carries no data; subscribers tell it apart by its type only.
     */
    public FBScanCodeOpenerEvent() {

    }

}
