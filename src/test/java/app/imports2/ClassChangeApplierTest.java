package app.imports2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.codesync7.CodeSync;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.project.Project2;

public class ClassChangeApplierTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Generating the project's Java again applies the model's changes to the source written before:
	 * the renamed attribute is renamed in place, the operation written before stays once, and the
	 * new operation is added to the class.
	 */
	@Test
	public void aSecondGenerationAppliesTheChangesToTheWrittenSource() throws Exception {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		ModelElement3 order = project.getRepository().createElement("Class", "Order");
		ModelElement3 total = order.createChild("Attribute", "total");
		total.setModelPropertyAsString("visibility", "private");
		order.createChild("Operation", "pay").setModelPropertyAsString("visibility", "public");
		File out = folder.getRoot();
		new CodeSync(out.getAbsolutePath()).generateModel(project);

		total.setName("amount");
		order.createChild("Operation", "refund").setModelPropertyAsString("visibility", "public");
		new CodeSync(out.getAbsolutePath()).generateModel(project);

		String java = new String(Files.readAllBytes(new File(out, "Order.java").toPath()), "UTF-8");
		assertTrue(java, java.contains("private int amount;") && !java.contains("total")
				&& java.indexOf("public void pay() {") == java.lastIndexOf("public void pay() {") && java.contains("public void refund() {"));
	}

	/** A class whose package is renamed is written again into the folder of its new package. */
	@Test
	public void aClassWhosePackageIsRenamedIsWrittenUnderTheNewPackage() throws Exception {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		ModelElement3 shop = project.getRepository().createElement("Package", "shop");
		shop.createChild("Class", "Order").createChild("Operation", "pay").setModelPropertyAsString("visibility", "public");
		File out = folder.getRoot();
		new CodeSync(out.getAbsolutePath()).generateModel(project);

		shop.setName("store");
		new CodeSync(out.getAbsolutePath()).generateModel(project);

		assertTrue(new File(out, "store" + File.separator + "Order.java").isFile());
	}

	/** A renamed class is written to the file of its new name, and the file of its old name is removed. */
	@Test
	public void aRenamedClassIsWrittenUnderItsNewNameAndItsOldFileIsRemoved() throws Exception {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		ModelElement3 shop = project.getRepository().createElement("Package", "shop");
		ModelElement3 order = shop.createChild("Class", "Order");
		order.createChild("Operation", "pay").setModelPropertyAsString("visibility", "public");
		File out = folder.getRoot();
		new CodeSync(out.getAbsolutePath()).generateModel(project);

		order.setName("Invoice");
		new CodeSync(out.getAbsolutePath()).generateModel(project);

		assertTrue(new File(out, "shop" + File.separator + "Invoice.java").isFile());
		assertFalse(new File(out, "shop" + File.separator + "Order.java").exists());
	}
}
