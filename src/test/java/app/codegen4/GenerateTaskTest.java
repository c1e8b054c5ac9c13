package app.codegen4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.codegen3.GeneralOptions;
import app.model.ModelElement3;
import app.odl.OdlGenerator;
import app.project.Project2;
import javax.swing.JTextPane;

import torvavel.ui.JavaTemplateGenerator;

/** The generate task runs a generator over a model and saves what it gives under the output folder. */
public class GenerateTaskTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void javaClassesOfThePackageAreSavedInTheirPackageFolders() throws Exception {
		Project2 project = new Project2();
		ModelElement3 shop = project.getRepository().createElement("Model", "root").createChild("Package", "shop");
		ModelElement3 customer = shop.createChild("Class", "Customer");
		customer.createChild("Attribute", "name").setModelPropertyAsString("type", "String");
		File out = new File(folder.getRoot(), "out");
		GeneralOptions options = new GeneralOptions();
		options.setEncoding("UTF-8");

		GenerateTask task = new GenerateTask(new JavaTemplateGenerator(), project, new ModelElement3[] { shop }, out.getPath(),
				"src/main/resources/sde/instantgenerator/java", options);
		task.run();

		String code = new String(Files.readAllBytes(new File(out, "shop/Customer.java").toPath()), StandardCharsets.UTF_8);
		assertTrue(code, code.startsWith("package shop;\n\npublic class Customer {\n"));
		assertTrue(code, code.contains("String name;"));
		// The task strips each template line's leading whitespace; the indentation comes from the template's values.
		String build = new String(Files.readAllBytes(new File(out, "build.xml").toPath()), StandardCharsets.UTF_8);
		assertTrue(build, build.contains("\n\t\t\t<include name=\"shop/Customer.java\"/>\n"));
		assertTrue(task.isCompleted());
		assertFalse(task.isFailed());
	}

	@Test
	public void odlClassIsSavedWithItsMembersIndented() throws Exception {
		Project2 project = new Project2();
		ModelElement3 item = project.getRepository().createElement("Model", "root").createChild("Class", "Item");
		item.createChild("Attribute", "code").setModelPropertyAsString("type", "long");
		File out = new File(folder.getRoot(), "out");

		new GenerateTask(new OdlGenerator(), project, new ModelElement3[] { item }, out.getPath(), "src/main/resources/sde/instantgenerator/odl",
				new GeneralOptions()).run();

		assertEquals("class Item (extent Items)\n{\n\tattribute long code;\n};",
				new String(Files.readAllBytes(new File(out, "Item.odl").toPath()), StandardCharsets.UTF_8));
	}

	@Test
	public void aFileThatCannotBeSavedFailsTheRun() throws Exception {
		Project2 project = new Project2();
		ModelElement3 item = project.getRepository().createElement("Model", "root").createChild("Class", "Item");
		File out = new File(folder.getRoot(), "out");
		GeneralOptions options = new GeneralOptions();
		options.setUsingDefaultEncoding(false);
		options.setEncoding("no-such-encoding");

		GenerateTask task = new GenerateTask(new OdlGenerator(), project, new ModelElement3[] { item }, out.getPath(),
				"src/main/resources/sde/instantgenerator/odl", options);
		task.run();

		assertTrue(task.isFailed());
	}

	@Test
	public void paneTaskInSkipModeKeepsFilesThatAreThereAndLogsTheRest() throws Exception {
		Project2 project = new Project2();
		ModelElement3 customer = project.getRepository().createElement("Model", "root").createChild("Class", "Customer");
		File out = folder.newFolder("out");
		File existing = new File(out, "Customer.java");
		Files.write(existing.toPath(), "kept".getBytes(StandardCharsets.UTF_8));
		JTextPane pane = new JTextPane();

		new PaneGenerateTask(new JavaTemplateGenerator(), project, new ModelElement3[] { customer }, out.getPath(),
				"src/main/resources/sde/instantgenerator/java", new GeneralOptions(), pane, PaneGenerateTask.MODE_SKIP).run();

		assertEquals("kept", new String(Files.readAllBytes(existing.toPath()), StandardCharsets.UTF_8));
		assertTrue(new File(out, "build.xml").isFile());
		String log = pane.getText();
		assertTrue(log, log.contains("Saving build.xml"));
		assertFalse(log, log.contains("Saving Customer.java"));
	}
}
