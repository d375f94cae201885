package com.garvaria.activitys.wallet.fragment.event;

import com.garvaria.busEvent.FBBaseEvent;

/**
 * 优惠券
 *
 */
public class FBPeckBranchEvent extends FBBaseEvent {
}
