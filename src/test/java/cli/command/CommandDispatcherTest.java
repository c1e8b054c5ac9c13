package cli.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.model.ModelElement3;
import app.project.Project2;

/**
 * The command line (app2.RY) hands its arguments to the dispatcher, whose project command generates
 * code. A project file holds no model yet, so the command is handed the project in memory.
 */
public class CommandDispatcherTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final CommandDispatcher dispatcher = CommandDispatcher.getInstance();
	private final Project2 project = new Project2();
	private final ProjectGenerateCommand command = new ProjectGenerateCommand() {
		protected Project2 loadProject(Properties options) {
			return project;
		}
	};

	@Before
	public void handTheProjectToTheCommand() {
		ModelElement3 shop = project.getRepository().createElement("Model", "root").createChild("Package", "shop");
		shop.createChild("Class", "Customer").createChild("Attribute", "name").setModelPropertyAsString("type", "String");
		shop.createChild("Class", "Order").createChild("Attribute", "total").setModelPropertyAsString("type", "double");
		for (CommandHandler handler : dispatcher.getCommands()) {
			dispatcher.removeCommand(handler);
		}
		dispatcher.addCommand(command);
	}

	@After
	public void restoreTheCommands() {
		dispatcher.removeCommand(command);
		dispatcher.registerDefaults();
	}

	private String[] args(String language, File out) {
		return new String[] { "-project", "Shop.vpp", "-lang", language, "-package", "root.shop", "-out", out.getPath(),
				"-template", "src/main/resources/sde/instantgenerator/java" };
	}

	@Test
	public void writesAJavaFileForEachClassOfThePackage() throws Exception {
		File out = new File(folder.getRoot(), "out");
		dispatcher.dispatch(args("Java", out));

		String customer = new String(Files.readAllBytes(new File(out, "shop/Customer.java").toPath()), StandardCharsets.UTF_8);
		assertEquals("package shop;\n\npublic class Customer {\n\tprivate String name;\n}", customer.trim());
		String order = new String(Files.readAllBytes(new File(out, "shop/Order.java").toPath()), StandardCharsets.UTF_8);
		assertTrue(order, order.contains("double total;"));
		assertTrue(new File(out, "build.xml").isFile());
	}

	@Test
	public void aLanguageNoGeneratorNamesRunsNoCommand() {
		File out = new File(folder.getRoot(), "out");
		dispatcher.dispatch(args("Jav", out));
		assertFalse(out.exists());
	}
}
