/*
 * Event whose only constructor forwards a prompt type code and message to FBBaseEvent.
 */
package com.garvaria.module.homepage.event;

import com.project.busEvent.FBBaseEvent;

// 关于网点一些提示类的，公用事件
public class FBNodePromptEvent extends FBBaseEvent {
    public FBNodePromptEvent(int strPromptType, String message) {
        super(strPromptType, message);
    }
}
