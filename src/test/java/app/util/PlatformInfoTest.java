package app.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

public class PlatformInfoTest {

	private final String osName = System.getProperty("os.name");

	@After
	public void tearDown() {
		System.setProperty("os.name", osName);
	}

	@Test
	public void theAnswersFollowOsName() {
		System.setProperty("os.name", "Windows 2000");
		assertTrue(PlatformInfo.isWindows() && PlatformInfo.isLegacyPlatform() && PlatformInfo.quotesEmptyArguments());
		assertFalse(PlatformInfo.isUnixLike());
		System.setProperty("os.name", "Mac OS X");
		assertTrue(PlatformInfo.isMacOs() && PlatformInfo.isUnixLike() && PlatformInfo.isCaseInsensitiveFileSystem());
		assertFalse(PlatformInfo.isUnix());
		System.setProperty("os.name", "Linux");
		assertTrue(PlatformInfo.isLinux() && PlatformInfo.isUnix());
		assertFalse(PlatformInfo.isWindows() || PlatformInfo.isMac() || PlatformInfo.isCaseInsensitiveFileSystem());
	}
}
