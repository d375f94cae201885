package air.com.cslz.flashbox.event;

import com.project.busEvent.FBBaseEvent;

/**
 * 程序开始后台
 */
public class FBAppAfterRunEvent extends FBBaseEvent {
}
