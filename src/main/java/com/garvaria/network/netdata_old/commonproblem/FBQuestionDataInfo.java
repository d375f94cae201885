/*
 * Holds one question entry as six string fields. Every field starts as an empty string, so a
 * getter returns "" rather than null until its setter is called; a setter given null stores null.
 */
package com.garvaria.network.netdata_old.commonproblem;

import com.garvaria.network.response.FBBaseResponseModel;

/**
 * 功能描述 数据项
 */
public class FBQuestionDataInfo extends FBBaseResponseModel {

	private String docid = "";
	private String doctitle = "";
	private String doccontent = "";
	private String doctype = "";
	private String docposter = "";
	/**
	 * Kept as text, not as a date type, so any sorting or formatting needs the caller to parse it
	 * first.
	 */
	private String docposttime = "";

	public String getDocid() {
		return docid;
	}

	public void setDocid(String docid) {
		this.docid = docid;
	}

	public String getDoctitle() {
		return doctitle;
	}

	public void setDoctitle(String doctitle) {
		this.doctitle = doctitle;
	}

	public String getDoccontent() {
		return doccontent;
	}

	public void setDoccontent(String doccontent) {
		this.doccontent = doccontent;
	}

	public String getDoctype() {
		return doctype;
	}

	public void setDoctype(String doctype) {
		this.doctype = doctype;
	}

	public String getDocposter() {
		return docposter;
	}

	public void setDocposter(String docposter) {
		this.docposter = docposter;
	}

	public String getDocposttime() {
		return docposttime;
	}

	public void setDocposttime(String docposttime) {
		this.docposttime = docposttime;
	}
}
