/*
 * Empty FBBaseEvent subclass; only its distinct type sets it apart.
 */
package com.garvaria.module.homepage.event;

import com.project.busEvent.FBBaseEvent;

public class FBPayParkingFeeDiscountEvent extends FBBaseEvent {
}
