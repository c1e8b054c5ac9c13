package v.workbench;

import static org.junit.Assert.assertNotNull;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.dialog.Gui;
import app.project.Project2;

/**
 * Tools, Database, Reverse Enterprise Object Framework ("e36") in the workbench: the entities of
 * the chosen .eomodeld folder come into the model as classes and tables.
 */
public class EomReverseMenuTest {

	@ClassRule
	public static TemporaryFolder home = new TemporaryFolder();

	@AfterClass
	public static void close() {
		System.clearProperty("app.user.home");
	}

	@Test
	public void eomodelEntitiesBecomeClassesAndTables() throws Exception {
		System.setProperty("app.user.home", home.getRoot().getPath());
		if (WorkbenchStarter.getWindow() == null) {
			WorkbenchStarter.start(new String[0]);
		}
		File eomodel = home.newFolder("shop.eomodeld");
		Files.write(new File(eomodel, "Customer.plist").toPath(), ("{\n name = Customer;\n className = Customer;\n externalName = CUSTOMER;\n"
				+ " attributes = (\n  {columnName = ID; externalType = INTEGER; name = id; valueClassName = NSNumber; },\n"
				+ "  {columnName = NAME; externalType = VARCHAR; name = name; valueClassName = NSString; width = 40; allowsNull = Y; }\n );\n"
				+ " primaryKeyAttributes = (id);\n classProperties = (name);\n}\n").getBytes(StandardCharsets.UTF_8));
		Gui.edt(() -> WorkbenchStarter.getActions().getItem("a1").activate());
		SwingUtilities.invokeLater(() -> WorkbenchStarter.getActions().getItem("e36").activate());
		JDialog dialog = Gui.showing();
		Gui.edt(() -> {
			JFileChooser chooser = Gui.find(dialog, JFileChooser.class);
			chooser.setSelectedFile(eomodel);
			chooser.approveSelection();
		});
		Project2 project = WorkbenchStarter.getActions().getProject();
		for (int i = 0; i < 100 && table(project) == null; i++) {
			Thread.sleep(100);
		}
		Gui.edt(() -> { });
		assertNotNull("the entity's class", project.findClass("Customer"));
		assertNotNull("the entity's table", table(project));
	}

	private static app.model.ModelElement3 table(Project2 project) {
		for (app.model.ModelElement3 table : project.getElements().findElementsOfType("DBTable")) {
			if ("CUSTOMER".equals(table.getName())) {
				return table;
			}
		}
		return null;
	}
}
