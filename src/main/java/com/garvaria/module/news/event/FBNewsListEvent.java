package com.garvaria.module.news.event;

import com.project.busEvent.FBBaseEvent;

/**
 * 新闻列表
 */
public class FBNewsListEvent extends FBBaseEvent {
}
