/*
 * Adds no members to FBBaseEvent, so only its distinct type sets it apart.
 */
package com.garvaria.module.carwash.event;

import com.project.busEvent.FBBaseEvent;

public class FBCarWashDetailsBannerEvent extends FBBaseEvent {
}
