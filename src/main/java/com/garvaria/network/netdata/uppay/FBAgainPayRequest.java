/*
 * Request body for paying an order again, holding the order id in two fields, rechargeOrderId and
 * recorderid, which one setter keeps in step.
 */
package com.garvaria.network.netdata.uppay;

import com.garvaria.network.request.FBBaseRequestModel;

//再次支付
public class FBAgainPayRequest extends FBBaseRequestModel {
    /**
     * rechType 1 and dataSource 2 are the values sent unless the caller sets others.
     */
    private int rechType = 1;
    private String rechargeOrderId = "";
    private int dataSource = 2;
    private String recorderid = "";


    public int getRechType() {
        return rechType;
    }

    public void setRechType(int rechType) {
        this.rechType = rechType;
    }

    public String getRechargeOrderId() {
        return rechargeOrderId;
    }

    public void setRechargeOrderId(String rechargeOrderId) {
        this.rechargeOrderId = rechargeOrderId;
        // Copies the id into recorderid too; a later setRecorderid changes only recorderid, so the
        // two match only if this setter runs last.
        this.recorderid = rechargeOrderId;
    }

    public int getDataSource() {
        return dataSource;
    }

    public void setDataSource(int dataSource) {
        this.dataSource = dataSource;
    }

    public String getRecorderid() {
        return recorderid;
    }

    public void setRecorderid(String recorderid) {
        this.recorderid = recorderid;
    }
}
