/*
 * Stand-in for the app's fork of ConvenientBanner (not served by any registry), under the names the
 * app's shrunk copy uses: com.banner.convenientbanner.a.b_2 is Holder; a(Context, int) creates the
 * page view, a(Context, int, T) binds the page's data (UpdateUI).
 */
package com.banner.convenientbanner.a;

import android.content.Context;
import android.view.View;

public interface b_2<T> {
    View a(Context context, int position);

    void a(Context context, int position, T data);
}
