/*
 * Empty subclass of FBBaseEvent whose class alone identifies parking-discount responses.
 */
package com.garvaria.module.scan.event;

import com.project.busEvent.FBBaseEvent;

public class FBParkingDiscountEvent extends FBBaseEvent {
}
