package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LoggerTest {

	@Rule
	public TemporaryFolder home = new TemporaryFolder();

	private final ByteArrayOutputStream err = new ByteArrayOutputStream();
	private PrintStream oldErr;
	private String oldHome;

	@Before
	public void setUp() {
		oldHome = System.setProperty("app.user.home", home.getRoot().getPath());
		oldErr = System.err;
		System.setErr(new PrintStream(err, true));
		Logger.setEnabled(true);
		Logger.setDebug(false);
	}

	@After
	public void tearDown() {
		System.setErr(oldErr);
		if (oldHome == null) {
			System.clearProperty("app.user.home");
		} else {
			System.setProperty("app.user.home", oldHome);
		}
		Logger.setEnabled(true);
		Logger.setDebug(false);
	}

	private String logFile() throws IOException {
		Logger.flush();
		File file = new File(home.getRoot(), Logger.LOG_FILE_NAME);
		return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
	}

	@Test
	public void copyToFileLogsTheThrowableWithItsStackToStandardErrorAndTheLogFile() throws IOException {
		// The target is a folder, so MiscUtil's FileOutputStream fails and its Logger.error(ex) runs.
		MiscUtil.copyToFile(new java.io.ByteArrayInputStream(new byte[1]), home.newFolder("folder"));
		String console = err.toString();
		assertTrue(console, console.contains("ERROR"));
		assertTrue(console, console.contains("java.io.FileNotFoundException"));
		assertTrue(console, console.contains("\tat app.util.MiscUtil.copyToFile"));
		assertEquals(console, logFile());
	}

	@Test
	public void debugEntriesNeedTheDebugSwitchAndNothingIsWrittenWhileDisabled() throws IOException {
		Logger.debug("hidden");
		Logger.setDebug(true);
		Logger.logDebug("shown");
		Logger.setEnabled(false);
		Logger.error("dropped");
		MiscUtil.copyToFile(null, new File(home.getRoot(), "x"));
		String log = logFile();
		assertFalse(log, log.contains("hidden"));
		assertTrue(log, log.contains("DEBUG shown"));
		assertFalse(log, log.contains("dropped"));
		assertFalse(log, log.contains("InputStream is null"));
	}
}
