/*
 * Empty FBBaseEvent subclass tagging replies to the secondary-card payment request.
 */
package com.garvaria.base.dialog.subcardpayment;

import com.project.busEvent.FBBaseEvent;

public class FBUseSecondaryCardEvent extends FBBaseEvent {
}
