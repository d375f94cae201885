/*
 * Stand-in for the app's fork of ConvenientBanner (not served by any registry), under the names the
 * app's shrunk copy uses: com.banner.convenientbanner.a.a_2 is CBViewHolderCreator, whose a(int)
 * creates the holder for a page position.
 */
package com.banner.convenientbanner.a;

public interface a_2<T> {
    T a(int position);
}
