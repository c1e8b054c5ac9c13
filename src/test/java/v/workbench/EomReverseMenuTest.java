package v.workbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
 * the chosen .eomodeld folder come into the model as classes and tables; Tools, Hibernate,
 * Wizards... ("e9") runs the ORM wizard chosen.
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
		Files.write(new File(eomodel, "Order.plist").toPath(), ("{\n name = Order;\n className = Order;\n externalName = ORDERS;\n"
				+ " attributes = (\n  {columnName = ID; externalType = INTEGER; name = id; valueClassName = NSNumber; }\n );\n"
				+ " primaryKeyAttributes = (id);\n}\n").getBytes(StandardCharsets.UTF_8));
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
		// the new class diagram stays in the project, its classes placed apart
		app.diagram.Diagram3 diagrams = project.getDiagramModel().getDiagramsOfType("ClassDiagram");
		assertEquals("the class diagram", 1, diagrams.size());
		app.diagram.DiagramElement customer = diagrams.get(0).findElement(project.findClass("Customer"));
		app.diagram.DiagramElement order = diagrams.get(0).findElement(project.findClass("Order"));
		assertFalse("placed apart", new java.awt.Rectangle(customer.getX(), customer.getY(), customer.getWidth(), customer.getHeight())
				.intersects(order.getX(), order.getY(), order.getWidth(), order.getHeight()));
	}

	/**
	 * Synchronize to Entity Relationship Diagram, chosen among the ORM wizards, gives the
	 * persistable class its table once the user agrees to the synchronization's questions.
	 */
	@Test
	public void ormWizardGivesAPersistableClassItsTable() throws Exception {
		System.setProperty("app.user.home", home.getRoot().getPath());
		if (WorkbenchStarter.getWindow() == null) {
			WorkbenchStarter.start(new String[0]);
		}
		WorkbenchActions actions = WorkbenchStarter.getActions();
		Gui.edt(() -> {
			actions.getItem("a1").activate();
			app.model.ModelRepository2 repository = actions.getProject().getRepository();
			app.model.ModelElement3 order = repository.createElement("Class", "Order");
			((app.model.StereotypeProperty) order.getModelPropertyByName("stereotypes")).addStereotype("ORM Persistable", repository);
			order.createChild("Attribute", "number").setModelPropertyAsString("type", "int");
		});
		SwingUtilities.invokeLater(() -> actions.getItem("e9").activate());
		JDialog wizards = Gui.showing();
		Gui.edt(() -> Gui.find(wizards, javax.swing.JComboBox.class).setSelectedItem("Synchronize to Entity Relationship Diagram"));
		Gui.press(wizards, "OK");
		for (int i = 0; i < 100 && table(actions.getProject(), "Order") == null; i++) {
			for (java.awt.Window w : java.awt.Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing() && w != wizards) {
					Gui.press(w, Gui.findAll(w, javax.swing.JButton.class).stream().anyMatch(b -> "Yes".equals(b.getText())) ? "Yes" : "OK");
				}
			}
			Thread.sleep(100);
		}
		assertNotNull("the class's table", table(actions.getProject(), "Order"));
		// the wizard's last message may still show: answer it, so later tests find their own dialogs
		for (int i = 0; i < 20; i++, Thread.sleep(100)) {
			for (java.awt.Window w : java.awt.Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing()) {
					Gui.edt(w::dispose);
				}
			}
		}
	}

	private static app.model.ModelElement3 table(Project2 project) {
		return table(project, "CUSTOMER");
	}

	private static app.model.ModelElement3 table(Project2 project, String name) {
		for (app.model.ModelElement3 table : project.getElements().findElementsOfType("DBTable")) {
			if (name.equals(table.getName())) {
				return table;
			}
		}
		return null;
	}
}
