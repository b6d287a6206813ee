// Stand-in for the ad SDK's image downloader: opens the URL (file: or http:) and hands the stream
// to the listener; a failed download hands nothing on.
package com.baidu.appx.util;

import java.io.InputStream;
import java.net.URL;

public class ImageDownloader {
	private static final ImageDownloader INSTANCE = new ImageDownloader();

	public static ImageDownloader getInstance() {
		return INSTANCE;
	}

	public void download(String url, DownloadListener listener) {
		InputStream is;
		try {
			is = new URL(url).openStream();
		} catch (Exception e) {
			LogUtil.log("download failed: " + url + " " + e);
			return;
		}
		listener.onDownloaded(url, is);
	}
}
