package cli.command;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.model.ModelElement3;
import app.project.Project2;

/** The command line generates the class it is given, with its package and superclass, by the generator its -lang names. */
public class ProjectGenerateCommandTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void namedClassIsGeneratedWithTheLanguageGivenInAnyCase() throws Exception {
		final Project2 project = new Project2();
		ModelElement3 root = project.getRepository().createElement("Model", "root");
		ModelElement3 shop = root.createChild("Package", "shop");
		app.model.Relationship2 generalization = (app.model.Relationship2) project.getRepository().createElement("Generalization");
		generalization.setSupertype((app.model.Classifier) shop.createChild("Class", "Party"));
		generalization.setSubtype((app.model.Classifier) shop.createChild("Class", "Customer"));
		root.createChild("Package", "billing").createChild("Class", "Invoice");
		ProjectGenerateCommand command = new ProjectGenerateCommand() {
			@Override
			protected Project2 loadProject(Properties options) {
				return project;
			}
		};
		File out = new File(folder.getRoot(), "out");
		String[] args = { "-project", "shop.vpp", "-lang", "jAvA", "-class", "root.shop.Customer", "-out", out.getPath(), "-template",
				"src/main/resources/sde/instantgenerator/java" };

		assertTrue(command.accepts(args));
		assertFalse(command.accepts(new String[] { "-lang", "Cobol" }));
		command.execute(args);

		String code = new String(Files.readAllBytes(new File(out, "shop/Customer.java").toPath()), StandardCharsets.UTF_8);
		assertTrue(code, code.startsWith("package shop;\n\npublic class Customer extends Party {"));
		assertFalse(new File(out, "billing").exists());
	}
}
