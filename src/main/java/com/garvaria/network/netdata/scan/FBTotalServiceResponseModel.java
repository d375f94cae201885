/*
 * Groups a service point's per-wash pricing (flowResp) and its service packages (packgeResp) with
 * a selection-order flag and a machine ID. All members are plain getters and setters.
 */
package com.garvaria.network.netdata.scan;

import com.garvaria.network.response.FBBaseResponseModel;

/**
 * @ClassName: FBTotalServiceResponseModel
 * 
 * @Description: 网点的服务包信息和次数信息
 */
public class FBTotalServiceResponseModel extends FBBaseResponseModel {
	/**
	 * Both nested models start null, so callers must null-check them before reading.
	 */
	private FBTrafficServiceResponseModel flowResp = null; // 网点的次数信息
	private FBMachineServiceResponseModel packgeResp = null; // 网点的服务包信息
	/**
	 * Stored as given with no range check, so values other than 1 or 2 pass through.
	 */
	private int modelRule = 1;				//先选服务还是先选机器  1表示先选服务，2表示先选机器
	private String machineId = "";

	public FBTrafficServiceResponseModel getFlowResp() {
		return flowResp;
	}

	public void setFlowResp(FBTrafficServiceResponseModel flowResp) {
		this.flowResp = flowResp;
	}

	public FBMachineServiceResponseModel getPackgeResp() {
		return packgeResp;
	}

	public void setPackgeResp(FBMachineServiceResponseModel packgeResp) {
		this.packgeResp = packgeResp;
	}

	public int getModelRule() {
		return modelRule;
	}

	public void setModelRule(int modelRule) {
		this.modelRule = modelRule;
	}

	public String getMachineId() {
		return machineId;
	}

	public void setMachineId(String machineId) {
		this.machineId = machineId;
	}
	
}
