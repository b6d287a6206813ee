// Stand-in for the cover ad SDK's entry point: the ad service is not rebuilt here, so this only
// logs the call and shows nothing.
package com.king.appx;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

public class GuangUtlis {
	public static void coverShow(Context context, Handler handler, String key, String secret) {
		Log.i("GuangUtlis", "cover ad not shown (stand-in) for " + context.getClass().getSimpleName());
	}
}
