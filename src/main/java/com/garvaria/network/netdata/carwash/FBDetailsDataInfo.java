/*
 * Response model for one machine entry, holding a machineName and an integer machine_status.
 */
package com.garvaria.network.netdata.carwash;

import com.garvaria.network.response.FBBaseResponseModel;

public class FBDetailsDataInfo extends FBBaseResponseModel
{
	private String machineName = "";
	/**
	 * Defaults to 0, so an unset status cannot be told apart from a status that is actually 0.
	 */
	private int machine_status = 0;

	public String getMachineName()
	{
		return machineName;
	}

	public int getMachine_status()
	{
		return machine_status;
	}

	public void setMachineName(String machineName)
	{
		this.machineName = machineName;
	}

	public void setMachine_status(int machine_status)
	{
		this.machine_status = machine_status;
	}

}
