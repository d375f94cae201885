/*
 * Reply to deleting a booking, holding how many bookings were cancelled this month.
 * dataConversionVariable fills it from the same-named model in the netdata_old package.
 */
package com.garvaria.network.netdata.homepage;

import com.garvaria.network.response.FBBaseResponseModel;

/** * 删除预约 响应信息 */
public class FBDeleteBookeResponseModel extends FBBaseResponseModel {

    private int cancelNum = 0; // 当月取消预约次数

    public int getCancelNum() {
        return cancelNum;
    }

    public void setCancelNum(int cancelNum) {
        this.cancelNum = cancelNum;
    }

    @Override
    public void dataConversionVariable(FBBaseResponseModel baseResponseModel) {
        // Casting a null argument yields null without error; an argument of any other type throws
        // ClassCastException here.
        com.garvaria.network.netdata_old.homepage.FBDeleteBookeResponseModel model =
                (com.garvaria.network.netdata_old.homepage.FBDeleteBookeResponseModel)
                        baseResponseModel;
        // Null input leaves cancelNum at its current value.
        if (model == null) {
            return;
        }
        this.cancelNum = model.getCancelNum();
    }
}
