// Stand-in for the ad SDK's logger: writes to the Android log.
package com.baidu.appx.util;

import android.util.Log;

public class LogUtil {
	public static void log(String msg) {
		Log.d("appx", msg);
	}
}
