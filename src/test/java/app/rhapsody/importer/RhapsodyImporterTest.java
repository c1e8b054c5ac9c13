package app.rhapsody.importer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Iterator;
import java.util.concurrent.FutureTask;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import org.junit.Test;

import app.dialog.Gui;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.project.Project2;
import app.task.BackgroundTask;

public class RhapsodyImporterTest {

	private static final String HEADER = "I-Logix-RPY-Archive version 8.0.5 C++ 3050501\n";

	private static final String PROJECT = HEADER
			+ "{ IProject \n"
			+ "\t- _id = GUID 0a000000-0000-0000-0000-000000000001;\n"
			+ "\t- _name = \"Shop\";\n"
			+ "\t- _defaultSubsystem = { ISubsystemHandle \n"
			+ "\t\t- _m2Class = \"ISubsystem\";\n"
			+ "\t\t- _filename = \"Default.sbs\";\n"
			+ "\t\t- _id = GUID 0a000000-0000-0000-0000-000000000002;\n"
			+ "\t}\n"
			+ "}\n";

	private static final String SUBSYSTEM = HEADER
			+ "{ ISubsystem \n"
			+ "\t- _id = GUID 0a000000-0000-0000-0000-000000000003;\n"
			+ "\t- _name = \"orders\";\n"
			+ "\t- Classes = { IRPYRawContainer \n"
			+ "\t\t- size = 2;\n"
			+ "\t\t- value = \n"
			+ "\t\t{ IClass \n"
			+ "\t\t\t- _id = GUID 0a000000-0000-0000-0000-000000000004;\n"
			+ "\t\t\t- _name = \"Order\";\n"
			+ "\t\t\t- Attrs = { IRPYRawContainer \n"
			+ "\t\t\t\t- size = 1;\n"
			+ "\t\t\t\t- value = \n"
			+ "\t\t\t\t{ IAttribute \n"
			+ "\t\t\t\t\t- _id = GUID 0a000000-0000-0000-0000-000000000005;\n"
			+ "\t\t\t\t\t- _name = \"total\";\n"
			+ "\t\t\t\t\t- _defaultValue = \"0\";\n"
			+ "\t\t\t\t}\n"
			+ "\t\t\t}\n"
			+ "\t\t}\n"
			+ "\t\t{ IClass \n"
			+ "\t\t\t- _id = GUID 0a000000-0000-0000-0000-000000000006;\n"
			+ "\t\t\t- _name = \"Customer\";\n"
			+ "\t\t}\n"
			+ "\t}\n"
			+ "}\n";

	/** A project of one package holding two classes, one with an attribute, comes in as model elements. */
	@Test
	public void importsThePackagesClassesAndAttributes() throws Exception {
		ModelRegistry.getInstance().initialize();
		File dir = Files.createTempDirectory("rhapsody").toFile();
		File file = new File(dir, "Shop.rpy");
		Files.write(file.toPath(), PROJECT.getBytes(StandardCharsets.UTF_8));
		File folder = new File(dir, "Shop_rpy");
		folder.mkdir();
		Files.write(new File(folder, "orders.sbs").toPath(), SUBSYSTEM.getBytes(StandardCharsets.UTF_8));
		Project2 project = new Project2();

		FutureTask<Void> run = Gui.start(() -> {
			RhapsodyImporter.runImport(project, file, new JPanel(), null, new BackgroundTask() {
			});
			return null;
		});
		JDialog log = Gui.showing();
		String text = Gui.find(log, JTextArea.class).getText();
		Gui.press(log, "OK");
		run.get();

		ModelElement3 order = find(project, "Order");
		assertNotNull(text, order);
		assertEquals("Class", order.getModelType());
		assertEquals("orders", ((ModelElement3) order.getParent()).getName());
		ModelElement3 total = find(project, "total");
		assertNotNull(text, total);
		assertTrue(total.getParent() == order);
		assertNotNull(find(project, "Customer"));
	}

	private static ModelElement3 find(Project2 project, String name) {
		for (Iterator it = project.getRepository().elementIterator(); it.hasNext();) {
			ModelElement3 e = (ModelElement3) it.next();
			if (name.equals(e.getName()))
				return e;
		}
		return null;
	}
}
