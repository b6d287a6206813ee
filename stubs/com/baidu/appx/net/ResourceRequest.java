// Stand-in for the ad server's resource request. The system property appx.resource.url points it
// at a properties file on this machine (keys Version, downIconUrl, closeIconUrl, cornerIconUrl);
// its entries reach the listener as a HashMap. With no setting or no answer nothing is handed on.
package com.baidu.appx.net;

import com.baidu.appx.util.LogUtil;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Properties;

public class ResourceRequest {
	public static void checkVersion(String localVersion, ResourceInfoListener listener) {
		String url = System.getProperty("appx.resource.url");
		if (url == null) {
			LogUtil.log("no resource url set, local version " + localVersion + " kept");
			return;
		}
		Properties info = new Properties();
		try (InputStream is = new URL(url).openStream()) {
			info.load(is);
		} catch (Exception e) {
			LogUtil.log("resource request failed: " + e);
			return;
		}
		listener.onResourceInfo(new HashMap<Object, Object>(info));
	}
}
