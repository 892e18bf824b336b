/*
 * A banner ad view whose configuration refreshes every 60 seconds (60 * 1000 ms) and whose ad unit
 * IDs come from a string array resource.
 */
package com.fentaria.storeman.adverts;

import android.content.Context;
import android.util.AttributeSet;

import com.fentaria.storeman.R;

import ads.AdConfig;
import ads.BannerView;

public class BannerAds extends BannerView {


  @Override
  public AdConfig getConfig() {
    AdConfig config = new AdConfig();
    config.refreshMillis = 60 * 1000;
    return config;
  }

  public BannerAds(Context c, AttributeSet attrs) {

    super(c, attrs);

  }


  @Override
  public String[] getAdUnits() {
    return getResources().getStringArray(R.array.ads_banner_app_refresh);
  }

}
