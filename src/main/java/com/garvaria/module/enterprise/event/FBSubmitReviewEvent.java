/*
 * Empty FBBaseEvent subclass; the class itself is the whole message.
 */
package com.garvaria.module.enterprise.event;

import com.project.busEvent.FBBaseEvent;

public class FBSubmitReviewEvent extends FBBaseEvent {
}
