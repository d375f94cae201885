package com.garvaria.module.scan.event;

import com.project.busEvent.FBBaseEvent;

/**
 * 
 * @ClassName: FBSuccessPopUpBannerEvent
 * @Description: 成功弹窗，活动事件
 */
public class FBSuccessPopUpBannerEvent extends FBBaseEvent {

}
