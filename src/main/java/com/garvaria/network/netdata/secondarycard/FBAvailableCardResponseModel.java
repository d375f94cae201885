/*
 * Holds a server reply listing secondary card entries together with one advertisement object and a
 * node ID; each setter stores its value as given and each getter returns it unchanged.
 */
package com.garvaria.network.netdata.secondarycard;

import com.garvaria.network.response.FBBaseResponseModel;

import java.util.List;

public class FBAvailableCardResponseModel extends FBBaseResponseModel
{
	/** 服务端返回卡券数据 */
	private List<FBSecondaryCardDataInfo> cards = null;

	/** 服务端返回二次开卡业务所属节点下所有卡券的广告*/
	private FBSecondaryCardAdInfo ad = null;

	/** 服务端返回二次开卡业务所属节点的ID */
	private int nodeId = 0;

	public List<FBSecondaryCardDataInfo> getCards()
	{
		// Null until setCards is called; the list is not copied.
		return cards;
	}

	public void setCards(List<FBSecondaryCardDataInfo> cards)
	{
		this.cards = cards;
	}

	public FBSecondaryCardAdInfo getAd()
	{
		return ad;
	}

	public void setAd(FBSecondaryCardAdInfo ad)
	{
		this.ad = ad;
	}

	public int getNodeId()
	{
		return nodeId;
	}

	public void setNodeId(int nodeId)
	{
		this.nodeId = nodeId;
	}
}
