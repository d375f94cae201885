/*
 * Request body for deleting a booking, identified by appointmentID, which stays 0 until set.
 */
package com.garvaria.network.netdata.homepage;

import com.garvaria.network.request.FBBaseRequestModel;

/** * 删除预约 请求信息 */
public class FBDeleteBookeRequestModel extends FBBaseRequestModel {

    private int appointmentID = 0; // 预约Id

    public int getAppointmentID() {
        return appointmentID;
    }

    public void setAppointmentID(int appointmentID) {
        this.appointmentID = appointmentID;
    }
}
