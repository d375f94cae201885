/*
 * Marker event with no fields beyond FBBaseEvent; only its class distinguishes it.
 */
package com.garvaria.module.news.event;

import com.project.busEvent.FBBaseEvent;

public class FBUpdateUserCollectionEvent extends FBBaseEvent {
}
