/*
 * Request carrying a single message id, newsid, which is 0 until set.
 */
package com.garvaria.network.netdata.messagecenter;

import com.garvaria.network.request.FBBaseRequestModel;

public class FBMessageDetailsRequestModel extends FBBaseRequestModel {

	/*消息ID*/
	private int newsid = 0;

	public int getNewsid() {
		return newsid;
	}

	public void setNewsid(int newsid) {
		this.newsid = newsid;
	}

}
