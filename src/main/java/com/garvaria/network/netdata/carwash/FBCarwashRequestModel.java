/*
 * Request model carrying six coordinate strings: the pairs lat1/lng1 and lat2/lng2, plus a
 * mainlat/mainlng pair. All six start as empty strings and are exposed only through plain getters
 * and setters.
 */
package com.garvaria.network.netdata.carwash;

import com.garvaria.network.request.FBBaseRequestModel;

public class FBCarwashRequestModel extends FBBaseRequestModel
{
	/**
	 * Coordinates are kept as strings, so this class does no parsing or range checking, and
	 * callers must supply them already formatted.
	 */
	private String lat1 = "";
	private String lng1 = "";
	private String lat2 = "";
	private String lng2 = "";
	private String mainlat = "";
	private String mainlng = "";

	public String getLat1()
	{
		return lat1;
	}

	public String getLat2()
	{
		return lat2;
	}

	public String getLng1()
	{
		return lng1;
	}

	public String getLng2()
	{
		return lng2;
	}

	public String getMainlat()
	{
		return mainlat;
	}

	public String getMainlng()
	{
		return mainlng;
	}

	public void setLat1(String lat1)
	{
		this.lat1 = lat1;
	}

	public void setLat2(String lat2)
	{
		this.lat2 = lat2;
	}

	public void setLng1(String lng1)
	{
		this.lng1 = lng1;
	}

	public void setLng2(String lng2)
	{
		this.lng2 = lng2;
	}

	public void setMainlat(String mainlat)
	{
		this.mainlat = mainlat;
	}

	public void setMainlng(String mainlng)
	{
		this.mainlng = mainlng;
	}

}
