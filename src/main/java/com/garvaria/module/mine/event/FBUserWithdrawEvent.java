package com.garvaria.module.mine.event;

import com.project.busEvent.FBBaseEvent;

/**
 * 用户提现
 * */
public class FBUserWithdrawEvent extends FBBaseEvent {


}
