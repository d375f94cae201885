/*
 * Subscribers tell it apart from other FBBaseEvent types only by its class.
 */
package com.cynevik.event;

import com.project.busEvent.FBBaseEvent;

/**
 * Posted by FBWeiChat.shareResult when a share succeeded. Carries no data of its own.
 */
public class FBWeiChatShareSuccessEvent extends FBBaseEvent {
    public FBWeiChatShareSuccessEvent() {
        super();
    }
}
