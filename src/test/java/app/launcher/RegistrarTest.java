package app.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RegistrarTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void registersTheLaunchPathsInTheOutputDirectoryGivenLast() throws Exception {
		File first = new File(tmp.getRoot(), "first");
		File out = new File(tmp.getRoot(), "out/registry");
		Registrar registrar = new Registrar(first.getPath());
		registrar.setOutputDir(out.getPath());
		registrar.registerSession();

		File file = new File(out, "registration.properties");
		assertTrue(file.isFile());
		assertTrue(!first.exists());
		Properties paths = new Properties();
		InputStream in = new FileInputStream(file);
		try {
			paths.load(in);
		} finally {
			in.close();
		}
		assertEquals(System.getProperty("java.home"), paths.getProperty("javaHome"));
		assertEquals(System.getProperty("user.dir"), paths.getProperty("userDir"));
		assertTrue(paths.getProperty("exePath").endsWith("JALTATOR.exe"));
	}
}
