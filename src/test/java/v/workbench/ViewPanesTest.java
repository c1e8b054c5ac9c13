package v.workbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.image.BufferedImage;
import java.util.Iterator;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTree;
import javax.swing.MenuElement;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.browser3.ClassBrowser;
import app.diagram.file.ProjectViews;
import app.dependents.FileOpener;
import app.diagram.Diagram2;
import app.diagram.SettingElement;
import app.diagram11.MainWindow;
import app.dialog.Gui;
import app.preview.PreviewPanel2;

public class ViewPanesTest {

	@ClassRule
	public static TemporaryFolder home = new TemporaryFolder();

	private static MainWindow start() throws Exception {
		System.setProperty("app.user.home", home.getRoot().getPath());
		if (WorkbenchStarter.getWindow() == null) {
			WorkbenchStarter.start(new String[0]);
		}
		return WorkbenchStarter.getWindow();
	}

	/**
	 * View, Panes lists the Class Repository, Preview and Stencil panes; the class repository lists
	 * the class of the project's diagram, the preview draws the active diagram (its class's fill),
	 * and Full Screen shows unticked while the window is not full screen.
	 */
	@Test
	public void panesShowTheOpenProject() throws Exception {
		MainWindow window = start();
		WorkbenchActions actions = WorkbenchStarter.getActions();
		Gui.edt(() -> {
			actions.getItem("a1").activate();
			actions.newClassDiagram();
			actions.run("Class");
			String name = actions.getActiveView().getDiagram().getShapes()[0].getModelElement().getName();
			JMenuBar bar = menuBar(window.getRootPane());
			for (String pane : new String[] { "Class Repository", "Preview", "Stencil Pane" }) {
				findItem(bar, pane).doClick();
				assertFalse(pane, window.getDockingManager().getFrame(pane).isHidden());
			}
			ClassBrowser classes = find(window, ClassBrowser.class);
			classes.expandRow(0);
			assertEquals(name, ((app.evneren.BaseTreeNode) classes.getPathForRow(1).getLastPathComponent()).getDisplayName());
			PreviewPanel2 preview = find(window, PreviewPanel2.class);
			preview.setSize(300, 200);
			BufferedImage image = new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB);
			preview.paint(image.getGraphics());
			assertTrue(contains(image, 0xFFFFDC));
			assertEquals(Boolean.FALSE, ((ui.model.PreferenceItem) actions.getItem("d12")).getValue());
			assertFalse(findItem(bar, "Full Screen").isSelected());
		});
	}

	/** A double click on a class in the Class Repository opens the class's specification. */
	@Test
	public void theClassRepositoryOpensAClass() throws Exception {
		MainWindow window = start();
		WorkbenchActions actions = WorkbenchStarter.getActions();
		String[] name = new String[1];
		Gui.edt(() -> {
			actions.getItem("a1").activate();
			actions.newClassDiagram();
			actions.run("Class");
			name[0] = actions.getActiveView().getDiagram().getShapes()[0].getModelElement().getName();
			if (window.getDockingManager().getFrame("Class Repository").isHidden()) {
				findItem(menuBar(window.getRootPane()), "Class Repository").doClick();
			}
		});
		ClassBrowser classes = find(window, ClassBrowser.class);
		javax.swing.SwingUtilities.invokeLater(() -> {
			classes.expandRow(0);
			java.awt.Rectangle row = classes.getRowBounds(1);
			classes.dispatchEvent(new java.awt.event.MouseEvent(classes, java.awt.event.MouseEvent.MOUSE_PRESSED, 0,
					java.awt.event.InputEvent.BUTTON1_DOWN_MASK, row.x + 2, row.y + 2, 1, false, java.awt.event.MouseEvent.BUTTON1));
			classes.setSelectionRow(1);
			classes.dispatchEvent(new java.awt.event.MouseEvent(classes, java.awt.event.MouseEvent.MOUSE_CLICKED, 0,
					java.awt.event.InputEvent.BUTTON1_MASK, row.x + 2, row.y + 2, 2, false, java.awt.event.MouseEvent.BUTTON1));
		});
		javax.swing.JDialog specification = Gui.showing();
		assertEquals("Class Specification", specification.getTitle());
		boolean named = false;
		for (javax.swing.JTextField field : Gui.findAll(specification, javax.swing.JTextField.class)) {
			named |= name[0].equals(field.getText());
		}
		assertTrue(named);
		Gui.closeBox(specification);
	}

	/**
	 * The class specification that the model tree opens adds an attribute on its Attributes page:
	 * once OK applies it, the class holds it and its shape shows it.
	 */
	@Test
	public void theClassSpecificationAddsAnAttribute() throws Exception {
		start();
		WorkbenchActions actions = WorkbenchStarter.getActions();
		app.diagram.MemoryShape[] shape = new app.diagram.MemoryShape[1];
		Gui.edt(() -> {
			actions.getItem("a1").activate();
			actions.newClassDiagram();
			actions.run("Class");
			shape[0] = (app.diagram.MemoryShape) actions.getActiveView().getDiagram().getShapes()[0];
			actions.run("Attribute");
		});
		javax.swing.SwingUtilities.invokeLater(() -> actions.openSpecification(shape[0].getModelElement()));
		javax.swing.JDialog specification = Gui.showing();
		javax.swing.JTabbedPane pages = Gui.find(specification, javax.swing.JTabbedPane.class);
		Gui.edt(() -> pages.setSelectedIndex(pages.indexOfTab("Attributes")));
		Gui.press(specification, "Add...");
		Gui.edt(() -> ((javax.swing.JTextField) Gui.find((Container) pages.getSelectedComponent(), javax.swing.JTable.class).getEditorComponent()).setText("total"));
		Gui.press(specification, "OK");
		Gui.edt(() -> assertEquals(java.util.Arrays.asList("-attribute1", "-total"), java.util.Arrays.asList(shape[0].memberRows("Attribute"))));
	}

	/** A name typed on General and an attribute added on Attributes survive tab changes, and OK applies both. */
	@Test
	public void theClassSpecificationKeepsEditsAcrossTabs() throws Exception {
		start();
		WorkbenchActions actions = WorkbenchStarter.getActions();
		app.diagram.MemoryShape[] shape = new app.diagram.MemoryShape[1];
		Gui.edt(() -> {
			actions.getItem("a1").activate();
			actions.newClassDiagram();
			actions.run("Class");
			shape[0] = (app.diagram.MemoryShape) actions.getActiveView().getDiagram().getShapes()[0];
		});
		javax.swing.SwingUtilities.invokeLater(() -> actions.openSpecification(shape[0].getModelElement()));
		javax.swing.JDialog specification = Gui.showing();
		javax.swing.JTabbedPane pages = Gui.find(specification, javax.swing.JTabbedPane.class);
		Gui.edt(() -> Gui.find(specification, javax.swing.JTextField.class).setText("Order"));
		Gui.edt(() -> pages.setSelectedIndex(pages.indexOfTab("Attributes")));
		Gui.press(specification, "Add...");
		Gui.edt(() -> {
			javax.swing.JTable table = Gui.find((Container) pages.getSelectedComponent(), javax.swing.JTable.class);
			((javax.swing.JTextField) table.getEditorComponent()).setText("total");
			table.getCellEditor().stopCellEditing();
			pages.setSelectedIndex(pages.indexOfTab("Operations"));
			pages.setSelectedIndex(pages.indexOfTab("General"));
			pages.setSelectedIndex(pages.indexOfTab("Attributes"));
		});
		Gui.press(specification, "OK");
		Gui.edt(() -> {
			assertEquals("Order", shape[0].getModelElement().getName());
			assertEquals(java.util.Arrays.asList("-total"), java.util.Arrays.asList(shape[0].memberRows("Attribute")));
		});
	}

	/** A grid diagram opened before comes to the front when the diagram navigator opens it again. */
	@Test
	public void theNavigatorBringsAnOpenGridToTheFront() throws Exception {
		start();
		WorkbenchActions actions = WorkbenchStarter.getActions();
		Gui.edt(() -> {
			actions.getItem("a1").activate();
			actions.getItem("a34").activate();
			SettingElement grid = null;
			for (Iterator<?> it = actions.getProject().getDiagramModel().getDiagrams(); it.hasNext();) {
				Object diagram = it.next();
				grid = diagram instanceof SettingElement ? (SettingElement) diagram : grid;
			}
			JInternalFrame gridFrame = (JInternalFrame) javax.swing.SwingUtilities.getAncestorOfClass(JInternalFrame.class, actions.openGridDiagram(grid));
			Diagram2 classes = actions.newClassDiagram();
			JDesktopPane desktop = gridFrame.getDesktopPane();
			assertFalse(gridFrame.isSelected());
			FileOpener.openModel(grid, desktop);
			assertSame(gridFrame, desktop.getSelectedFrame());
			assertEquals(0, desktop.getPosition(gridFrame));
			assertNotNull(classes);
		});
	}

	/**
	 * Started from an IDE, the workbench's controller is the UML controller whose view provider the
	 * IDE's tool windows show: the Class Repository and Model Explorer list the open project's class,
	 * the Diagram Navigator its diagram.
	 */
	@Test
	public void theIdeToolWindowsShowTheBrowsersOfTheOpenProject() throws Exception {
		start();
		WorkbenchActions actions = WorkbenchStarter.getActions();
		Gui.edt(() -> {
			actions.getItem("a1").activate();
			Diagram2 diagram = actions.newClassDiagram();
			actions.run("Class");
			String name = actions.getActiveView().getDiagram().getShapes()[0].getModelElement().getName();
			if (app.view.SdeApplication.getInstance() == null) {
				app.view.SdeApplication.init(app.view.SdeCharCodes.KEY_TERTIARY);
			}
			app.view.SdeApplication.getInstance().setUmlController((app.view.DiagramController) app.menu3.ActiveContext.getInstance().getProject());
			ProjectViews views = new ProjectViews();
			assertEquals(java.util.Arrays.asList("root (Untitled)*", name), rows(views, ProjectViews.CLASS_REPOSITORY));
			assertEquals(java.util.Arrays.asList("root (Untitled)*", "Data Types", name), rows(views, ProjectViews.MODEL_EXPLORER));
			JTree navigator = find(views.getComponent(ProjectViews.DIAGRAM_NAVIGATOR), JTree.class);
			navigator.expandRow(1);
			assertSame(diagram, ((app.diagram.tree.DiagramElementNode2) navigator.getPathForRow(2).getLastPathComponent()).getElement());
		});
	}

	/** The Model Explorer shows an association that has no name beside its class as "from -> to". */
	@Test
	public void theModelExplorerShowsAnUnnamedAssociationByItsEnds() throws Exception {
		start();
		WorkbenchActions actions = WorkbenchStarter.getActions();
		Gui.edt(() -> {
			actions.getItem("a1").activate();
			actions.newClassDiagram();
			actions.run("Class");
			actions.run("Class");
			DiagramView view = actions.getActiveView();
			app.diagram.DiagramElement[] shapes = view.getDiagram().getShapes();
			actions.rename(shapes[0].getModelElement(), "Order");
			actions.rename(shapes[1].getModelElement(), "Customer");
			view.select(shapes[0]);
			view.select(shapes[1]);
			actions.run("Association");
			actions.getProject().getRepository().createElement("Package", "shop").addChild(shapes[0].getModelElement());
			if (app.view.SdeApplication.getInstance() == null) {
				app.view.SdeApplication.init(app.view.SdeCharCodes.KEY_TERTIARY);
			}
			app.view.SdeApplication.getInstance().setUmlController((app.view.DiagramController) app.menu3.ActiveContext.getInstance().getProject());
			JTree explorer = find(new ProjectViews().getComponent(ProjectViews.MODEL_EXPLORER), JTree.class);
			assertTrue(allRows(explorer).toString(), allRows(explorer).contains("Order -> Customer"));
		});
	}

	/**
	 * The IDE's Logical View shows the open project under its name; its menu's Add View adds a
	 * folder that the tree then shows.
	 */
	@Test
	public void theIdeLogicalViewShowsTheProjectAndAddsAView() throws Exception {
		start();
		WorkbenchActions actions = WorkbenchStarter.getActions();
		app.logicalview.LogicalTree[] tree = new app.logicalview.LogicalTree[1];
		Gui.edt(() -> {
			actions.getItem("a1").activate();
			if (app.view.SdeApplication.getInstance() == null) {
				app.view.SdeApplication.init(app.view.SdeCharCodes.KEY_TERTIARY);
			}
			app.view.SdeApplication.getInstance().setUmlController((app.view.DiagramController) app.menu3.ActiveContext.getInstance().getProject());
			ProjectViews views = new ProjectViews();
			assertTrue(((app.view.EnablePanel) views.getComponent(ProjectViews.LOGICAL_VIEW)).isActive());
			javax.swing.JFrame frame = new javax.swing.JFrame();
			frame.add(views.getComponent(ProjectViews.LOGICAL_VIEW));
			frame.setSize(300, 300);
			frame.setVisible(true);
			tree[0] = find(frame.getContentPane(), app.logicalview.LogicalTree.class);
			assertEquals("Untitled", ((app.logicalview.ModelNode) tree[0].getPathForRow(0).getLastPathComponent()).getDisplayName());
			java.awt.Rectangle row = tree[0].getRowBounds(0);
			tree[0].dispatchEvent(new java.awt.event.MouseEvent(tree[0], java.awt.event.MouseEvent.MOUSE_PRESSED, 0,
					java.awt.event.InputEvent.BUTTON3_DOWN_MASK, row.x + 2, row.y + 2, 1, true, java.awt.event.MouseEvent.BUTTON3));
		});
		javax.swing.JPopupMenu menu = null;
		for (MenuElement shown : javax.swing.MenuSelectionManager.defaultManager().getSelectedPath()) {
			menu = shown instanceof javax.swing.JPopupMenu ? (javax.swing.JPopupMenu) shown : menu;
		}
		JMenuItem addView = findItem(menu, "Add View");
		javax.swing.SwingUtilities.invokeLater(() -> {
			javax.swing.MenuSelectionManager.defaultManager().clearSelectedPath();
			addView.doClick();
		});
		javax.swing.JDialog input = Gui.showing();
		Gui.edt(() -> Gui.find(input, javax.swing.JTextField.class).setText("Ordering"));
		Gui.press(input, "OK");
		Gui.edt(() -> {
			tree[0].expandRow(0);
			assertEquals("Ordering", ((app.logicalview.ModelNode) tree[0].getPathForRow(1).getLastPathComponent()).getDisplayName());
			javax.swing.SwingUtilities.getWindowAncestor(tree[0]).dispose();
		});
	}

	/**
	 * The IDE's Logical View, holding two class diagrams: a diagram's Project Publisher...
	 * publishes that diagram into the folder chosen, and not the other.
	 */
	@Test
	public void theLogicalViewsProjectPublisherPublishesTheDiagram() throws Exception {
		start();
		WorkbenchActions actions = WorkbenchStarter.getActions();
		javax.swing.JPopupMenu[] menu = new javax.swing.JPopupMenu[1];
		javax.swing.JFrame frame = new javax.swing.JFrame();
		Gui.edt(() -> {
			actions.getItem("a1").activate();
			for (String name : new String[] { "Orders", "Stock" }) {
				actions.getItem("a3").activate();
				actions.getActiveView().getDiagram().setName(name);
				actions.run(WorkbenchActions.CLASS);
				actions.getProject().getDiagramModel().getConnectorCache().add(actions.getActiveView().getDiagram());
			}
			if (app.view.SdeApplication.getInstance() == null) {
				app.view.SdeApplication.init(app.view.SdeCharCodes.KEY_TERTIARY);
			}
			app.view.SdeApplication.getInstance().setUmlController((app.view.DiagramController) app.menu3.ActiveContext.getInstance().getProject());
			frame.add(new ProjectViews().getComponent(ProjectViews.LOGICAL_VIEW));
			frame.setSize(300, 300);
			frame.setVisible(true);
			app.logicalview.LogicalTree tree = find(frame.getContentPane(), app.logicalview.LogicalTree.class);
			tree.expandRow(0);
			java.awt.Rectangle row = tree.getRowBounds(1);
			tree.dispatchEvent(new java.awt.event.MouseEvent(tree, java.awt.event.MouseEvent.MOUSE_PRESSED, 0,
					java.awt.event.InputEvent.BUTTON3_DOWN_MASK, row.x + 2, row.y + 2, 1, true, java.awt.event.MouseEvent.BUTTON3));
			for (MenuElement shown : javax.swing.MenuSelectionManager.defaultManager().getSelectedPath()) {
				menu[0] = shown instanceof javax.swing.JPopupMenu ? (javax.swing.JPopupMenu) shown : menu[0];
			}
			javax.swing.MenuSelectionManager.defaultManager().clearSelectedPath();
		});
		java.io.File out = home.newFolder("published");
		JMenuItem publish = findItem(menu[0], "Project Publisher...");
		IdeMenuCommandsTest.choose(out, () -> javax.swing.SwingUtilities.invokeLater(publish::doClick));
		StringBuilder pages = new StringBuilder();
		for (int i = 0; i < 300 && pages.indexOf("Class Diagram - Orders") < 0; i++) {
			Thread.sleep(100);
			pages.setLength(0);
			for (java.io.File page : new java.io.File(out, "content").listFiles() == null ? new java.io.File[0] : new java.io.File(out, "content").listFiles()) {
				pages.append(new String(java.nio.file.Files.readAllBytes(page.toPath()), "UTF-8"));
			}
		}
		Gui.edt(frame::dispose);
		assertTrue(pages.indexOf("Class Diagram - Orders") >= 0);
		assertFalse(pages.indexOf("Stock") >= 0);
	}

	/**
	 * A class made in a package through the model tree's New Model Element shows under the package
	 * in the Class Repository, whose package opens when expanded, and in the Logical View, also as
	 * the IDE's tool windows show them; neither lists it at the top too, nor once the project is
	 * saved and opened again. Deleted, it leaves the package's node, and comes back on undo.
	 */
	@Test
	public void aClassInAPackageShowsUnderItInTheBrowsers() throws Exception {
		MainWindow window = start();
		WorkbenchActions actions = WorkbenchStarter.getActions();
		app.settings2.OptionsRegistry.getInstance().getUiOptions().setOpenSpecAfterCreate(false);
		Gui.edt(() -> actions.getItem("a1").activate());
		createInDialog(null, "Package", "billing");
		createInDialog(actions.getProject().getRepository().findElement("Package", "billing"), "Class", "Invoice");
		JTree logical = find(window.getDockingManager().getFrame("Logical View"), JTree.class);
		Gui.edt(() -> {
			assertEquals(java.util.Arrays.asList("root (Untitled)*", "billing", "Invoice"), allRows(find(window, ClassBrowser.class)));
			assertEquals(java.util.Arrays.asList("root (Untitled)*", "Data Types", "billing", "Invoice"), allRows(logical));
			// the same in the IDE's tool windows
			if (app.view.SdeApplication.getInstance() == null) {
				app.view.SdeApplication.init(app.view.SdeCharCodes.KEY_TERTIARY);
			}
			app.view.SdeApplication.getInstance().setUmlController((app.view.DiagramController) app.menu3.ActiveContext.getInstance().getProject());
			ProjectViews views = new ProjectViews();
			assertEquals(java.util.Arrays.asList("root (Untitled)*", "billing", "Invoice"), allRows(find(views.getComponent(ProjectViews.CLASS_REPOSITORY), JTree.class)));
			assertEquals(java.util.Arrays.asList("root (Untitled)*", "Data Types", "billing", "Invoice"), allRows(find(views.getComponent(ProjectViews.MODEL_EXPLORER), JTree.class)));
		});
		java.io.File file = new java.io.File(home.getRoot(), "Billing.vpp");
		Gui.edt(() -> {
			assertTrue(actions.getProject().saveAs(file));
			actions.getHost().openProject(file.getPath(), false);
		});
		Gui.edt(() -> assertEquals(java.util.Arrays.asList("root (Billing)", "billing", "Invoice"), allRows(find(window, ClassBrowser.class))));
		// deleted from the model tree, the class leaves the package's node; undone, it is back
		javax.swing.SwingUtilities.invokeLater(() -> actions.deleteModelElement(actions.getProject().getRepository().findElement("Class", "Invoice")));
		Gui.press(Gui.showing(), "Yes");
		Gui.edt(() -> assertEquals(java.util.Arrays.asList("root (Billing)*", "billing"), allRows(find(window, ClassBrowser.class))));
		Gui.edt(() -> actions.getItem("c1").activate());
		Gui.edt(() -> assertEquals(java.util.Arrays.asList("root (Billing)*", "billing", "Invoice"), allRows(find(window, ClassBrowser.class))));
	}

	/** A class selected in the Class Repository or in the Logical View shows in the Property pane. */
	@Test
	public void aClassSelectedInABrowserShowsInThePropertyPane() throws Exception {
		MainWindow window = start();
		WorkbenchActions actions = WorkbenchStarter.getActions();
		Gui.edt(() -> {
			actions.getItem("a1").activate();
			actions.newClassDiagram();
			actions.run("Class");
			actions.run("Class");
		});
		app.propertyeditor.PropertyPanel properties = find(window, app.propertyeditor.PropertyPanel.class);
		JTree[] trees = { find(window, ClassBrowser.class), find(window.getDockingManager().getFrame("Logical View"), JTree.class) };
		// the first class in the Class Repository (under its root), the second in the Logical View (after Data Types)
		int[] rows = { 1, 3 };
		for (int i = 0; i < trees.length; i++) {
			JTree tree = trees[i];
			int row = rows[i];
			Gui.edt(() -> {
				tree.expandRow(0);
				tree.setSelectionRow(row);
				assertSame(((app.evneren.BaseTreeNode) tree.getSelectionPath().getLastPathComponent()).getUserObject(), properties.getSelectedValue());
			});
		}
	}

	/** A shape or a diagram selected in the Diagram Tree View shows in the Property pane. */
	@Test
	public void aShapeOrADiagramSelectedInTheDiagramTreeShowsInThePropertyPane() throws Exception {
		MainWindow window = start();
		WorkbenchActions actions = WorkbenchStarter.getActions();
		Gui.edt(() -> {
			actions.getItem("a1").activate();
			Diagram2 diagram = actions.newClassDiagram();
			actions.run("Class");
			actions.run("Class");
			app.propertyeditor.PropertyPanel properties = find(window, app.propertyeditor.PropertyPanel.class);
			JTree tree = find(window, app.diagram.tree.EvneRen.class);
			app.diagram.DiagramElement shape = diagram.getShapes()[0];
			for (Object shown : new Object[] { shape, diagram }) {
				for (int row = 0; row < tree.getRowCount(); row++) {
					tree.expandRow(row);
					if (((app.diagram.tree.ModelTreeNode) tree.getPathForRow(row).getLastPathComponent()).getUserObject() == shown) {
						tree.setSelectionRow(row);
					}
				}
				assertSame(shown, properties.getSelectedValue());
			}
		});
	}

	/**
	 * A class and a use case selected in the model tree show in the Property pane the fields of
	 * their type: the class its Attributes, the use case its Rank.
	 */
	@Test
	public void aSelectedElementShowsTheFieldsOfItsType() throws Exception {
		MainWindow window = start();
		WorkbenchActions actions = WorkbenchStarter.getActions();
		app.propertyeditor.PropertyPanel properties = find(window, app.propertyeditor.PropertyPanel.class);
		JTree tree = (JTree) window.getDockingManager().getFrame("Model Tree View").getDefaultFocusComponent();
		Gui.edt(() -> {
			actions.getItem("a1").activate();
			actions.newClassDiagram();
			actions.run("Class");
			actions.getItem("a2").activate();
			actions.run("UseCase");
		});
		for (String[] shown : new String[][] { { "Class", "Attributes" }, { "UseCase", "Rank" } }) {
			Gui.edt(() -> {
				for (int row = 0; row < tree.getRowCount(); row++) {
					tree.expandRow(row);
					Object node = ((javax.swing.tree.DefaultMutableTreeNode) tree.getPathForRow(row).getLastPathComponent()).getUserObject();
					if (node instanceof app.model.ModelElement3 && shown[0].equals(((app.model.ModelElement3) node).getModelType())) {
						tree.setSelectionRow(row);
					}
				}
				java.util.List<String> rows = new java.util.ArrayList<String>();
				for (Object property : ((com.jidesoft.grid.PropertyTableModel) properties.getTable().getModel()).getOriginalProperties()) {
					rows.add(((com.jidesoft.grid.Property) property).getDisplayName());
				}
				assertEquals(shown[0], ((app.model.ModelElement3) properties.getSelectedValue()).getModelType());
				assertTrue(shown[0] + " " + rows, rows.contains(shown[1]));
			});
		}
	}

	/**
	 * An attribute selected in the model tree shows its Visibility row, and an association end its
	 * Element (the class it is attached to), Multiplicity, Navigable and Aggregation Kind rows; a value picked there becomes
	 * the model's, and the class shape shows the attribute's new visibility.
	 */
	@Test
	public void theAttributeAndAssociationEndRowsShowAndSetTheirValues() throws Exception {
		MainWindow window = start();
		WorkbenchActions actions = WorkbenchStarter.getActions();
		app.propertyeditor.PropertyPanel properties = find(window, app.propertyeditor.PropertyPanel.class);
		JTree tree = (JTree) window.getDockingManager().getFrame("Model Tree View").getDefaultFocusComponent();
		app.model.ModelElement3[] made = new app.model.ModelElement3[3];
		app.diagram.MemoryShape[] order = new app.diagram.MemoryShape[1];
		Gui.edt(() -> {
			actions.getItem("a1").activate();
			actions.newClassDiagram();
			actions.run("Class");
			actions.run("Class");
			DiagramView view = actions.getActiveView();
			app.diagram.DiagramElement[] shapes = view.getDiagram().getShapes();
			view.select(shapes[0]);
			view.select(shapes[1]);
			actions.run("Association");
			view.select(shapes[0]);
			actions.run("Attribute");
			made[0] = shapes[0].getModelElement().toChildrenArray("Attribute")[0];
			made[1] = ((app.model.AssociationLink) view.getDiagram().getConnectors()[0].getModelElement()).getTo();
			made[2] = shapes[1].getModelElement();
			order[0] = (app.diagram.MemoryShape) shapes[0];
		});
		String[][] shown = { { "Visibility", "private", "public" }, { "Multiplicity", "", "0..*" } };
		for (int i = 0; i < 2; i++) {
			String[] row = shown[i];
			app.model.ModelElement3 element = made[i];
			Gui.edt(() -> {
				select(tree, element);
				java.util.Map<String, app.property.ElementProperty> rows = paneRows(properties);
				assertEquals(row[1], String.valueOf(rows.get(row[0]).getDisplayValue()).replace("null", ""));
				assertTrue(java.util.Arrays.asList(((app.ui.property.ChoiceModel) rows.get(row[0]).getValue()).getChoices()).contains(row[2]));
				if (element == made[1]) {
					assertEquals(made[2].getName(), rows.get("Element").getDisplayValue());
				}
				rows.get(row[0]).setValue(row[2]);
				assertEquals(row[2], element.getModelPropertyAsString(row[0].toLowerCase()));
				if (element == made[0]) {
					assertEquals("+" + element.getName(), order[0].memberRows("Attribute")[0]);
				}
			});
		}
		Gui.edt(() -> {
			select(tree, made[1]);
			java.util.Map<String, app.property.ElementProperty> rows = paneRows(properties);
			assertEquals("True", rows.get("Navigable").getDisplayValue());
			assertEquals("None", rows.get("Aggregation Kind").getDisplayValue());
			rows.get("Navigable").setValue("False");
			rows.get("Aggregation Kind").setValue("Composited");
			assertFalse(((app.model.AssociationEnd2) made[1]).isNavigable());
			assertSame(app.model.ArrowStyleFactory.COMPOSITE, ((app.model.AssociationEnd2) made[1]).getArrowStyle());
		});
	}

	/**
	 * The Type row of an attribute and the Return Type row of an operation list the project's classes
	 * and data types; the one picked becomes the member's type.
	 */
	@Test
	public void theTypeRowsListTheClassesAndDataTypesAndSetTheOnePicked() throws Exception {
		MainWindow window = start();
		WorkbenchActions actions = WorkbenchStarter.getActions();
		com.jidesoft.grid.PropertyTable table = find(window, app.propertyeditor.PropertyPanel.class).getTable();
		JTree tree = (JTree) window.getDockingManager().getFrame("Model Tree View").getDefaultFocusComponent();
		app.model.ModelElement3[] made = new app.model.ModelElement3[4];
		Gui.edt(() -> {
			actions.getItem("a1").activate();
			actions.newClassDiagram();
			actions.run("Class");
			actions.run("Class");
			DiagramView view = actions.getActiveView();
			app.diagram.DiagramElement[] shapes = view.getDiagram().getShapes();
			view.select(shapes[0]);
			actions.run("Attribute");
			view.select(shapes[0]);
			actions.run("Operation");
			made[0] = shapes[0].getModelElement().toChildrenArray("Attribute")[0];
			made[1] = shapes[0].getModelElement().toChildrenArray("Operation")[0];
			made[2] = shapes[1].getModelElement();
			made[3] = actions.getProject().getRepository().createElement("DataType", "int");
		});
		String[][] rows = { { "Type", "type" }, { "Return Type", "returnType" } };
		for (int i = 0; i < 2; i++) {
			app.model.ModelElement3 member = made[i];
			String[] row = rows[i];
			Gui.edt(() -> {
				select(tree, member);
				com.jidesoft.grid.PropertyTableModel model = (com.jidesoft.grid.PropertyTableModel) table.getModel();
				for (int r = 0; r < model.getRowCount(); r++) {
					if (row[0].equals(model.getPropertyAt(r).getDisplayName())) {
						table.editCellAt(r, 1);
					}
				}
				javax.swing.JComboBox<?> combo = find((Container) table.getEditorComponent(), javax.swing.JComboBox.class);
				java.util.List<Object> items = new java.util.ArrayList<Object>();
				for (int item = 0; item < combo.getItemCount(); item++) {
					items.add(combo.getItemAt(item));
				}
				assertTrue(items.toString(), items.containsAll(java.util.Arrays.asList(made[0].getParent(), made[2], made[3])));
				combo.setSelectedItem(made[2]);
				table.getCellEditor().stopCellEditing();
				assertSame(made[2], member.getModelPropertyAsMetaModelElement(row[1]));
			});
		}
	}

	/** A click on an association's line on the diagram shows the association in the property pane. */
	@Test
	public void aClickOnAnAssociationsLineShowsItInThePropertyPane() throws Exception {
		MainWindow window = start();
		WorkbenchActions actions = WorkbenchStarter.getActions();
		app.propertyeditor.PropertyPanel properties = find(window, app.propertyeditor.PropertyPanel.class);
		Gui.edt(() -> {
			actions.getItem("a1").activate();
			actions.newClassDiagram();
			actions.run("Class");
			actions.run("Class");
			DiagramView view = actions.getActiveView();
			view.select(view.getDiagram().getShapes()[0]);
			view.select(view.getDiagram().getShapes()[1]);
			actions.run("Association");
			app.diagram.Connector connector = view.getDiagram().getConnectors()[0];
			java.awt.Point[] line = connector.getPoints();
			view.getDiagram().getSelectionModel().setSelected(new app.diagram.DiagramElement[0]);
			view.dispatchEvent(new java.awt.event.MouseEvent(view, java.awt.event.MouseEvent.MOUSE_PRESSED, 0, 0,
					(line[0].x + line[1].x) / 2, (line[0].y + line[1].y) / 2, 1, false, java.awt.event.MouseEvent.BUTTON1));
			assertSame(connector, properties.getSelectedValue());
		});
	}

	/** A new class's Create Date Time row shows when it was made, in the options' date and time format. */
	@Test
	public void aNewClassShowsItsCreateDateInTheOptionsFormat() throws Exception {
		MainWindow window = start();
		WorkbenchActions actions = WorkbenchStarter.getActions();
		app.propertyeditor.PropertyPanel properties = find(window, app.propertyeditor.PropertyPanel.class);
		JTree tree = (JTree) window.getDockingManager().getFrame("Model Tree View").getDefaultFocusComponent();
		long before = System.currentTimeMillis() / 60000 * 60000;
		String[] shown = new String[1];
		Gui.edt(() -> {
			actions.getItem("a1").activate();
			actions.newClassDiagram();
			actions.run("Class");
			for (int row = 0; row < tree.getRowCount(); row++) {
				tree.expandRow(row);
				Object node = ((javax.swing.tree.DefaultMutableTreeNode) tree.getPathForRow(row).getLastPathComponent()).getUserObject();
				if (node instanceof app.model.ModelElement3 && "Class".equals(((app.model.ModelElement3) node).getModelType())) {
					tree.setSelectionRow(row);
				}
			}
			com.jidesoft.grid.PropertyTableModel model = (com.jidesoft.grid.PropertyTableModel) properties.getTable().getModel();
			for (int row = 0; row < model.getRowCount(); row++) {
				com.jidesoft.grid.Property property = model.getPropertyAt(row);
				if (property.hasChildren()) {
					property.setExpanded(true);
				}
				if ("Create Date Time".equals(property.getDisplayName())) {
					shown[0] = (String) property.getValue();
				}
			}
		});
		app.preferences.AppPreferences options = app.settings2.OptionsRegistry.getInstance().getGeneralOptions();
		assertFalse(options.getDateFormat().isEmpty());
		java.text.SimpleDateFormat format = new java.text.SimpleDateFormat(options.getDateFormat() + " " + options.getTimeFormat());
		assertTrue(shown[0], format.parse(shown[0]).getTime() >= before && format.format(format.parse(shown[0])).equals(shown[0]));
	}

	/**
	 * A class selected in the model tree shows its documentation in the Description pane, and what
	 * is typed there becomes the documentation of the class shown.
	 */
	@Test
	public void theDescriptionPaneShowsAndSetsTheSelectedClasssDocumentation() throws Exception {
		MainWindow window = start();
		WorkbenchActions actions = WorkbenchStarter.getActions();
		JTree tree = (JTree) window.getDockingManager().getFrame("Model Tree View").getDefaultFocusComponent();
		javax.swing.JTextArea description = find(window.getDockingManager().getFrame("Documentation"), javax.swing.JTextArea.class);
		app.model.ModelElement3[] classes = new app.model.ModelElement3[2];
		Gui.edt(() -> {
			actions.getItem("a1").activate();
			Diagram2 diagram = actions.newClassDiagram();
			actions.run("Class");
			actions.run("Class");
			classes[0] = diagram.getShapes()[0].getModelElement();
			classes[1] = diagram.getShapes()[1].getModelElement();
			classes[0].setModelPropertyAsString("documentation", "Holds one customer order");
		});
		Gui.edt(() -> {
			select(tree, classes[0]);
			assertEquals("Holds one customer order", description.getText());
			select(tree, classes[1]);
			assertEquals("", description.getText());
		});
		Gui.edt(() -> description.setText("Bills a customer"));
		Gui.edt(() -> assertEquals("Bills a customer", classes[1].getModelPropertyAsString("documentation")));
	}

	/** View, Nicknames lists Configure Nicknames..., Original and the project's nicknames; the one chosen shows the model under it. */
	@Test
	public void theViewMenusNicknamesSwitchTheModelsNames() throws Exception {
		MainWindow window = start();
		WorkbenchActions actions = WorkbenchStarter.getActions();
		Gui.edt(() -> {
			actions.getItem("a1").activate();
			actions.getProject().getRepository().switchNickname("Draft");
			actions.getProject().getRepository().switchNickname("Realname");
			JMenuBar bar = menuBar(window.getRootPane());
			JMenu view = null;
			for (int i = 0; i < bar.getMenuCount(); i++) {
				view = "View".equals(bar.getMenu(i).getText()) ? bar.getMenu(i) : view;
			}
			view.setSelected(true);
			JMenu nicknames = null;
			for (Component item : view.getMenuComponents()) {
				nicknames = item instanceof JMenu && "Nicknames".equals(((JMenu) item).getText()) ? (JMenu) item : nicknames;
			}
			nicknames.setSelected(true);
			java.util.List<String> items = new java.util.ArrayList<String>();
			JMenuItem draft = null;
			for (Component item : nicknames.getMenuComponents()) {
				if (item instanceof JMenuItem) {
					items.add(((JMenuItem) item).getText());
					draft = "Draft".equals(((JMenuItem) item).getText()) ? (JMenuItem) item : draft;
				}
			}
			nicknames.setSelected(false);
			view.setSelected(false);
			assertEquals(java.util.Arrays.asList("Configure Nicknames...", "Original", "Draft"), items);
			draft.doClick();
			assertEquals("Draft", actions.getProject().getRepository().getSelectedNickname());
		});
	}

	/** The Diagram Navigator's rename of a shape (F2, Rename) asks for a name and renames the shape's class. */
	@Test
	public void aShapeRenamedInTheDiagramNavigatorRenamesItsClass() throws Exception {
		MainWindow window = start();
		WorkbenchActions actions = WorkbenchStarter.getActions();
		app.diagram.tree.EvneRen navigator = (app.diagram.tree.EvneRen) window.getDockingManager().getFrame("Diagram Tree View").getDefaultFocusComponent();
		app.diagram.DiagramElement[] shape = new app.diagram.DiagramElement[1];
		Gui.edt(() -> {
			actions.getItem("a1").activate();
			actions.newClassDiagram();
			actions.run("Class");
			shape[0] = actions.getActiveView().getDiagram().getShapes()[0];
			selectShape(navigator, shape[0]);
		});
		javax.swing.SwingUtilities.invokeLater(navigator::renameSelected);
		javax.swing.JDialog prompt = Gui.showing();
		Gui.edt(() -> Gui.find(prompt, javax.swing.JTextField.class).setText("Invoice"));
		Gui.press(prompt, "OK");
		Gui.edt(() -> assertEquals("Invoice", shape[0].getModelElement().getName()));
	}

	/** The Diagram Navigator's Delete on a shape, answered Yes, takes the shape off its diagram and keeps its class; Undo puts it back. */
	@Test
	public void aShapeDeletedInTheDiagramNavigatorLeavesItsDiagram() throws Exception {
		MainWindow window = start();
		WorkbenchActions actions = WorkbenchStarter.getActions();
		app.diagram.tree.EvneRen navigator = (app.diagram.tree.EvneRen) window.getDockingManager().getFrame("Diagram Tree View").getDefaultFocusComponent();
		app.diagram.DiagramElement[] shape = new app.diagram.DiagramElement[1];
		Gui.edt(() -> {
			actions.getItem("a1").activate();
			actions.newClassDiagram();
			actions.run("Class");
			shape[0] = actions.getActiveView().getDiagram().getShapes()[0];
			selectShape(navigator, shape[0]);
		});
		javax.swing.SwingUtilities.invokeLater(navigator::deleteSelectedItems);
		Gui.press(Gui.showing(), "Yes");
		Gui.edt(() -> {
			Diagram2 diagram = actions.getActiveView().getDiagram();
			assertEquals(0, diagram.getShapes().length);
			assertNotNull(actions.getProject().getRepository().findElement("Class", shape[0].getModelElement().getName()));
			actions.getItem("c1").activate();
			assertSame(shape[0], diagram.getShapes()[0]);
		});
	}

	/** With a class shape shown in the Property pane, the + of its Attributes row adds an attribute to the class. */
	@Test
	public void thePlusOfAShapesAttributesRowAddsAnAttribute() throws Exception {
		MainWindow window = start();
		WorkbenchActions actions = WorkbenchStarter.getActions();
		app.diagram.tree.EvneRen navigator = (app.diagram.tree.EvneRen) window.getDockingManager().getFrame("Diagram Tree View").getDefaultFocusComponent();
		com.jidesoft.grid.PropertyTable table = find(window, app.propertyeditor.PropertyPanel.class).getTable();
		app.diagram.DiagramElement[] shape = new app.diagram.DiagramElement[1];
		Gui.edt(() -> {
			actions.getItem("a1").activate();
			actions.newClassDiagram();
			actions.run("Class");
			shape[0] = actions.getActiveView().getDiagram().getShapes()[0];
			selectShape(navigator, shape[0]);
			com.jidesoft.grid.PropertyTableModel model = (com.jidesoft.grid.PropertyTableModel) table.getModel();
			for (int row = 0; row < model.getRowCount(); row++) {
				if ("Attributes".equals(model.getPropertyAt(row).getDisplayName())) {
					table.editCellAt(row, 1);
				}
			}
			find((Container) table.getEditorComponent(), javax.swing.JButton.class).doClick();
			assertEquals("Attribute", shape[0].getModelElement().toChildrenArray()[0].getModelType());
		});
	}

	/**
	 * In the Logical View, Sorting, Sort by Name lists the elements by name, Sort by Type by their
	 * type; a class dragged from it onto a class diagram gets a shape of that class where it is dropped.
	 */
	@Test
	public void theLogicalViewSortsAndItsClassIsDraggedOntoADiagram() throws Exception {
		MainWindow window = start();
		WorkbenchActions actions = WorkbenchStarter.getActions();
		app.settings2.OptionsRegistry.getInstance().getUiOptions().setOpenSpecAfterCreate(false);
		Gui.edt(() -> actions.getItem("a1").activate());
		createInDialog(null, "Class", "Zeta");
		createInDialog(null, "Package", "Middle");
		createInDialog(null, "Class", "Alpha");
		JTree logical = find(window.getDockingManager().getFrame("Logical View"), JTree.class);
		java.awt.Point[] ends = new java.awt.Point[2];
		Gui.edt(() -> {
			actions.newClassDiagram();
			Component tab = logical;
			while (!(tab.getParent() instanceof javax.swing.JTabbedPane)) {
				tab = tab.getParent();
			}
			((javax.swing.JTabbedPane) tab.getParent()).setSelectedComponent(tab);
			window.validate();
			allRows(logical);
			for (String[] sort : new String[][] { { "Sort by Name", "Alpha", "Middle", "Zeta" }, { "Sort by Type", "Alpha", "Zeta", "Middle" } }) {
				java.awt.Rectangle r = logical.getRowBounds(2);
				logical.dispatchEvent(new java.awt.event.MouseEvent(logical, java.awt.event.MouseEvent.MOUSE_PRESSED, 0,
						java.awt.event.InputEvent.BUTTON3_DOWN_MASK, r.x + 5, r.y + 3, 1, true, java.awt.event.MouseEvent.BUTTON3));
				for (java.awt.Window shown : java.awt.Window.getWindows()) {
					for (javax.swing.JPopupMenu menu : Gui.findAll(shown, javax.swing.JPopupMenu.class)) {
						if (menu.isShowing()) {
							menu.setVisible(false);
							findItem(menu, sort[0]).doClick();
						}
					}
				}
				assertEquals(java.util.Arrays.asList("root (Untitled)*", "Data Types", sort[1], sort[2], sort[3]), allRows(logical));
			}
			java.awt.Rectangle r = logical.getRowBounds(2);
			ends[0] = new java.awt.Point(r.x + 5, r.y + r.height / 2);
			javax.swing.SwingUtilities.convertPointToScreen(ends[0], logical);
			ends[1] = new java.awt.Point(150, 120);
			javax.swing.SwingUtilities.convertPointToScreen(ends[1], actions.getActiveView());
			// the console that an earlier job showed (EOM reverse, round-trip messages) may stand over it
			window.toFront();
		});
		java.awt.Robot robot = new java.awt.Robot();
		robot.waitForIdle();
		robot.setAutoDelay(30);
		robot.mouseMove(ends[0].x, ends[0].y);
		robot.mousePress(java.awt.event.InputEvent.BUTTON1_DOWN_MASK);
		for (int step = 1; step <= 20; step++) {
			robot.mouseMove(ends[0].x + (ends[1].x - ends[0].x) * step / 20, ends[0].y + (ends[1].y - ends[0].y) * step / 20);
		}
		robot.mouseRelease(java.awt.event.InputEvent.BUTTON1_DOWN_MASK);
		app.diagram.DiagramElement[][] shapes = new app.diagram.DiagramElement[1][];
		for (int i = 0; i < 50; i++) {
			Gui.edt(() -> shapes[0] = actions.getActiveView().getDiagram().getShapes());
			if (shapes[0].length > 0) {
				break;
			}
			Thread.sleep(100);
		}
		assertEquals(1, shapes[0].length);
		assertEquals("Alpha", shapes[0][0].getModelElement().getName());
		assertEquals(150, (int) shapes[0][0].getX());
	}

	private static void selectShape(JTree navigator, Object shape) {
		for (int row = 0; row < navigator.getRowCount(); row++) {
			navigator.expandRow(row);
			Object node = navigator.getPathForRow(row).getLastPathComponent();
			if (node instanceof app.diagram.tree.SortableNode && ((app.diagram.tree.SortableNode) node).getModel() == shape) {
				navigator.setSelectionRow(row);
			}
		}
	}

	/** The property pane's rows by their names. */
	private static java.util.Map<String, app.property.ElementProperty> paneRows(app.propertyeditor.PropertyPanel properties) {
		com.jidesoft.grid.PropertyTableModel model = (com.jidesoft.grid.PropertyTableModel) properties.getTable().getModel();
		java.util.Map<String, app.property.ElementProperty> rows = new java.util.HashMap<String, app.property.ElementProperty>();
		for (int r = 0; r < model.getRowCount(); r++) {
			rows.put(model.getPropertyAt(r).getDisplayName(), (app.property.ElementProperty) model.getPropertyAt(r));
		}
		return rows;
	}

	private static void select(JTree tree, Object shown) {
		for (int row = 0; row < tree.getRowCount(); row++) {
			tree.expandRow(row);
			if (((javax.swing.tree.DefaultMutableTreeNode) tree.getPathForRow(row).getLastPathComponent()).getUserObject() == shown) {
				tree.setSelectionRow(row);
			}
		}
	}

	private static void createInDialog(app.model.ModelElement3 parent, String type, String name) throws Exception {
		javax.swing.SwingUtilities.invokeLater(() -> WorkbenchStarter.getActions().newModelElement(parent));
		javax.swing.JDialog dialog = Gui.showing();
		Gui.edt(() -> {
			app.newdiagram.NewElementDialog content = Gui.find(dialog.getContentPane(), app.newdiagram.NewElementDialog.class);
			content.selectElementType(type);
			content.setNameText(name);
		});
		Gui.press(dialog, "OK");
	}

	/** The names of the tree's rows, each row expanded. */
	private static java.util.List<String> allRows(JTree tree) {
		java.util.List<String> rows = new java.util.ArrayList<String>();
		for (int row = 0; row < tree.getRowCount(); row++) {
			tree.expandRow(row);
			rows.add(((app.evneren.BaseTreeNode) tree.getPathForRow(row).getLastPathComponent()).getDisplayName());
		}
		return rows;
	}

	private static java.util.List<String> rows(ProjectViews views, String pane) {
		JTree tree = find(views.getComponent(pane), JTree.class);
		tree.expandRow(0);
		java.util.List<String> rows = new java.util.ArrayList<String>();
		for (int row = 0; row < tree.getRowCount(); row++) {
			rows.add(((app.evneren.BaseTreeNode) tree.getPathForRow(row).getLastPathComponent()).getDisplayName());
		}
		return rows;
	}

	private static boolean contains(BufferedImage image, int rgb) {
		for (int x = 0; x < image.getWidth(); x++) {
			for (int y = 0; y < image.getHeight(); y++) {
				if ((image.getRGB(x, y) & 0xFFFFFF) == rgb) {
					return true;
				}
			}
		}
		return false;
	}

	private static <T> T find(Container in, Class<T> type) {
		for (Component c : in.getComponents()) {
			T found = type.isInstance(c) ? type.cast(c) : c instanceof Container ? find((Container) c, type) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static JMenuBar menuBar(Container parent) {
		return find(parent, JMenuBar.class);
	}

	private static JMenuItem findItem(MenuElement parent, String text) {
		for (MenuElement child : parent.getSubElements()) {
			if (child instanceof JMenuItem && !(child instanceof JMenu) && text.equals(((JMenuItem) child).getText())) {
				return (JMenuItem) child;
			}
			JMenuItem found = findItem(child, text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
