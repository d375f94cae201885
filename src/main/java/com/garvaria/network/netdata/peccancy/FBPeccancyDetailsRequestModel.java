/*
 * Request body with a page number and a car id held under two field names, carId and carid, which
 * setCarId keeps equal.
 */
package com.garvaria.network.netdata.peccancy;

import com.garvaria.network.request.FBBaseRequestModel;

public class FBPeccancyDetailsRequestModel extends FBBaseRequestModel {

    private int pageNumber = 0;
    private long carId = 0;
    private long carid = 0;

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public long getCarId() {
        return carId;
    }

    public void setCarId(long carId) {
        this.carId = carId;
        // setCarId writes both fields, but setCarid changes only carid. A later setCarId call
        // replaces any value set through setCarid.
        carid = carId;
    }

    public long getCarid() {
        return carid;
    }

    public void setCarid(long carid) {
        this.carid = carid;
    }
}
