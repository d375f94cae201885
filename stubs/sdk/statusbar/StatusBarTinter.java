/*
 * Stand-in for the status-bar tint helper statusbar.StatusBarTinter (origin unknown, not served by
 * any registry): sets the window's status bar colour where the platform allows it (API 21 and up);
 * below that it does nothing.
 */
package statusbar;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarTinter {

    public static void setColor(Activity activity, int color) {
        if (activity == null || Build.VERSION.SDK_INT < 21) return;
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }
}
