/*
 * Marker event with no fields; its type alone carries meaning.
 */
package com.garvaria.module.enterprise.event;

import com.project.busEvent.FBBaseEvent;

public class FBEmployeeDetailsEvent extends FBBaseEvent {
}
