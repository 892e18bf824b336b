/*
 * A FrameLayout for the banner ad area that reads a text attribute from XML into a centered
 * TextView and, when asked, watches for networks with internet capability. startRefreshing posts a
 * timeout task on the caller's handler, then registers a NetworkStateCallback built from this
 * frame, that handler and that same task. The AdView currently shown is kept in a public field and
 * read through getCurrentAdView.
 */
package com.fentaria.common.adverts;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fentaria.storeman.MainActivity;

import com.fentaria.storeman.R;
import com.google.android.gms.ads.AdView;

import app.ads.NetworkStateCallback;
import app.common.AppTask;

public class BannerFrame extends FrameLayout {

	/**
	 * Starts as true, and nothing in this class changes it.
	 */
	public boolean networkAvailable=true;
	
	public TextView textView;
	
	public String text;
	public AdView currentAdView;
	public NetworkStateCallback networkCallback;

	public BannerFrame(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// Reads index 0 of R.styleable.BannerFrame. The TypedArray must be recycled once the value has
		// been read.
		TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.BannerFrame, 0, 0);
		text = styledAttrs.getString(R.styleable.BannerFrame_text);
		styledAttrs.recycle();
		
		textView=new TextView(context);
		FrameLayout.LayoutParams params=new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.gravity=Gravity.CENTER;
		textView.setLayoutParams(params);
		textView.setText(text);

	}
	
	public final void startRefreshing(MainActivity mainActivity,Handler handler) {
		// Below API 21 nothing is posted or registered, so no timeout task runs and
		// networkCallback stays null.
		if(Build.VERSION.SDK_INT<Build.VERSION_CODES.LOLLIPOP)
			return;
		AppTask timeoutTask=new AppTask(7,this);
		//Fallback after 5 seconds
		handler.postDelayed(timeoutTask,5000);
		NetworkRequest request=new NetworkRequest.Builder()
				.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build();
		ConnectivityManager manager=(ConnectivityManager)mainActivity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The callback receives the same timeoutTask instance posted above; each call replaces the
		// stored callback with a new one.
		networkCallback=new NetworkStateCallback(this,handler,timeoutTask);
		manager.registerNetworkCallback(request,networkCallback);
	}

	public AdView getCurrentAdView() {
		return currentAdView;
	}

}
