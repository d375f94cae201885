package com.garvaria.network.netdata.income.event;

import com.project.busEvent.FBBaseEvent;

/**
 * 收益页内事件
 */
public class FBIncomeEvent extends FBBaseEvent {
}
