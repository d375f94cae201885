/*
 * A thin subclass of the library-side base event: the app's events share one type, and every
 * constructor passes straight to the parent.
 */
package com.project.busEvent;

/**
 * Base of the main version's bus events: the subclass type routes the event, {@code target} carries
 * the parsed response model, {@code status}/{@code msg} the server's answer.
 */
public class FBBaseEvent extends com.garvaria.busEvent.FBBaseEvent
{
	private static final long serialVersionUID = 1L;

	public FBBaseEvent()
	{
		super();
	}

	public FBBaseEvent(Object target)
	{
		super(target);
	}

	public FBBaseEvent(Object target, String packageMark)
	{
		super(target, packageMark);
	}

	/**
	 * An event for an error or a bare answer: it has no target, and status and msg are set after
	 * the no-argument parent constructor runs.
	 */
	public FBBaseEvent(int status, String msg)
	{
		super();
		this.setStatus(status);
		this.setMsg(msg);
	}
}
