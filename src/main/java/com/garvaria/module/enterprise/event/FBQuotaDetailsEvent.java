/*
 * Marker event adding nothing to FBBaseEvent; subscribers recognize it by class.
 */
package com.garvaria.module.enterprise.event;

import com.project.busEvent.FBBaseEvent;

public class FBQuotaDetailsEvent extends FBBaseEvent {
}
