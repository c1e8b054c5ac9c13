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

import app.model.Column;
import app.model.ModelElement3;
import app.model.StereotypeProperty;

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

	/**
	 * The saved model comes back whole: children in their parent, texts, numbers, flags, text
	 * lists, a reference to another element; an unreadable model entry refuses the file.
	 */
	@Test
	public void aSavedModelOpensAgainWithItsPropertiesAndAnUnreadableOneIsRefused() throws Exception {
		File dir = Files.createTempDirectory("model").toFile();
		Project2 project = new Project2();
		ModelElement3 shop = project.getRepository().createElement("Package", "shop");
		ModelElement3 order = shop.createChild("Class", "Order");
		order.setModelPropertyAsInt("visibility", 3);
		order.setModelPropertyAsBoolean("abstract", true);
		order.setModelPropertyAsStringArray("stereotypes", new String[] {"entity", "root"});
		project.getRepository().createElement("Usage", "uses").setModelPropertyAsMetaModelElement("supplier", order);
		File file = new File(dir, "shop.vpp");
		assertTrue(project.saveAs(file));

		Project2 opened = new Project2();
		assertTrue(opened.open(file, false));
		ModelElement3 read = opened.getRepository().findElementById(order.getId());
		assertEquals(shop.getId(), read.getParent().getId());
		assertEquals("Order", read.getName());
		assertEquals(3, read.getModelPropertyAsInt("visibility"));
		assertTrue(read.getModelPropertyAsBoolean("abstract"));
		assertEquals("root", read.getModelPropertyAsStringArray("stereotypes")[1]);
		assertEquals(read, opened.getRepository().findElement("Usage", "uses").getModelPropertyAsMetaModelElement("supplier"));
		assertFalse(opened.isModified());

		File broken = new File(dir, "broken.vpp");
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(broken))) {
			zip.putNextEntry(new ZipEntry("project/model.xml"));
			zip.write("<model><element".getBytes("UTF-8"));
			zip.closeEntry();
		}
		assertFalse(new Project2().open(broken, false));
	}

	/** A column's foreign key constraints come back in the column, which owns them. */
	@Test
	public void aColumnKeepsItsForeignKeyConstraintsOverSaveAndOpen() throws Exception {
		Project2 project = new Project2();
		Column column = (Column) project.getRepository().createElement("DBTable", "ORDERS").createChild("DBColumn", "PERSON_ID");
		ModelElement3 constraint = project.getRepository().createElement("DBForeignKeyConstraint", null);
		column.getForeignKeyConstraints(true).addMetaModelElement(constraint);
		File file = new File(Files.createTempDirectory("model").toFile(), "shop.vpp");
		assertTrue(project.saveAs(file));

		Project2 opened = new Project2();
		assertTrue(opened.open(file, false));
		ModelElement3 read = opened.getRepository().findElementById(constraint.getId());
		assertEquals(column.getId(), read.getOwnerElement().getId());
		assertEquals(read, ((Column) read.getOwnerElement()).getConstraintSet().getAll()[0]);
	}

	/** A stereotype applied to a class, as the model's Stereotype element, is applied again once the project is reopened. */
	@Test
	public void anAppliedStereotypeComesBackOverSaveAndOpen() throws Exception {
		Project2 project = new Project2();
		ModelElement3 color = project.getRepository().createElement("Package", "shop").createChild("Class", "Color");
		((StereotypeProperty) color.getModelPropertyByName("stereotypes")).addStereotype("enumeration", project.getRepository());
		File file = new File(Files.createTempDirectory("model").toFile(), "shop.vpp");
		assertTrue(project.saveAs(file));

		Project2 opened = new Project2();
		assertTrue(opened.open(file, false));
		assertTrue(opened.getRepository().findElementById(color.getId()).getStereotypes(false).hasStereotype("enumeration"));
	}

	/** A copy exported without saving first (the backup before a sync from code) holds the edits made since the last save. */
	@Test
	public void anExportedCopyHoldsTheEditsNotSavedYet() throws Exception {
		File dir = Files.createTempDirectory("export").toFile();
		Project2 project = new Project2();
		assertTrue(project.saveAs(new File(dir, "shop.vpp")));
		ModelElement3 order = project.getRepository().createElement("Class", "Order");
		File backup = new File(dir, "shop.vpp.bak");
		assertTrue(project.exportTo(backup));

		Project2 opened = new Project2();
		assertTrue(opened.open(backup, false));
		assertNotNull(opened.getRepository().findElementById(order.getId()));
	}

	/** A project reset and opened again from its file, as a reload does, holds its story statuses once. */
	@Test
	public void aReloadedProjectHoldsItsStoryStatusesOnce() throws Exception {
		File file = new File(Files.createTempDirectory("reload").toFile(), "shop.vpp");
		Project2 project = new Project2();
		project.getSpec().getStatuses().add(new app.model.StoryStatus("done", "Done", true));
		assertTrue(project.saveAs(file));

		project.reset();
		assertTrue(project.open(file, false));
		assertEquals(1, project.getSpec().getStatuses().size());
	}
}
