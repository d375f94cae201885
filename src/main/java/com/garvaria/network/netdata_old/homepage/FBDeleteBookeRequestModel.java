/*
 * Request naming the booking to cancel by its appointment id, which stays 0 until a caller sets
 * it.
 */
package com.garvaria.network.netdata_old.homepage;

import com.garvaria.network.request.FBBaseRequestModel;

public class FBDeleteBookeRequestModel extends FBBaseRequestModel {
    private int appointmentID = 0;

    public int getAppointmentID() {
        return appointmentID;
    }

    public void setAppointmentID(int appointmentID) {
        this.appointmentID = appointmentID;
    }
}
