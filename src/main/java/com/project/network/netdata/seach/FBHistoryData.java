/*
 * Holds a list of strings from a response; the list is null until it is set.
 */
package com.project.network.netdata.seach;

import java.io.Serializable;
import java.util.List;

/**
 * 功能描述 数据项
 */
public class FBHistoryData implements Serializable {

	private List<String> list = null;

	public List<String> getList() {
		return list;
	}

	public void setList(List<String> list) {
		this.list = list;
	}
}
