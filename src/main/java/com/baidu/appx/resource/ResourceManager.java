/*
 * Caches three icons (download, close and corner) and a version file in an ImageCache directory
 * under the storage root, and gives callers a path to each icon. checkUpdate sends the current
 * local version through ResourceRequest.checkVersion, and the listener hands the reply map to
 * applyRemoteVersion. If the reply's version is newer, the cache is wiped, the shared counter is
 * reset and the three icons are downloaded. Each download callback writes its stream through
 * saveStream, and the third successful save writes the remote version to disk. The path getters
 * look for a cached file by base name and otherwise return a fixed fallback name. A single
 * instance is created lazily by the holder class.
 */
package com.baidu.appx.resource;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;

import com.baidu.appx.net.ResourceInfoListener;
import com.baidu.appx.net.ResourceRequest;
import com.baidu.appx.util.DownloadListener;
import com.baidu.appx.util.ImageDownloader;
import com.baidu.appx.util.LogUtil;
import com.baidu.appx.util.StorageUtil;

public class ResourceManager {

	// Icons stored since the last update; the new version is saved once all three are in.
	private static int completedCount = 0;
	/**
	 * The version file lives in the same directory as the icons, so clearLocalResources deletes it
	 * too and readLocalVersion then reports "0".
	 */
	private final String versionFileName = "ResourceVersion";
	private final String downloadIconName = "DownloadIcon";
	private final String closeIconName = "CloseIcon";
	private final String cornerIconName = "CornerIcon";
	private final String gifSuffix = ".gif";
	private final String jpgSuffix = ".jpg";
	private final String pngSuffix = ".png";
	
	/**
	 * Set by applyRemoteVersion before any download starts; saveStream reads it when the third
	 * icon lands.
	 */
	private String remoteVersion;
	/**
	 * Holds the version file's text, or "0" when there is none, and must parse as a float in
	 * applyRemoteVersion.
	 */
	private String localVersion;
	
	ResourceManager() {
		localVersion = readLocalVersion();
		LogUtil.log("local resouce version:" + localVersion);
	}
	
	/**
	 * Takes the extension from the download URL, so a URL ending in "a.png" gives ".png"; any
	 * other ending gives "" and the icon is saved under its bare base name, which the path lookups
	 * still match.
	 */
	private String getFileSuffix(String fileName) {
		String suffix = "";
		if (fileName.endsWith(gifSuffix)) {
			suffix = gifSuffix;
		} else if (fileName.endsWith(jpgSuffix)) {
			suffix = jpgSuffix;
		} else if (fileName.endsWith(pngSuffix)) {
			suffix = pngSuffix;
		}
		return suffix;
	}
	
	/**
	 * Matches by substring, so "DownloadIcon.png" matches "DownloadIcon"; if several entries
	 * match, the last one in dir.list() order wins, and a missing directory gives null.
	 */
	private String findFileContaining(String dirPath, String targetName) {
		String targetFileName = null;
		File dir = new File(dirPath);
		if (dir.exists() && dir.isDirectory()) {
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++) {
				if (children[i].contains(targetName)) {
					targetFileName = children[i];
				}
			}
		}
		return targetFileName;
	}

	/**
	 * The counter rises only after a full, error-free write. An exception skips it and deletes the
	 * file, so a failed icon keeps the new version from being saved.
	 */
	private void saveStream(InputStream is, String filePath) {
	    try {
	    	File file = new File(filePath);
	    	if (!file.exists()) {
	    		File directory = new File(file.getParent());
	    		directory.mkdirs();
	    		file.createNewFile();
	    	}
	    	// try-with-resources closes the caller's stream and flushes the file before the
	    	// counter moves.
	    	try (InputStream in = is;
	    			BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file))) {
	    		byte[] data = new byte[1024];
	    		int len;
	    		while ((len = in.read(data)) != -1) {
	    			bos.write(data, 0, len);
	    		}
	    	}
	    	// The counter is static and shared by all three download callbacks, so it counts
	    	// across them; saveLocalVersion sets it back to zero.
	    	completedCount ++;
	    	if (completedCount == 3) {
	    		saveLocalVersion(remoteVersion);
	    	}	    	
	    } catch (Exception e) {
	      // A partly written icon would still be found by the path lookups.
	      new File(filePath).delete();
	      LogUtil.log("cannot save " + filePath + ": " + e);
	      return;
	    }
	  }

	/**
	 * With no version file, local is "0", so a remote "1.5" gives 0.0 < 1.5: the cache is cleared
	 * and all three icons are fetched. An equal or older remote version changes nothing.
	 */
	private void applyRemoteVersion(HashMap appxResource) {
		remoteVersion = (String)appxResource.get("Version");
		float local = Float.parseFloat(localVersion);
		float remote = Float.parseFloat(remoteVersion);
		if(local < remote) {
			// Clearing first removes the old icons, so the getters return their fallback names
			// until new files arrive, and localVersion drops back to "0".
			clearLocalResources();
			// Icons saved by an earlier, failed update don't count towards this one.
			completedCount = 0;
			downloadIcons(appxResource);
		}
	}

	private void saveLocalVersion(String version) {
		// Reset before the write, so the count for a later update starts at zero even if this
		// write fails.
		completedCount = 0;
		String filePath = getImageCacheDir() + File.separator + versionFileName;
		try {
			File versionFile = new File(filePath);
			if (!versionFile.exists()) {
				File directory = new File(versionFile.getParent());
				directory.mkdirs();
				versionFile.createNewFile();
			}
			FileOutputStream fileOutputStream = new FileOutputStream(versionFile);
			fileOutputStream.write(version.getBytes());
	    	fileOutputStream.close();
	    	// Only reached after a successful write, so a failure keeps the old localVersion for
	    	// the next checkUpdate.
	    	localVersion = version;
	    	LogUtil.log("local resouce version update to:" + localVersion);	    	
		} catch (Exception e) {
			return;
		}		
	}

	private void downloadIcon(String iconUrl, final String iconName){
		ImageDownloader.getInstance().download(iconUrl, new DownloadListener() {
			@Override
			public void onDownloaded(String url, InputStream is) {
				String filePath = getImageCacheDir() + File.separator + iconName + getFileSuffix(url);
				saveStream(is, filePath);
			}
		});
	}
	
	/**
	 * Starts exactly three downloads, matching the count of 3 that saveStream waits for before
	 * saving the version.
	 */
	private void downloadIcons(HashMap appxResource) {
		downloadIcon((String)appxResource.get("downIconUrl"), downloadIconName);
		downloadIcon((String)appxResource.get("closeIconUrl"), closeIconName);
		downloadIcon((String)appxResource.get("cornerIconUrl"), cornerIconName);
	}
	
	/**
	 * Returns "0" when the file is missing or unreadable; otherwise it returns the whole file as
	 * text with the default charset, untrimmed.
	 */
	private String readLocalVersion() {
		String filePath = getImageCacheDir() + File.separator + versionFileName;
		String version = "0";
		try {
			File versionFile = new File(filePath);
			if (versionFile.exists()) {
				FileInputStream fileInputStream = new FileInputStream(versionFile);		    	
				ByteArrayOutputStream bos = new ByteArrayOutputStream();	    	
		    	byte[] data = new byte[1024];
		    	int len;
		    	while ((len = fileInputStream.read(data)) != -1) {
		    		bos.write(data, 0, len);
		    	}
		    	version = bos.toString();
		    	bos.close();
		    	fileInputStream.close();
			}
		} catch (Exception e) {
			return version;
		}
		return version;
	}

	/**
	 * Returns null when the storage root is unavailable; every getter then returns its fallback
	 * name.
	 */
	final String getImageCacheDir() {
		String dir = StorageUtil.getRootDir();
		if(dir == null) {
			return null;
		}
		return dir + File.separator + "ImageCache";
	}
	/**
	 * Loaded on the first getInstance call, and JVM class initialization makes that lazy creation
	 * happen once.
	 */
	private static class ResourceManagerHolder {
		static final ResourceManager INSTANCE = new ResourceManager();
	}
	public static ResourceManager getInstance() {
		return ResourceManagerHolder.INSTANCE;
	}

	public void checkUpdate() {
		ResourceInfoListener listener = new ResourceInfoListener() {
			@Override
			public void onResourceInfo(HashMap resourceInfo) {
				applyRemoteVersion(resourceInfo);
			}
		};
		// The reply arrives later through the listener, not as a return value.
		ResourceRequest.checkVersion(localVersion, listener);
	}
	
	public void clearLocalResources() {
		String imageCacheDir = getImageCacheDir();
		if (imageCacheDir != null) {
			File imageCacheDirectory = new File(imageCacheDir);
			if (imageCacheDirectory.exists() && imageCacheDirectory.isDirectory()) {
				// Deletes every entry in the cache, including the version file.
				File[] files = imageCacheDirectory.listFiles();
				for (int i = 0; i < files.length; i++) {
					files[i].delete();
				}
			}
		}
		localVersion = readLocalVersion();
		LogUtil.log("clean local resource");
	}

	/**
	 * Returns the full path of the cached download icon, or "appx_download" when there is no cache
	 * directory or no matching file.
	 */
	public String getDownloadIconPath() {
		String result = "appx_download";
		String imageCacheDir = getImageCacheDir();
		if (imageCacheDir != null) {
			String fileName = findFileContaining(imageCacheDir, downloadIconName);
			if (fileName != null) {
				result = imageCacheDir + File.separator + fileName;
			}
		}
		return result;
	}

	/**
	 * Returns the cached close icon's path, or "appx_close" as its fallback.
	 */
	public String getCloseIconPath() {
		String result = "appx_close";
		String imageCacheDir = getImageCacheDir();
		if (imageCacheDir != null) {
			String fileName = findFileContaining(imageCacheDir, closeIconName);
			if(fileName != null) {
				result = imageCacheDir + File.separator + fileName;
			}
		}
		return result;
	}

	/**
	 * Returns the cached corner icon's path, or "appx_logo" as its fallback.
	 */
	public String getCornerIconPath() {
		String result = "appx_logo";
		String imageCacheDir = getImageCacheDir();
		if(imageCacheDir != null) {
			String fileName = findFileContaining(imageCacheDir, cornerIconName);
			if(fileName != null) {
				result = imageCacheDir + File.separator + fileName;
			}
		}
		return result;
	}	
}
