/*
 * Adds no members to the base bus event; only its type identifies it.
 */
package com.garvaria.module.mine.event;

import com.project.busEvent.FBBaseEvent;

public class FBBuySecondaryCardEvent extends FBBaseEvent {
}
