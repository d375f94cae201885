/*
 * Empty event type that extends FBBaseEvent and adds no fields or methods.
 */
package com.garvaria.module.networkdetails.event;

import com.project.busEvent.FBBaseEvent;

public class FBNetworkDetailsBannerEvent extends FBBaseEvent {
}
