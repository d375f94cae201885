/*
 * Cancellation response that adds one count, cancelNum, which reads 0 until the response fills it
 * in.
 */
package com.garvaria.network.netdata_old.homepage;

import com.garvaria.network.response.FBBaseResponseModel;

public class FBDeleteBookeResponseModel extends FBBaseResponseModel {
    private int cancelNum = 0;//今日取消次数

    public int getCancelNum() {
        return cancelNum;
    }

    public void setCancelNum(int cancelNum) {
        this.cancelNum = cancelNum;
    }
}
