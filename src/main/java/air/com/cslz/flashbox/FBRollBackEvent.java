/*
 * Empty FBBaseEvent subtype that routes the rollback-info response to rollBackInfoCallBack.
 */
package air.com.cslz.flashbox;

import com.project.busEvent.FBBaseEvent;

public class FBRollBackEvent extends FBBaseEvent {
}
