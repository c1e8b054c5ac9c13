package v.workbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.AfterClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.diagram.Diagram2;
import app.model.Column;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.StereotypeProperty;

/**
 * Tools, Hibernate, Synchronize to Entity Relationship Diagram ("e14") in the workbench, of a
 * persistable class shown on a class diagram: the entity relationship diagram opens, showing the
 * class's table.
 */
public class SynchronizeToErdMenuTest {

	@ClassRule
	public static TemporaryFolder home = new TemporaryFolder();

	@AfterClass
	public static void clearHome() {
		System.clearProperty("app.user.home");
	}

	@Test
	public void synchronizationOpensTheErDiagramWithTheTable() throws Exception {
		System.setProperty("app.user.home", home.getRoot().getPath());
		if (WorkbenchStarter.getWindow() == null) {
			WorkbenchStarter.start(new String[0]);
		}
		WorkbenchActions actions = WorkbenchStarter.getActions();
		SwingUtilities.invokeAndWait(() -> {
			actions.getItem("a1").activate();
			actions.getItem("a3").activate();
			Diagram2 diagram = actions.getActiveView().getDiagram();
			ModelRepository2 repository = diagram.getProject().getRepository();
			ModelElement3 order = repository.createElement("Class", "Order");
			((StereotypeProperty) order.getModelPropertyByName("stereotypes")).addStereotype("ORM Persistable", repository);
			order.createChild("Attribute", "number").setModelPropertyAsString("type", "int");
			diagram.createShape("Class").setModelElement(order);
		});

		// the synchronization asks to go on: the user agrees
		Timer agree = new Timer(200, e -> {
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isShowing()) {
					pressOk((JDialog) window);
				}
			}
		});
		agree.start();
		List<String> shown = new ArrayList<>();
		try {
			SwingUtilities.invokeAndWait(() -> actions.getItem("e14").activate());
			SwingUtilities.invokeAndWait(() -> {
				Diagram2 open = actions.getActiveView().getDiagram();
				shown.add(open.getType());
				for (int i = 0; i < open.getElementCount(); i++) {
					shown.add(open.getElementAt(i).getShapeType() + " " + open.getElementAt(i).getModelElement().getName());
				}
			});
		} finally {
			agree.stop();
		}
		assertEquals("[ERDiagram, DBTable Order]", shown.toString());
	}

	/**
	 * Synchronize to Class Diagram ("e13") of an entity relationship diagram of two tables joined by
	 * a foreign key, both drawn in the workbench: the class diagram opens with a class of each
	 * table, its attributes typed from the columns, and the key's association from one Customer to
	 * many Orders; the referencing table's columns stay out of the referenced table's class.
	 */
	@Test
	public void synchronizationOpensTheClassDiagramWithTheClasses() throws Exception {
		System.setProperty("app.user.home", home.getRoot().getPath());
		if (WorkbenchStarter.getWindow() == null) {
			WorkbenchStarter.start(new String[0]);
		}
		WorkbenchActions actions = WorkbenchStarter.getActions();
		SwingUtilities.invokeAndWait(() -> {
			actions.getItem("a1").activate();
			actions.getItem("a16").activate();
			DiagramView view = actions.getActiveView();
			ModelElement3 customer = actions.addShape(view, "DBTable", "Entity");
			ModelElement3 orders = actions.addShape(view, "DBTable", "Entity");
			customer.setName("Customer");
			orders.setName("Orders");
			Column id = (Column) customer.createChild("DBColumn", "id");
			id.setModelPropertyAsInt("type", java.sql.Types.INTEGER);
			id.setPrimaryKey(true);
			customer.createChild("DBColumn", "name").setModelPropertyAsInt("type", java.sql.Types.VARCHAR);
			Column number = (Column) orders.createChild("DBColumn", "number");
			number.setModelPropertyAsInt("type", java.sql.Types.INTEGER);
			number.setPrimaryKey(true);
			view.getDiagram().getSelectionModel().setSelected(view.getDiagram().getShapes());
			actions.addConnector(view, "DBForeignKey");
		});

		List<String> shown = new ArrayList<>();
		Timer agree = new Timer(200, e -> {
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isShowing()) {
					pressOk((JDialog) window);
				}
			}
		});
		agree.start();
		try {
			SwingUtilities.invokeAndWait(() -> actions.getItem("e13").activate());
			SwingUtilities.invokeAndWait(() -> {
				Diagram2 open = actions.getActiveView().getDiagram();
				shown.add(open.getType());
				for (int i = 0; i < open.getElementCount(); i++) {
					ModelElement3 element = open.getElementAt(i).getModelElement();
					StringBuilder text = new StringBuilder(open.getElementAt(i).getShapeType() + " " + element.getName());
					if (element instanceof v.model.Association2) {
						for (app.model.RelationshipEnd2 end : new app.model.RelationshipEnd2[] { ((v.model.Association2) element).getFrom(), ((v.model.Association2) element).getTo() }) {
							text.append(" ").append(end.getClassifier().getName()).append(":").append(end.getModelPropertyAsStringSelection("multiplicity"));
						}
					}
					for (Object child : element.toChildrenArray()) {
						text.append(" ").append(((ModelElement3) child).getName()).append(":").append(((ModelElement3) child).getModelPropertyAsString("type"));
					}
					shown.add(text.toString());
				}
			});
		} finally {
			agree.stop();
		}
		assertEquals("ClassDiagram", shown.get(0));
		assertTrue(shown.toString(), shown.contains("Class Customer id:int name:String") && shown.contains("Class Orders number:int Customerid:int")
				&& shown.contains("Association null Customer:1 Orders:0..* customer:null orders:null"));
	}

	/**
	 * Synchronize to Entity Relationship Diagram ("e14") of a class diagram, after the project's
	 * entity relationship diagram was deleted, makes a new one, showing the class's table.
	 */
	@Test
	public void synchronizationAfterTheErDiagramWasDeletedMakesANewOne() throws Exception {
		System.setProperty("app.user.home", home.getRoot().getPath());
		if (WorkbenchStarter.getWindow() == null) {
			WorkbenchStarter.start(new String[0]);
		}
		WorkbenchActions actions = WorkbenchStarter.getActions();
		List<Diagram2> deleted = new ArrayList<>();
		List<String> shown = new ArrayList<>();
		Timer agree = new Timer(200, e -> {
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isShowing()) {
					pressOk((JDialog) window);
				}
			}
		});
		agree.start();
		try {
			SwingUtilities.invokeAndWait(() -> {
				actions.getItem("a1").activate();
				actions.getItem("a16").activate();
				deleted.add(actions.getActiveView().getDiagram());
				actions.getDiagramHandler().deleteElements(new Diagram2[] { deleted.get(0) });
				actions.getItem("a3").activate();
				Diagram2 diagram = actions.getActiveView().getDiagram();
				ModelRepository2 repository = diagram.getProject().getRepository();
				ModelElement3 order = repository.createElement("Class", "Order");
				((StereotypeProperty) order.getModelPropertyByName("stereotypes")).addStereotype("ORM Persistable", repository);
				diagram.createShape("Class").setModelElement(order);
			});
			SwingUtilities.invokeAndWait(() -> actions.getItem("e14").activate());
			SwingUtilities.invokeAndWait(() -> {
				Diagram2 open = actions.getActiveView().getDiagram();
				shown.add(open.getType() + " " + (open == deleted.get(0) ? "deleted" : "new"));
				for (int i = 0; i < open.getElementCount(); i++) {
					shown.add(open.getElementAt(i).getShapeType() + " " + open.getElementAt(i).getModelElement().getName());
				}
			});
		} finally {
			agree.stop();
		}
		assertEquals("[ERDiagram new, DBTable Order]", shown.toString());
	}

	private static boolean pressOk(Container container) {
		for (Component component : container.getComponents()) {
			if (component instanceof JButton && ("OK".equals(((JButton) component).getText())
					|| "Yes".equals(((JButton) component).getText()))) {
				((JButton) component).doClick();
				return true;
			}
			if (component instanceof Container && pressOk((Container) component)) {
				return true;
			}
		}
		return false;
	}
}
