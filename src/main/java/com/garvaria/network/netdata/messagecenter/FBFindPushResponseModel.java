/*
 * Response whose result holds a list of push type entries; the list stays null until setResult is
 * called, so readers must allow for null.
 */
package com.garvaria.network.netdata.messagecenter;

import com.garvaria.network.response.FBBaseResponseModel;

import java.util.List;

public class FBFindPushResponseModel extends FBBaseResponseModel {

	private List<FBFindPushTypeInfo> result = null;

	public List<FBFindPushTypeInfo> getResult() {
		return result;
	}

	public void setResult(List<FBFindPushTypeInfo> result) {
		this.result = result;
	}


	
}
