/*
 * Shows one web page in a WebView, choosing the address by the app's package-name prefix: the
 * first of three matching prefixes wins, otherwise a default page loads. The WebViewClient keeps
 * link taps inside the same WebView.
 */
package com.velsavex.ad.oppo;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_layout);
		
		WebView wv_webview = findViewById(R.id.wv_webview);

		String url = "https://docs.example/xcx/html/index.html";
		String pageName = this.getPackageName();
		// Checked in order, so only the first matching prefix sets the address.
		if (pageName.startsWith("com.ywhy")){
			url = "https://docs.example/xcx/html/ywxy.html";
		}else if ( pageName.startsWith("com.qhwl")){
			 url = "https://docs.example/xcx/html/qhwx.html";
		}else if ( pageName.startsWith("com.jfwx")){
			 url = "https://docs.example/xcx/html/jfwx.html";
		}

		wv_webview.loadUrl(url);
		wv_webview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true after loading here stops the platform from handing the link to
				// another app.
				view.loadUrl(url);
				return true;
			}
		});
	}
}
