/*
 * Adds nothing to FBBaseEvent, so subscribers tell it apart by its type alone.
 */
package com.jalsatro.update;

import com.garvaria.busEvent.FBBaseEvent;

public class FBCheckVersionEvent extends FBBaseEvent {

	public FBCheckVersionEvent() {
		super();
	}
}
