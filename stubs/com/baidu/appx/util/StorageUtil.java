// Stand-in for the ad SDK's storage helper: its folder under external storage while that is
// mounted, null otherwise.
package com.baidu.appx.util;

import android.os.Environment;

import java.io.File;

public class StorageUtil {
	public static String getRootDir() {
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return null;
		}
		return new File(Environment.getExternalStorageDirectory(), "appx").getAbsolutePath();
	}
}
