package air.com.cslz.flashbox.event;

import com.project.busEvent.FBBaseEvent;

/**
 * 程序重新回到前台
 */
public class FBAppBeforeRunEvent extends FBBaseEvent {
}
