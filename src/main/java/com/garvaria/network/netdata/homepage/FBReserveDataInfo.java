/*
 * Describes booking availability for one date: morning and afternoon statuses plus the date
 * string, each a plain field with accessors. A new instance has status 1 for both halves and an
 * empty date.
 */
package com.garvaria.network.netdata.homepage;

import com.garvaria.network.response.FBBaseResponseModel;

/** * 节点预约查询- 返回数据信息 */
public class FBReserveDataInfo extends FBBaseResponseModel {

    private int amAppointSta = 1; // 上午预约状态
    private String appointDate = ""; // 预约日期
    private int pmAppointSta = 1; // 下午预约状态

    public int getAmAppointSta() {
        return amAppointSta;
    }

    public void setAmAppointSta(int amAppointSta) {
        this.amAppointSta = amAppointSta;
    }

    public String getAppointDate() {
        return appointDate;
    }

    public void setAppointDate(String appointDate) {
        this.appointDate = appointDate;
    }

    public int getPmAppointSta() {
        return pmAppointSta;
    }

    public void setPmAppointSta(int pmAppointSta) {
        this.pmAppointSta = pmAppointSta;
    }
}
