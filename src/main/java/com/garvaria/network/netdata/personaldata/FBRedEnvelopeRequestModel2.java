/*
 * Carries a page number, a service id and a cleaning price for a coupon request. The fields start
 * at 0, the empty string and 0.0, and each setter writes only its own field.
 */
package com.garvaria.network.netdata.personaldata;

import com.garvaria.network.request.FBBaseRequestModel;

public class FBRedEnvelopeRequestModel2 extends FBBaseRequestModel {
	private int page = 0;
	private String serviceID = "";
	private double cleanprice = 0.0;
	
	public int getPage() {
		return page;
	}
	public void setPage(int page) {
		this.page = page;
	}
	public String getServiceID() {
		return serviceID;
	}
	public void setServiceID(String serviceID) {
		this.serviceID = serviceID;
	}
	public double getCleanprice() {
		return cleanprice;
	}
	public void setCleanprice(double cleanprice) {
		this.cleanprice = cleanprice;
	}
}
