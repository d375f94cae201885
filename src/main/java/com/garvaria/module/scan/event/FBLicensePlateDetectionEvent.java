/*
 * Empty subclass of FBBaseEvent that adds no members, so its class is its only identity.
 */
package com.garvaria.module.scan.event;

import com.project.busEvent.FBBaseEvent;

public class FBLicensePlateDetectionEvent extends FBBaseEvent {
}
