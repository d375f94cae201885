/*
 * Request model holding two string fields, ops and nps, each empty until set, with getters that
 * return them as stored.
 */
package com.garvaria.network.netdata.login;

import com.garvaria.network.request.FBBaseRequestModel;

public class FBModifyPasswordRequest extends FBBaseRequestModel
{
	private String ops = "";
	private String nps = "";

	public String getNps()
	{
		return nps;
	}

	public String getOps()
	{
		return ops;
	}

	public void setNps(String nps)
	{
		this.nps = nps;
	}

	public void setOps(String ops)
	{
		this.ops = ops;
	}

}
