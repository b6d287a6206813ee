// Stand-in for the ad SDK's callback that receives a downloaded image of ImageDownloader.
package com.baidu.appx.util;

import java.io.InputStream;

public interface DownloadListener {
	void onDownloaded(String url, InputStream is);
}
