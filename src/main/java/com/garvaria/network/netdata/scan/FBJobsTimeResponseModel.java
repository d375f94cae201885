/*
 * Describes one bookable time slot: its hour label, how many bookings it allows, how many it has
 * now, and whether it falls in the morning or the afternoon.
 */
package com.garvaria.network.netdata.scan;

import com.garvaria.network.response.FBBaseResponseModel;

public class FBJobsTimeResponseModel extends FBBaseResponseModel {

    private int appiontNum = 0;             //预约总数
    private int nowAppiont = 0;             //现在预约的数量
    private String reserveHour = "";        //时间
    /**
     * FBArtificialOrderResponseModel.periodDealWith treats only 1 as morning; any other value, not
     * just 0, is put in the afternoon list.
     */
    private int reserveType = 0;        //表示上下午 0下午 1上午
    
    public int getAppiontNum() {
        return appiontNum;
    }

    public void setAppiontNum(int appiontNum) {
        this.appiontNum = appiontNum;
    }

    public int getNowAppiont() {
        return nowAppiont;
    }

    public void setNowAppiont(int nowAppiont) {
        this.nowAppiont = nowAppiont;
    }

    public String getReserveHour() {
        return reserveHour;
    }

    public void setReserveHour(String reserveHour) {
        this.reserveHour = reserveHour;
    }

    public int getReserveType() {
        return reserveType;
    }

    public void setReserveType(int reserveType) {
        this.reserveType = reserveType;
    }
}
