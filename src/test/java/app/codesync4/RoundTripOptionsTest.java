package app.codesync4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;

import app.project.Project2;

/**
 * The round-trip options of a project, kept through the project's listeners: written into the
 * project's files when it is saved, read back when it is opened, reset when it is closed.
 */
public class RoundTripOptionsTest {

	@Test
	public void optionsAreSavedWithTheProjectAndReadBackWhenItOpens() throws Exception {
		File dir = Files.createTempDirectory("roundtrip").toFile();
		File file = new File(dir, "shop.vpp");
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
			zip.putNextEntry(new ZipEntry("project.xml"));
			zip.write("<project/>".getBytes("UTF-8"));
			zip.closeEntry();
		}
		Project2 project = new Project2();
		RoundTripOptions options = new RoundTripOptions(project);
		assertTrue(project.open(file, false));
		options.setLanguage(RoundTripOptions.LANGUAGE_TWO);
		options.setDisallowRedefine(true);
		options.setMacros(Arrays.asList("DEBUG", "1"));
		assertTrue(project.saveAs(file));

		project.close();
		assertEquals(RoundTripOptions.LANGUAGE_ONE, options.getLanguage());
		assertFalse(options.isDisallowRedefine());

		Project2 reopened = new Project2();
		RoundTripOptions read = new RoundTripOptions(reopened);
		assertTrue(reopened.open(file, true));
		assertEquals(RoundTripOptions.LANGUAGE_TWO, read.getLanguage());
		assertTrue(read.isDisallowRedefine());
		assertEquals(Arrays.asList("DEBUG", "1"), read.getMacros());
	}
}
