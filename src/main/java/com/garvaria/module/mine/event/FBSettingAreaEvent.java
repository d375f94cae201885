/*
 * Adds no members to FBBaseEvent; only its class type distinguishes it.
 */
package com.garvaria.module.mine.event;

import com.project.busEvent.FBBaseEvent;

public class FBSettingAreaEvent extends FBBaseEvent {


}
