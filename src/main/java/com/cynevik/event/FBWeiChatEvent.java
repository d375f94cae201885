/*
 * Adds no fields or behaviour to FBBaseEvent; its type alone lets subscribers pick it out.
 */
package com.cynevik.event;

import com.project.busEvent.FBBaseEvent;

/**
 * Carries the answer to a WeChat order request (FBWeiChat.getBaseEvent) to FBWeiChat.responseHandle.
 */
public class FBWeiChatEvent extends FBBaseEvent {
    public FBWeiChatEvent() {
        super();
    }
}
