/*
 * Server reply for the card merchandise list: the cards on offer, wash and unlimited-wash counts,
 * the applicable node's name and ID, a new-user flag and a list of nodes. Every field has a
 * default (null lists, zero counts, an empty name string and false), so if no setter runs, the two
 * lists are the only getters that return null.
 */
package com.garvaria.network.netdata.secondarycard;

import com.garvaria.network.netdata.homepage.FBNodeBasicDataInfo;
import com.garvaria.network.response.FBBaseResponseModel;

import java.util.List;

public class FBCardMerchandiseListResponseModel extends FBBaseResponseModel
{
	/** 卡券商品列表*/
	private List<FBCardMerchandiseDataInfo> cards = null;
	
	/** 可洗次数*/
	private int washTime = 0;
	
	/** 无限洗次数*/
	private  int unlimitedWashTime = 0; 
			
	/** 卡券适用的节点信息（名称）*/
	private String nodeNames = "";
	
	/** 卡券适用的节点信息（Id）*/
	private int nodeId = 0;
	
	/** 用户是否是新用户*/
	private Boolean isNewbee = false;

    /** 服务端返回的节点列表 */
    private List<FBNodeBasicDataInfo> nodeList = null;
	
	public List<FBCardMerchandiseDataInfo> getCards()
	{
		return cards;
	}

	public void setCards(List<FBCardMerchandiseDataInfo> cards)
	{
		this.cards = cards;
	}

	public int getWashTime()
	{
		return washTime;
	}

	public void setWashTime(int washTime)
	{
		this.washTime = washTime;
	}

	public int getUnlimitedWashTime()
	{
		return unlimitedWashTime;
	}

	public void setUnlimitedWashTime(int unlimitedWashTime)
	{
		this.unlimitedWashTime = unlimitedWashTime;
	}

	public String getNodeNames()
	{
		return nodeNames;
	}

	public void setNodeNames(String nodeNames)
	{
		this.nodeNames = nodeNames;
	}

	public int getNodeId()
	{
		return nodeId;
	}

	public void setNodeId(int nodeId)
	{
		this.nodeId = nodeId;
	}

	public List<FBNodeBasicDataInfo> getNodeList() {
		return nodeList;
	}

	public void setNodeList(List<FBNodeBasicDataInfo> nodeList) {
		this.nodeList = nodeList;
	}

	/**
	 * Boxed Boolean, so it starts as false but setIsNewbee can store null, and unboxing a null
	 * result into a boolean would throw a NullPointerException.
	 */
	public Boolean getIsNewbee() {
		return isNewbee;
	}

	public void setIsNewbee(Boolean isNewbee) {
		this.isNewbee = isNewbee;
	}
}
