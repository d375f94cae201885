package com.garvaria.activitys.personaldata.event;

import com.garvaria.busEvent.FBBaseEvent;

/**
 * 设置头像PageEvent
 */
public class FBAvatarSettingsEvent extends FBBaseEvent{
}
