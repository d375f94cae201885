/*
 * Adds nothing to FBBaseEvent, so subscribers tell it apart by its type alone.
 */
package com.garvaria.account.login.event;

import com.garvaria.busEvent.FBBaseEvent;

public class FBLoginEvent extends FBBaseEvent {

	public FBLoginEvent() {
		super();
	}
}
