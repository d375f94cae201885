/*
 * Empty event subclass; receivers tell it apart only by class.
 */
package com.garvaria.module.enterprise.event;

import com.project.busEvent.FBBaseEvent;

public class FBEnterpriseCertificationEvent extends FBBaseEvent {
}
