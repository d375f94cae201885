package com.solvefen;

import com.project.busEvent.FBBaseEvent;

/**
 * @Description: 检查版本事件
 */
public class FBCheckVersionEvent extends FBBaseEvent {

}
