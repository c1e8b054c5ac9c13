package idemain;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class MainTest {

	/** Runs the workbench's main class as an IDE does, then ends the program once its start has returned. */
	public static class StartThenExit {
		public static void main(String[] args) {
			Main.main(args);
			System.exit(0);
		}
	}

	/**
	 * Started as an IDE starts it ("fromIDE", the IDE's name, "debug"), the workbench opens over a new
	 * project and writes debug entries.
	 */
	@Test
	public void theIdesStartOpensTheWorkbenchOverANewProjectWithDebugEntries() throws Exception {
		Path dir = Files.createTempDirectory("idemain");
		String classPath = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
		ProcessBuilder builder = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-Dapp.user.home=" + dir, "-cp", classPath, StartThenExit.class.getName(), "fromIDE", "testsync", "debug");
		builder.directory(dir.toFile());
		builder.redirectErrorStream(true);
		builder.redirectOutput(dir.resolve("out.log").toFile());
		Process process = builder.start();
		if (!process.waitFor(120, TimeUnit.SECONDS)) {
			process.destroy();
			process.waitFor(30, TimeUnit.SECONDS);
		}
		String out = new String(Files.readAllBytes(dir.resolve("out.log")), StandardCharsets.UTF_8);
		assertTrue(out, out.contains("DEBUG Project host (mode 0): new project"));
		assertTrue(out, !out.contains("The workbench did not start"));
	}
}
