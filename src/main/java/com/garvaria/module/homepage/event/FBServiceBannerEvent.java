package com.garvaria.module.homepage.event;

import com.project.busEvent.FBBaseEvent;

// 星级服务头条宣传
public class FBServiceBannerEvent extends FBBaseEvent {
}
