/*
 * Empty FBBaseEvent subclass whose target the VIP node list handler reads.
 */
package com.garvaria.module.homepage.event;

import com.project.busEvent.FBBaseEvent;

public class FBVIPNodeListEvent extends FBBaseEvent {
}
