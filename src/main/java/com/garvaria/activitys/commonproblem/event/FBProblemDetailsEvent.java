package com.garvaria.activitys.commonproblem.event;

import com.garvaria.busEvent.FBBaseEvent;

/**
 * 常见问题
 */
public class FBProblemDetailsEvent extends FBBaseEvent {

}
