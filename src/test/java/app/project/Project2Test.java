package app.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.Test;

public class Project2Test {

	@Test
	public void openReadsTheProjectArchiveAndSaveAsWritesItToTheNewFile() throws Exception {
		File dir = Files.createTempDirectory("project").toFile();
		File file = new File(dir, "shop.vpp");
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
			zip.putNextEntry(new ZipEntry("project.xml"));
			zip.write("<project/>".getBytes("UTF-8"));
			zip.closeEntry();
		}
		Project2 project = new Project2();
		assertEquals("Untitled", project.getName());
		assertFalse(project.open(new File(dir, "missing.vpp"), false));
		assertFalse(project.isOpen());

		assertTrue(project.open(file, false));
		assertTrue(project.isLoaded());
		assertEquals("shop", project.getProjectName());
		assertNotNull(project.getArchive().findEntry("project.xml"));

		long stamp = project.getChangeStamp();
		char saved = project.getSavedFlag();
		project.setName("Shop");
		assertTrue(project.isDirty());
		assertNotEquals(stamp, project.getModificationStamp());
		File copy = new File(dir, "copy.vpp");
		assertTrue(project.saveAs(copy, null));
		assertFalse(project.isModified());
		assertEquals(copy, project.getFile());
		assertNotEquals(saved, project.getSavedFlag());
		try (ZipFile written = new ZipFile(copy)) {
			assertNotNull(written.getEntry("project.xml"));
		}
		File export = new File(dir, "export.vpp");
		project.markModified();
		assertTrue(project.exportTo(export));
		assertEquals(copy, project.getFile());
		assertTrue(project.isModified());
		try (ZipFile written = new ZipFile(export)) {
			assertNotNull(written.getEntry("project.xml"));
		}
		project.close();
	}
}
