/*
 * Carries one page of FBQuestionDataInfo items together with the current page and the total page
 * count. Each is held as a plain field behind accessors that do no checks.
 */
package com.garvaria.network.netdata_old.commonproblem;

import com.garvaria.network.response.FBBaseResponseModel;
import java.util.List;

/**
 * 功能描述 返回数据
 */
public class FBProblemResponseModel extends FBBaseResponseModel {

	private int page = 0;
	private int totalpages = 0;
	/**
	 * Starts as null, not as an empty list, so callers must null-check before iterating when no
	 * list was set.
	 */
	private List<FBQuestionDataInfo> array = null;

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getTotalpages() {
		return totalpages;
	}

	public void setTotalpages(int totalpages) {
		this.totalpages = totalpages;
	}

	public List<FBQuestionDataInfo> getArray() {
		return array;
	}

	public void setArray(List<FBQuestionDataInfo> array) {
		this.array = array;
	}
}
