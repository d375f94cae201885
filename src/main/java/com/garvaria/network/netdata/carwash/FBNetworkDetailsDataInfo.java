/*
 * Response model for one node, holding its id, name and location plus two lists. The machines list
 * holds FBDetailsDataInfo entries, and nodepiclist holds FBNearAtlasDataInfo entries.
 * FBNetworkDetailsResponseModel carries an instance of this class as its nodeInfo.
 */
package com.garvaria.network.netdata.carwash;

import com.garvaria.network.netdata.nearbynetwork.FBNearAtlasDataInfo;
import com.garvaria.network.response.FBBaseResponseModel;

import java.util.List;

public class FBNetworkDetailsDataInfo extends FBBaseResponseModel
{
	private String location = "";
	/**
	 * Both lists start as null rather than empty, so callers must null-check them before iterating
	 * when they were not populated.
	 */
	private List<FBDetailsDataInfo> machines = null;
	private int nodeID = 0;
	private String nodeName = "";
	private List<FBNearAtlasDataInfo> nodepiclist = null;

	public String getLocation()
	{
		return location;
	}

	public List<FBDetailsDataInfo> getMachines()
	{
		return machines;
	}

	public int getNodeID()
	{
		return nodeID;
	}

	public String getNodeName()
	{
		return nodeName;
	}

	public List<FBNearAtlasDataInfo> getNodepiclist()
	{
		return nodepiclist;
	}

	public void setLocation(String location)
	{
		this.location = location;
	}

	public void setMachines(List<FBDetailsDataInfo> machines)
	{
		this.machines = machines;
	}

	public void setNodeID(int nodeID)
	{
		this.nodeID = nodeID;
	}

	public void setNodeName(String nodeName)
	{
		this.nodeName = nodeName;
	}

	public void setNodepiclist(List<FBNearAtlasDataInfo> nodepiclist)
	{
		this.nodepiclist = nodepiclist;
	}

}
