package app2;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class RWTest {

	/** Runs RW, then ends the program once its start has returned, as closing the workbench would. */
	public static class StartThenExit {
		public static void main(String[] args) {
			RW.main(args);
			System.exit(0);
		}
	}

	/**
	 * RW starts the workbench with the language recording on: when the program ends, the words the
	 * workbench asked to translate (its Help menu's "About" among them) are in translation.lng of
	 * the working folder.
	 */
	@Test
	public void theWorkbenchsWordsAreRecordedWhenTheProgramEnds() throws Exception {
		Path dir = Files.createTempDirectory("rw");
		String classPath = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
		ProcessBuilder builder = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-Dapp.user.home=" + dir, "-cp", classPath, StartThenExit.class.getName());
		builder.directory(dir.toFile());
		builder.redirectErrorStream(true);
		builder.redirectOutput(dir.resolve("out.log").toFile());
		Process process = builder.start();
		if (!process.waitFor(120, TimeUnit.SECONDS)) {
			process.destroy();
			process.waitFor(30, TimeUnit.SECONDS);
		}
		File words = dir.resolve("translation.lng").toFile();
		assertTrue("no translation.lng written", words.exists());
		String text = new String(Files.readAllBytes(words.toPath()), StandardCharsets.UTF_8);
		assertTrue(text.contains("<Word key=\"About\""));
	}
}
