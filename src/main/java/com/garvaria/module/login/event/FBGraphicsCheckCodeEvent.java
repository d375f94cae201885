/*
 * Empty FBBaseEvent subclass; it adds nothing beyond its own type.
 */
package com.garvaria.module.login.event;

import com.project.busEvent.FBBaseEvent;

public class FBGraphicsCheckCodeEvent extends FBBaseEvent {
}
