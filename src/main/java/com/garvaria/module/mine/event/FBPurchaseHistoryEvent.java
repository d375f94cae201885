/*
 * Carries purchase-history responses; FBCardPurchaseHistoryFragment's subscriber receives it by
 * this type.
 */
package com.garvaria.module.mine.event;

import com.project.busEvent.FBBaseEvent;

public class FBPurchaseHistoryEvent extends FBBaseEvent {
}
