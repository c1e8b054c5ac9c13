package v.workbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.swing.SwingUtilities;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.diagram.Diagram2;
import app.model.ModelElement3;

public class InstantReverseTest {

	@ClassRule
	public static TemporaryFolder home = new TemporaryFolder();

	/**
	 * Code, Instant Reverse ("e97"): the project's Java code engine reverses a source folder into
	 * classes with their members, a superclass and a field of a class type as a generalization and an
	 * association, and a new class diagram, named and laid out, shows each class it brought in.
	 */
	@Test
	public void instantReverseBringsTheFoldersClassesOntoANewDiagram() throws Exception {
		System.setProperty("app.user.home", home.getRoot().getPath());
		if (WorkbenchStarter.getWindow() == null) {
			WorkbenchStarter.start(new String[0]);
		}
		final WorkbenchActions actions = WorkbenchStarter.getActions();
		File src = home.newFolder("src");
		File geo = new File(src, "geo");
		geo.mkdir();
		Files.write(new File(geo, "Point.java").toPath(), "package geo;\npublic class Point {\n private int x;\n public void move(int dx) {}\n}\n".getBytes());
		Files.write(new File(geo, "Line.java").toPath(), "package geo;\npublic class Line extends Figure {\n private Point from;\n}\n".getBytes());
		Files.write(new File(geo, "Figure.java").toPath(), "package geo;\npublic class Figure {\n}\n".getBytes());
		final Diagram2[] diagram = new Diagram2[1];
		SwingUtilities.invokeAndWait(() -> {
			actions.save(new File(home.getRoot(), "reverse.vpp"));
			diagram[0] = actions.instantReverse(src);
		});

		ModelElement3 point = actions.getProject().findClass("Point");
		assertNotNull(point);
		assertEquals("int", point.getChildByName("Attribute", "x").getModelPropertyAsString("type"));
		assertNotNull(point.getChildByName("Operation", "move"));
		assertNotNull(diagram[0].getName());
		Object pointShape = diagram[0].findDiagramElement(point).getBounds();
		assertNotEquals(pointShape, diagram[0].findDiagramElement(actions.getProject().findClass("Line")).getBounds());
		// Line's superclass in the same package and its Point field come in as a generalization and an association
		StringBuilder relationships = new StringBuilder();
		for (app.model.Relationship2 relationship : ((app.model.Classifier) actions.getProject().findClass("Line")).toToRelationshipArray()) {
			relationships.append(relationship.getModelType()).append(' ').append(relationship.getFromModelElement().getName()).append(", ");
		}
		for (app.model.Relationship2 relationship : ((app.model.Classifier) actions.getProject().findClass("Line")).toFromRelationshipArray()) {
			relationships.append(relationship.getModelType()).append(' ').append(relationship.getToModelElement().getName()).append(", ");
		}
		assertEquals("Generalization Figure, Association Point, ", relationships.toString());
	}

	/**
	 * Code, Instant Reverse ("e97") of a folder that holds no Java source, after a reverse of a class
	 * whose diagram opened, says that it read no class and makes no diagram.
	 */
	@Test
	public void instantReverseOfAFolderWithoutSourceSaysSo() throws Exception {
		System.setProperty("app.user.home", home.getRoot().getPath());
		if (WorkbenchStarter.getWindow() == null) {
			WorkbenchStarter.start(new String[0]);
		}
		final WorkbenchActions actions = WorkbenchStarter.getActions();
		File empty = home.newFolder("none", "empty");
		final Diagram2[] diagram = { null };
		final boolean[] done = { false };
		File one = home.newFolder("none", "one");
		Files.write(new File(one, "Cat.java").toPath(), "public class Cat {\n}\n".getBytes());
		SwingUtilities.invokeAndWait(() -> {
			actions.save(new File(empty.getParentFile(), "empty.vpp"));
			assertEquals(actions.instantReverse(one), actions.getActiveView().getDiagram());
		});
		SwingUtilities.invokeLater(() -> {
			diagram[0] = actions.instantReverse(empty);
			done[0] = true;
		});
		javax.swing.JOptionPane message = null;
		for (int i = 0; i < 100 && message == null; i++) {
			Thread.sleep(100);
			for (java.awt.Window window : java.awt.Window.getWindows()) {
				java.awt.Component found = window.isShowing() && window instanceof javax.swing.JDialog
						? app.dialog.Gui.find(((javax.swing.JDialog) window).getRootPane(), javax.swing.JOptionPane.class) : null;
				message = found != null ? (javax.swing.JOptionPane) found : message;
			}
		}
		assertNotNull(message);
		assertEquals("0 class(es) is reversed as Java source code", message.getMessage());
		final javax.swing.JOptionPane shown = message;
		SwingUtilities.invokeAndWait(() -> shown.setValue(javax.swing.JOptionPane.OK_OPTION));
		for (int i = 0; i < 50 && !done[0]; i++) {
			Thread.sleep(100);
		}
		assertTrue(done[0]);
		assertNull(diagram[0]);
	}

	/** Tools, Code Engineering, Instant Reverse ("e7") lists the workbench's instant reverse of a Java source folder ("e97"). */
	@Test
	public void theInstantReverseMenuListsTheWorkbenchsInstantReverse() throws Exception {
		System.setProperty("app.user.home", home.getRoot().getPath());
		if (WorkbenchStarter.getWindow() == null) {
			WorkbenchStarter.start(new String[0]);
		}
		final WorkbenchActions actions = WorkbenchStarter.getActions();
		SwingUtilities.invokeAndWait(() -> {
			actions.getItem("a1").activate();
			javax.swing.JMenuBar bar = app.dialog.Gui.find(WorkbenchStarter.getWindow().getRootPane(), javax.swing.JMenuBar.class);
			javax.swing.JMenu menu = null;
			for (int i = 0; i < bar.getMenuCount(); i++) {
				menu = "Tools".equals(bar.getMenu(i).getText()) ? bar.getMenu(i) : menu;
			}
			java.util.List<javax.swing.JMenu> path = new java.util.ArrayList<javax.swing.JMenu>();
			for (String name : new String[] { "Code Engineering", "Instant Reverse", null }) {
				menu.setSelected(true);
				path.add(menu);
				for (java.awt.Component item : menu.getMenuComponents()) {
					menu = item instanceof javax.swing.JMenu && ((javax.swing.JMenu) item).getText().equals(name) ? (javax.swing.JMenu) item : menu;
				}
			}
			java.awt.Component[] items = menu.getMenuComponents();
			assertEquals(1, items.length);
			assertEquals("Instant Reverse...", ((javax.swing.JMenuItem) items[0]).getText());
			assertEquals(actions.getItem("e97"), ((app.menu6.ActionItem) items[0]).getItemModel());
			for (javax.swing.JMenu shown : path) {
				shown.setSelected(false);
			}
		});
	}
}
