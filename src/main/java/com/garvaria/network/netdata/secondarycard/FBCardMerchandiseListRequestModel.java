/*
 * Request naming the node whose card merchandise list the server should return, with that node's
 * latitude and longitude as plain fields that stay 0 until their setters run.
 */
package com.garvaria.network.netdata.secondarycard;

import com.garvaria.network.request.FBBaseRequestModel;

/** 客户端请求包，服务端返回所选节点的卡券信息*/
public class FBCardMerchandiseListRequestModel extends FBBaseRequestModel
{	
	/** 请求二次开卡业务的目标节点 */
	private int nodeId;
	/** 目标节点经纬度*/
	private double nodeLat;
	private double nodeLng;
	
	public int getNodeId()
	{
		return nodeId;
	}

	public void setNodeId(int nodeId)
	{
		this.nodeId = nodeId;
	}

	public double getNodeLat()
	{
		return nodeLat;
	}

	public void setNodeLat(double nodeLat)
	{
		this.nodeLat = nodeLat;
	}

	public double getNodeLng()
	{
		return nodeLng;
	}

	public void setNodeLng(double nodeLng)
	{
		this.nodeLng = nodeLng;
	}
}
