/*
 * Event type with no fields of its own, extending FBBaseEvent.
 */
package com.garvaria.module.login.event;

import com.project.busEvent.FBBaseEvent;

public class FBNoteEvent extends FBBaseEvent {
}
