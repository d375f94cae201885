/*
 * A single-method contract that lets the network layer ask a sender which event to post.
 */
package com.project.busEvent;

/**
 * A screen or manager that sends requests: maps a request key (usually its URL) to a fresh event
 * that carries the answer on the bus, or null.
 */
public interface BaseEventProvider
{
	FBBaseEvent getBaseEvent(String key);
}
