/*
 * Empty FBBaseEvent subclass; FBCheckInExchangeNetManage's share-points handler subscribes by this
 * type.
 */
package com.garvaria.module.checkin.event;

import com.project.busEvent.FBBaseEvent;

@SuppressWarnings("unused")
public class FBSharePointsEvent extends FBBaseEvent {

}
