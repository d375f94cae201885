/*
 * Serializable event payload carrying a target object, a packageMark string, an integer status and
 * a message. The constructors fill in only the target and, optionally, the mark. Status and
 * message are set afterwards through setters. Unset fields keep their defaults of a null target,
 * empty strings and status 0.
 */
package com.garvaria.busEvent;

import java.io.Serializable;

public class FBBaseEvent implements Serializable 
{
	/**
	 * A fixed serialVersionUID keeps previously serialized events readable as long as the field
	 * layout is compatible.
	 */
	private static final long serialVersionUID = 1L;
	
	private String packageMark = "";
	private Object target = null;   
	private int status = 0;
	private String msg = "";
	
	//////////////////////////////////////////////////////////////////////////////////////
	public FBBaseEvent() 
	{
		super();
	}
	
	public FBBaseEvent(Object target) 
	{
		super();
		this.setTarget(target);
	}
	
	public FBBaseEvent(Object target, String packageMark) 
	{
		super();
		this.setTarget(target);
		this.setPackageMark(packageMark);
	}

	//////////////////////////////////////////////////////////////////////////////////////
	public String getMsg() {
		return msg;
	}

	public String getPackageMark() {
		return packageMark;
	}

	public int getStatus() {
		return status;
	}

	public Object getTarget() {
		return target;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setPackageMark(String packageMark) {
		this.packageMark = packageMark;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTarget(Object target) {
		this.target = target;
	}

}
