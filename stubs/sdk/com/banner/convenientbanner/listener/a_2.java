/*
 * Stand-in for the app's fork of ConvenientBanner (not served by any registry), under the names the
 * app's shrunk copy uses: com.banner.convenientbanner.listener.a_2 is OnItemClickListener, a(int)
 * its onItemClick(position).
 */
package com.banner.convenientbanner.listener;

public interface a_2 {
    void a(int position);
}
