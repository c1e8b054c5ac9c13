package app.teamwork2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import app.loader.ParseOptions;
import app.project.Project2;

/**
 * A revision's project file is loaded into a project of its own, and with an output file set the
 * project's save writes its patch there (a commit's .dif); a file that is no project is refused.
 */
public class ProjectLoaderTest {

	@Test
	public void loadsARevisionAndItsSaveWritesThePatchToTheOutputFile() throws Exception {
		File dir = Files.createTempDirectory("rev").toFile();
		File revision = new File(dir, "r1.vpp");
		Project2 written = new Project2();
		written.initialize();
		assertTrue(written.saveAs(revision));

		Project2 project = new Project2();
		ProjectLoader loader = new ProjectLoader(project, revision, new ParseOptions(project, null));
		File patch = new File(dir, "r1.dif");
		loader.getParser().setOutputFile(patch);
		loader.load();
		assertTrue(loader.isLoaded());
		assertEquals(revision, project.getFile());
		assertTrue(project.isOpen());
		assertTrue(project.save(null));
		try (java.util.zip.ZipFile zip = new java.util.zip.ZipFile(patch)) {
			assertTrue(zip.getEntry("patch_info_000/deleted") != null);
		}

		File text = new File(dir, "notes.txt");
		Files.write(text.toPath(), "no project".getBytes("UTF-8"));
		assertFalse(ProjectLoader.loadInto(new Project2(), text));
	}
}
