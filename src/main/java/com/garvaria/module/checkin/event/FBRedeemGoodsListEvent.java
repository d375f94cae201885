/*
 * Empty FBBaseEvent subclass whose type alone tells this event apart from others.
 */
package com.garvaria.module.checkin.event;

import com.project.busEvent.FBBaseEvent;

@SuppressWarnings("unused")
public class FBRedeemGoodsListEvent extends FBBaseEvent {

}
