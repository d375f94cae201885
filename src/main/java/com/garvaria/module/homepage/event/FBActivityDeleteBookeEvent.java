/*
 * Empty FBBaseEvent subclass whose distinct type is all it adds.
 */
package com.garvaria.module.homepage.event;

import com.project.busEvent.FBBaseEvent;

public class FBActivityDeleteBookeEvent extends FBBaseEvent {
}
