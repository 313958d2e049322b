// Stand-in for the maker's X5WebView (com.dotools.webview.x5.X5WebView): Tencent's X5 WebView usable in layouts.
package com.dotools.webview.x5;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

public class X5WebView extends WebView {
    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
