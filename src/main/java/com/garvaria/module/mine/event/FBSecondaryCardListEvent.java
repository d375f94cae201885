/*
 * Carries card-list responses; FBUseStatusFragment's subscriber receives it by this type.
 */
package com.garvaria.module.mine.event;

import com.project.busEvent.FBBaseEvent;

public class FBSecondaryCardListEvent extends FBBaseEvent {
}
