// Stand-in for a Mobile Ads type (dead AdHolder branch).
package com.google.android.gms.internal.ads;

public class uv0 {}
