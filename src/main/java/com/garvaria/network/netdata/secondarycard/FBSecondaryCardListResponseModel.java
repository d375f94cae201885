/*
 * Carries the list of secondary card entries returned for a node; the field has no initializer, so
 * getResult yields null until setResult stores a list.
 */
package com.garvaria.network.netdata.secondarycard;

import com.garvaria.network.response.FBBaseResponseModel;

import java.util.List;

/** 服务端回包：获取二次开卡业务节点下，卡券的列表 */
public class FBSecondaryCardListResponseModel extends FBBaseResponseModel 
{
	/** 服务端返回二次开卡业务的卡券列表信息 */
	private List<FBSecondaryCardDataInfo> result;

	public List<FBSecondaryCardDataInfo> getResult()
	{
		return result;
	}

	public void setResult(List<FBSecondaryCardDataInfo> result)
	{
		this.result = result;
	}
	
}
