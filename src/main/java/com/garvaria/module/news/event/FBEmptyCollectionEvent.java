package com.garvaria.module.news.event;

import com.project.busEvent.FBBaseEvent;

/**
 * 收藏数据为空
 */
public class FBEmptyCollectionEvent extends FBBaseEvent {
}
