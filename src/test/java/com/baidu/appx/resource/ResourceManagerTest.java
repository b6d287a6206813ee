package com.baidu.appx.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Environment;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

/** The ad icon cache, updated from resource info and icons served from this machine. */
@RunWith(RobolectricTestRunner.class)
public class ResourceManagerTest {
	@Rule
	public final TemporaryFolder served = new TemporaryFolder();

	@After
	public void unset() {
		System.clearProperty("appx.resource.url");
	}

	private String serve(String name, String content) throws Exception {
		File file = new File(served.getRoot(), name);
		Files.write(file.toPath(), content.getBytes("UTF-8"));
		return file.toURI().toString();
	}

	/** Points the resource request at resource info for the version and the three icon names. */
	private void offer(String version, String down, String close, String corner) throws Exception {
		String base = served.getRoot().toURI().toString();
		System.setProperty("appx.resource.url", serve("info.properties", "Version=" + version
				+ "\ndownIconUrl=" + base + down + "\ncloseIconUrl=" + base + close
				+ "\ncornerIconUrl=" + base + corner + "\n"));
	}

	private static String read(String path) throws Exception {
		return new String(Files.readAllBytes(new File(path).toPath()), "UTF-8");
	}

	@Test
	public void newerVersionReplacesCachedIconsAndClearBringsFallbacksBack() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		String cache = new File(Environment.getExternalStorageDirectory(), "appx/ImageCache").getPath();
		ResourceManager manager = ResourceManager.getInstance();
		assertEquals("appx_download", manager.getDownloadIconPath());
		assertEquals("appx_close", manager.getCloseIconPath());
		assertEquals("appx_logo", manager.getCornerIconPath());

		serve("down.png", "down 1");
		serve("close.gif", "close 1");
		serve("corner.jpg", "corner 1");
		offer("1.5", "down.png", "close.gif", "corner.jpg");
		manager.checkUpdate();
		assertEquals(cache + "/DownloadIcon.png", manager.getDownloadIconPath());
		assertEquals(cache + "/CloseIcon.gif", manager.getCloseIconPath());
		assertEquals(cache + "/CornerIcon.jpg", manager.getCornerIconPath());
		assertEquals("corner 1", read(manager.getCornerIconPath()));
		assertEquals("1.5", read(cache + "/ResourceVersion"));

		// A version that is not newer downloads nothing.
		serve("corner.jpg", "corner 2");
		offer("1", "down.png", "close.gif", "corner.jpg");
		manager.checkUpdate();
		assertEquals("corner 1", read(manager.getCornerIconPath()));

		// A newer version clears the cache first, so the old .jpg goes when the new icon is a .png.
		serve("corner.png", "corner 3");
		offer("2", "down.png", "close.gif", "corner.png");
		manager.checkUpdate();
		assertEquals(cache + "/CornerIcon.png", manager.getCornerIconPath());
		assertFalse(new File(cache, "CornerIcon.jpg").exists());
		assertEquals("2", read(cache + "/ResourceVersion"));

		// A failed icon keeps the new version from being stored.
		offer("3", "down.png", "close.gif", "missing.png");
		manager.checkUpdate();
		assertEquals("appx_logo", manager.getCornerIconPath());
		assertFalse(new File(cache, "ResourceVersion").exists());

		manager.clearLocalResources();
		assertEquals("appx_download", manager.getDownloadIconPath());
		assertEquals("appx_close", manager.getCloseIconPath());
		assertEquals("appx_logo", manager.getCornerIconPath());

		// Without external storage there is no cache, and clearing it does nothing.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		manager.clearLocalResources();
		assertEquals("appx_download", manager.getDownloadIconPath());
	}
}
