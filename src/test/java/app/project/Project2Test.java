package app.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class Project2Test {

	@Test
	public void openTakesTheFileAndItsNameAndSaveClearsTheModifiedState() throws Exception {
		File file = Files.createTempFile("shop", ".vpp").toFile();
		file.deleteOnExit();
		Project2 project = new Project2();
		assertEquals("Untitled", project.getName());
		assertFalse(project.open(new File(file.getParentFile(), "missing.vpp"), false));
		assertFalse(project.isOpen());

		assertTrue(project.open(file, false));
		assertTrue(project.isLoaded());
		assertEquals(file.getName().replace(".vpp", ""), project.getProjectName());

		long stamp = project.getChangeStamp();
		char saved = project.getSavedFlag();
		project.setName("Shop");
		assertTrue(project.isDirty());
		assertNotEquals(stamp, project.getModificationStamp());
		File copy = new File(file.getParentFile(), "copy.vpp");
		project.saveAs(copy, null);
		assertFalse(project.isModified());
		assertEquals(copy, project.getFile());
		assertNotEquals(saved, project.getSavedFlag());
	}

	@Test
	public void updateBatchesNestAndAReadOnlyOrLockedProjectIsNotEditable() {
		Project2 project = new Project2(false, false);
		project.beginUpdate();
		project.beginUpdate();
		project.endUpdate();
		assertTrue(project.isUpdating());
		project.endUpdate();
		project.endUpdate();
		assertFalse(project.isUpdating());

		assertEquals(1, project.getEditMode());
		project.setLocked(true);
		assertFalse(project.isEditable());
		assertEquals(0, new Project2(true, false).getEditMode());
	}
}
