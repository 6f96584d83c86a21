// Stand-in for Banner 1.4's OnBannerClickListener (not served by any registry): hears page taps.
package com.youth.banner.listener;

/**
 * Told which page of the banner was tapped.
 */
public interface OnBannerClickListener {

    /**
     * @param position the tapped page, counted from 1
     */
    void OnBannerClick(int position);
}
