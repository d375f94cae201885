/*
 * Holds the reply to the evaluation reminder query: an int code and a reminder details object.
 * Both are plain fields with accessors, and the class has no conversion logic.
 */
package com.garvaria.network.netdata.evaluate;

import com.garvaria.network.response.FBBaseResponseModel;

/** 用户评价弹出框数据提示数据响应 */
public class FBEvaluationReminderResponseModel extends FBBaseResponseModel {

    private int remindCode = 0; // 提示对应code
    /**
     * Null until set, so read the reminder details only after a null check.
     */
    private FBEvaluationReminderDataInfo remindEntity = null; // 提示框信息

    public int getRemindCode() {
        return remindCode;
    }

    public void setRemindCode(int remindCode) {
        this.remindCode = remindCode;
    }

    public FBEvaluationReminderDataInfo getRemindEntity() {
        return remindEntity;
    }

    public void setRemindEntity(FBEvaluationReminderDataInfo remindEntity) {
        this.remindEntity = remindEntity;
    }
}
