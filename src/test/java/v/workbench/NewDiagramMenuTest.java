package v.workbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.dialog.Gui;
import app.menu7.MainMenuBuilder;
import app.menu7.MenuItem;
import app.menu7.SubMenu;

/**
 * File, New Diagram in the workbench: an item that a New Diagram action of app.diagram.actions
 * stands for creates the diagram kind the action names and opens it.
 */
public class NewDiagramMenuTest {

	@ClassRule
	public static TemporaryFolder home = new TemporaryFolder();

	@AfterClass
	public static void close() {
		System.clearProperty("app.user.home");
	}

	@Test
	public void newDiagramItemsCreateTheirActionsDiagramKinds() throws Exception {
		System.setProperty("app.user.home", home.getRoot().getPath());
		if (WorkbenchStarter.getWindow() == null) {
			WorkbenchStarter.start(new String[0]);
		}
		WorkbenchActions actions = WorkbenchStarter.getActions();
		String[][] items = { { "New Communication Diagram", "CommunicationDiagram", "Communication Diagram1" },
				{ "New Business Concept Diagram", "FreehandDiagram2", "Business Concept Diagram1" } };
		for (String[] item : items) {
			String id = find(MainMenuBuilder.getInstance().getCachedMenu().getItems(), item[0]).getHelpId();
			Gui.edt(() -> actions.getItem(id).activate());
			Gui.edt(() -> {
				assertNotNull(item[0], actions.getActiveView());
				assertEquals(item[1], actions.getActiveView().getDiagram().getType());
				assertEquals(item[2], actions.getActiveView().getDiagram().getName());
			});
		}
		// Modeling, RACI Diagram makes a RACI diagram, a chart diagram in RACI notation: a cell of
		// its elements takes R, A, C or I, which the saved project keeps
		String raci = find(MainMenuBuilder.getInstance().getCachedMenu().getItems(), "New RACI Diagram").getHelpId();
		Gui.edt(() -> {
			actions.getItem("a1").activate();
			actions.getProject().getRepository().createElement("Class", "Order");
			actions.getItem(raci).activate();
			MatrixView chart = Gui.find(WorkbenchStarter.getWindow(), MatrixView.class);
			for (javax.swing.JComboBox<?> types : Gui.findAll(chart, javax.swing.JComboBox.class).subList(0, 2)) {
				types.setSelectedItem("Class");
			}
			chart.getCells().setValueAt("A", 0, 1);
			assertEquals("A", chart.getCells().getValueAt(0, 1));
		});
		java.io.File saved = new java.io.File(home.getRoot(), "Raci.vpp");
		IdeMenuCommandsTest.choose(saved, () -> actions.getItem("b3").activate());
		Gui.edt(() -> actions.getItem("a1").activate());
		IdeMenuCommandsTest.choose(saved, () -> actions.getItem("b1").activate());
		Gui.edt(() -> {
			app.diagram.Diagram2[] diagrams = actions.getProject().getDiagramModel().getDiagramList();
			assertEquals(1, diagrams.length);
			assertEquals("ChartDiagram", diagrams[0].getType());
			assertEquals("RACI Diagram1", diagrams[0].getName());
			app.model.ModelElement3 order = actions.getProject().getRepository().findElement("Class", "Order");
			assertEquals("A", ((app.diagram.MemoryChartDiagram) diagrams[0]).getCode(order, order));
			// the cell is the model's chart relationship, where the readers of a chart find it
			app.model.ModelElement3[] marked = actions.getProject().getModelIndex().getModels("ChartRelationship");
			assertEquals(1, marked.length);
			assertEquals("A", ((app.model.ChartRelationship) marked[0]).getCode().getCode());
		});
	}

	/**
	 * New Matrix Diagram, New Chart Diagram and New RACI Diagram show in the Diagram Tree View, the
	 * RACI diagram among the chart diagrams; a chart diagram opens as a chart, not a canvas.
	 */
	@Test
	public void matrixChartAndRaciDiagramsShowInTheDiagramTree() throws Exception {
		System.setProperty("app.user.home", home.getRoot().getPath());
		if (WorkbenchStarter.getWindow() == null) {
			WorkbenchStarter.start(new String[0]);
		}
		WorkbenchActions actions = WorkbenchStarter.getActions();
		StringBuilder rows = new StringBuilder();
		Gui.edt(() -> {
			actions.getItem("a1").activate();
			for (String id : new String[] { "a31", "a40", "a43" }) {
				actions.getItem(id).activate();
			}
			assertEquals(null, actions.getActiveView());
			javax.swing.JTree tree = (javax.swing.JTree) WorkbenchStarter.getWindow().getDockingManager().getFrame("Diagram Tree View").getDefaultFocusComponent();
			for (int row = 0; row < tree.getRowCount(); row++) {
				tree.expandRow(row);
			}
			for (int row = 1; row < tree.getRowCount(); row++) {
				rows.append(row > 1 ? ", " : "").append(((app.diagram.tree.ModelTreeNode) tree.getPathForRow(row).getLastPathComponent()).getDisplayName());
			}
		});
		assertEquals("Matrix Diagram (1), Matrix Diagram1, Chart Diagram (2), Chart Diagram1, RACI Diagram1", rows.toString());
	}

	/**
	 * New Matrix Diagram opens a matrix, not a canvas: with classes on its rows and columns, the
	 * cell of a class and the class it generalizes and is associated with names both links, and
	 * the association alone once it is the relationship chosen.
	 */
	@Test
	public void newMatrixDiagramShowsTheLinksOfItsElements() throws Exception {
		System.setProperty("app.user.home", home.getRoot().getPath());
		if (WorkbenchStarter.getWindow() == null) {
			WorkbenchStarter.start(new String[0]);
		}
		WorkbenchActions actions = WorkbenchStarter.getActions();
		Gui.edt(() -> {
			actions.getItem("a1").activate();
			actions.getItem("a3").activate();
			actions.getItem(WorkbenchActions.CLASS).activate();
			actions.getItem(WorkbenchActions.CLASS).activate();
			app.diagram.Diagram2 diagram = actions.getActiveView().getDiagram();
			diagram.getSelectionModel().setSelected(diagram.getShapes());
			actions.addConnector(actions.getActiveView(), WorkbenchActions.GENERALIZATION);
			actions.addConnector(actions.getActiveView(), WorkbenchActions.ASSOCIATION);
		});
		String id = find(MainMenuBuilder.getInstance().getCachedMenu().getItems(), "New Matrix Diagram").getHelpId();
		Gui.edt(() -> actions.getItem(id).activate());
		Gui.edt(() -> {
			MatrixView matrix = Gui.find(WorkbenchStarter.getWindow(), MatrixView.class);
			for (javax.swing.JComboBox<?> types : Gui.findAll(matrix, javax.swing.JComboBox.class).subList(0, 2)) {
				types.setSelectedItem("Class");
			}
			assertEquals(3, matrix.getCells().getColumnCount());
			assertEquals(null, matrix.getCells().getValueAt(0, 1));
			assertEquals("Generalization, Association", matrix.getCells().getValueAt(0, 2));
			// the relationship chooser offers the relationships' kinds, and the matrix shows the one chosen
			Gui.findAll(matrix, javax.swing.JComboBox.class).get(3).setSelectedItem("Association");
			assertEquals("Association", matrix.getCells().getValueAt(0, 2));
		});
	}

	/**
	 * New Entity Relationship Diagram ("a16") opens an entity relationship diagram whose palette
	 * adds entities, each a table with its shape, and a foreign key between the two last selected,
	 * which gives the child entity its foreign key column.
	 */
	@Test
	public void theEntityRelationshipDiagramsPaletteAddsEntities() throws Exception {
		System.setProperty("app.user.home", home.getRoot().getPath());
		if (WorkbenchStarter.getWindow() == null) {
			WorkbenchStarter.start(new String[0]);
		}
		WorkbenchActions actions = WorkbenchStarter.getActions();
		Gui.edt(() -> {
			actions.getItem("a1").activate();
			actions.getItem("a16").activate();
		});
		app.diagram.Diagram2 diagram = actions.getActiveView().getDiagram();
		java.awt.Container frame = javax.swing.SwingUtilities.getAncestorOfClass(javax.swing.JInternalFrame.class, actions.getActiveView());
		Gui.press(frame, "DBTable");
		Gui.press(frame, "DBTable");
		Gui.edt(() -> {
			assertEquals("ERDiagram", diagram.getType());
			assertEquals("DBTable Entity1, DBTable Entity2", shapes(diagram));
			((app.model.Column) diagram.getShapes()[0].getModelElement().createChild("DBColumn", "id")).setPrimaryKey(true);
			diagram.getSelectionModel().setSelected(diagram.getShapes());
		});
		Gui.press(frame, "DBForeignKey");
		Gui.edt(() -> {
			app.diagram.Connector key = diagram.getConnectors()[0];
			assertEquals("DBForeignKey", key.getModelElement().getModelType());
			assertEquals("Entity2", ((app.model.Relationship2) key.getModelElement()).getToModelElement().getName());
			// the child entity gets a column for the parent's key, named after the parent and its key column
			app.model.Column column = (app.model.Column) diagram.getShapes()[1].getModelElement().getChildByName("DBColumn", "Entity1id");
			assertEquals("id", column.getConstraintSet().getConstraints()[0].getRefColumn().getName());
		});
	}

	/**
	 * The Diagram Navigator's New Diagram...: on the project node a class diagram, a type the project
	 * has none of yet, comes in under its new group; on that group the dialog offers the group's type
	 * and the new diagram's row shows its name at once, measured to the whole name.
	 */
	@Test
	public void theDiagramNavigatorsNewDiagramListsTheDiagramByName() throws Exception {
		app.diagram.tree.EvneRen navigator = navigator();
		Gui.edt(() -> {
			WorkbenchStarter.getActions().getItem("a1").activate();
			navigator.setSelectionRow(0);
		});
		newDiagramInNavigator(navigator, "ClassDiagram", "Orders");
		Gui.edt(() -> {
			assertEquals("[Class Diagram (1), Orders]", rows(navigator));
			navigator.setSelectionRow(1);
		});
		newDiagramInNavigator(navigator, null, "Invoices of the month");
		Gui.edt(() -> {
			assertEquals("[Class Diagram (2), Invoices of the month, Orders]", rows(navigator));
			java.awt.Component row = navigator.getCellRenderer().getTreeCellRendererComponent(navigator,
					navigator.getPathForRow(2).getLastPathComponent(), true, false, true, 2, false);
			assertEquals(row.getPreferredSize().width, navigator.getRowBounds(2).width);
		});
	}

	/**
	 * The navigator's popup tick box "Hide Empty Diagram Types" starts ticked. Unticked, the
	 * navigator lists each known type's group, empty ones too, and a new diagram of a new type
	 * comes under its group; ticked again, it lists the types in use only.
	 */
	@Test
	public void hideEmptyDiagramTypesRefiltersTheNavigator() throws Exception {
		app.diagram.tree.EvneRen navigator = navigator();
		try {
			Gui.edt(() -> {
				WorkbenchStarter.getActions().getItem("a1").activate();
				clickTickBox(navigator, "Hide Empty Diagram Types", true);
				assertTrue(rows(navigator), rows(navigator).contains("Class Diagram, Use Case Diagram, Communication Diagram"));
				navigator.setSelectionRow(0);
			});
			newDiagramInNavigator(navigator, "UseCaseDiagram", "Visits");
			Gui.edt(() -> {
				assertTrue(rows(navigator), rows(navigator).contains("Class Diagram, Use Case Diagram (1), Visits, Communication Diagram"));
				clickTickBox(navigator, "Hide Empty Diagram Types", false);
				assertEquals("[Use Case Diagram (1), Visits]", rows(navigator));
			});
		} finally {
			app.settings2.OptionsRegistry.getInstance().getProjectTreeOptions().setHideEmptyTypes(true);
		}
	}

	/**
	 * Unticked "Hide Empty Diagram Types": a right click on an empty type's group offers its New item
	 * and New Diagram..., and the New item makes the type's first diagram under that group.
	 */
	@Test
	public void anEmptyTypesGroupMakesItsFirstDiagram() throws Exception {
		app.diagram.tree.EvneRen navigator = navigator();
		try {
			Gui.edt(() -> {
				WorkbenchStarter.getActions().getItem("a1").activate();
				clickTickBox(navigator, "Hide Empty Diagram Types", true);
				assertNotNull(popupItem(navigator, 3, "New Diagram..."));
				popupItem(navigator, 3, "New Communication Diagram").doClick();
				assertTrue(rows(navigator), rows(navigator).contains("Use Case Diagram, Communication Diagram (1), CommunicationDiagram1, State Diagram"));
			});
		} finally {
			app.settings2.OptionsRegistry.getInstance().getProjectTreeOptions().setHideEmptyTypes(true);
		}
	}

	/**
	 * The navigator's popup tick box "Group by Category" regroups the navigator: ticked, the class
	 * diagram's group comes under its category; unticked, the groups are at the top again.
	 */
	@Test
	public void groupByCategoryRegroupsTheNavigator() throws Exception {
		app.diagram.tree.EvneRen navigator = navigator();
		try {
			Gui.edt(() -> {
				WorkbenchStarter.getActions().getItem("a1").activate();
				WorkbenchStarter.getActions().getItem("a3").activate();
				assertEquals("[Class Diagram (1), Class Diagram1]", rows(navigator));
				clickTickBox(navigator, "Group by Category", false);
				assertEquals("[UML Diagrams, Class Diagram (1), Class Diagram1]", rows(navigator));
				clickTickBox(navigator, "Group by Category", true);
				assertEquals("[Class Diagram (1), Class Diagram1]", rows(navigator));
			});
		} finally {
			app.settings2.OptionsRegistry.getInstance().getProjectTreeOptions().setGroupByCategory(false);
		}
	}

	/**
	 * The navigator's Model Element Filter... keeps activations hidden: with Activation unticked,
	 * the navigator's filter hides activations, and the filter opened again shows Activation
	 * unticked, so its OK keeps them hidden.
	 */
	@Test
	public void modelElementFilterKeepsActivationsHidden() throws Exception {
		app.diagram.tree.EvneRen navigator = navigator();
		app.preferences.ProjectTreeOptions options = app.settings2.OptionsRegistry.getInstance().getProjectTreeOptions();
		String[] types = options.getUiModelRepositoryFilter();
		try {
			Gui.edt(() -> WorkbenchStarter.getActions().getItem("a1").activate());
			app.diagram.tree.ActivationFilter filter = (app.diagram.tree.ActivationFilter) ((app.diagram.tree.EvneRenModel) navigator.getModel()).getFilter();
			assertEquals(true, activationTicked(navigator));
			Gui.edt(() -> assertEquals(false, filter.getActivationShown()));
			assertEquals(false, activationTicked(navigator));
			Gui.edt(() -> assertEquals(false, filter.getActivationShown()));
		} finally {
			options.setUiModelRepositoryFilter(types);
			options.setShowActivationsInDiagramNavigator(true);
		}
	}

	/** The workbench's Diagram Navigator, the workbench started first if it is not. */
	private static app.diagram.tree.EvneRen navigator() throws Exception {
		System.setProperty("app.user.home", home.getRoot().getPath());
		if (WorkbenchStarter.getWindow() == null) {
			WorkbenchStarter.start(new String[0]);
		}
		return (app.diagram.tree.EvneRen) WorkbenchStarter.getWindow().getDockingManager().getFrame("Diagram Tree View").getDefaultFocusComponent();
	}

	/** Model Element Filter... from the popup below the navigator's rows: whether its Activation is ticked; then unticked, and OK. */
	private static boolean activationTicked(app.diagram.tree.EvneRen navigator) throws Exception {
		Gui.edt(() -> javax.swing.SwingUtilities.invokeLater(popupItem(navigator, -1, "Model Element Filter...")::doClick));
		javax.swing.JDialog dialog = Gui.showing();
		boolean[] ticked = new boolean[1];
		Gui.edt(() -> {
			javax.swing.JTree types = Gui.find(dialog.getContentPane(), javax.swing.JTree.class);
			java.util.Enumeration<?> nodes = ((javax.swing.tree.DefaultMutableTreeNode) types.getModel().getRoot()).depthFirstEnumeration();
			while (nodes.hasMoreElements()) {
				Object node = nodes.nextElement();
				if (node instanceof app.diagram.types.EvneRenNode && "Activation".equals(((app.diagram.types.EvneRenNode) node).getLabel())) {
					ticked[0] = ((app.diagram.types.EvneRenNode) node).isSelected();
					types.getModel().valueForPathChanged(new javax.swing.tree.TreePath(((app.diagram.types.EvneRenNode) node).getPath()), false);
				}
			}
		});
		Gui.press(dialog, "OK");
		return ticked[0];
	}

	/** A click on the tick box of this text of the project node's popup, which shows it ticked or not. */
	private static void clickTickBox(app.diagram.tree.EvneRen navigator, String text, boolean ticked) {
		javax.swing.JMenuItem box = popupItem(navigator, 0, text);
		assertEquals(ticked, box.isSelected());
		box.doClick();
	}

	/** The item of this text of the popup that a right click on the navigator's row (-1: below its rows) shows. */
	private static javax.swing.JMenuItem popupItem(app.diagram.tree.EvneRen navigator, int row, String text) {
		java.awt.Rectangle r = navigator.getRowBounds(row < 0 ? navigator.getRowCount() - 1 : row);
		navigator.dispatchEvent(new java.awt.event.MouseEvent(navigator, java.awt.event.MouseEvent.MOUSE_PRESSED, 0,
				java.awt.event.InputEvent.BUTTON3_DOWN_MASK, r.x + 5, row < 0 ? r.y + r.height + 10 : r.y + 3, 1, true, java.awt.event.MouseEvent.BUTTON3));
		for (java.awt.Window window : java.awt.Window.getWindows()) {
			for (javax.swing.JPopupMenu menu : Gui.findAll(window, javax.swing.JPopupMenu.class)) {
				for (java.awt.Component item : menu.isShowing() ? menu.getComponents() : new java.awt.Component[0]) {
					if (item instanceof javax.swing.JMenuItem && text.equals(((javax.swing.JMenuItem) item).getText())) {
						return (javax.swing.JMenuItem) item;
					}
				}
			}
		}
		throw new AssertionError("no " + text);
	}

	/** New Diagram... on the navigator's selected node: the type picked (none: the one offered) and the name typed, then OK. */
	private static void newDiagramInNavigator(app.diagram.tree.EvneRen navigator, String type, String name) throws Exception {
		javax.swing.SwingUtilities.invokeLater(navigator::createNewDiagram);
		javax.swing.JDialog dialog = Gui.showing();
		Gui.edt(() -> {
			app.newdiagram.NewDiagramDialog content = Gui.find(dialog.getContentPane(), app.newdiagram.NewDiagramDialog.class);
			if (type != null) {
				content.getTypeSelector().selectType("All", type);
			}
			Gui.find(content, javax.swing.JTextField.class).setText(name);
		});
		Gui.press(dialog, "OK");
	}

	/** The rows below the project's, each expanded. */
	private static String rows(javax.swing.JTree tree) {
		java.util.List<String> rows = new java.util.ArrayList<String>();
		for (int row = 1; row < tree.getRowCount(); row++) {
			tree.expandRow(row);
			rows.add(((app.diagram.tree.ModelTreeNode) tree.getPathForRow(row).getLastPathComponent()).getDisplayName());
		}
		return rows.toString();
	}

	private static String shapes(app.diagram.Diagram2 diagram) {
		StringBuilder shapes = new StringBuilder();
		for (app.diagram.DiagramElement shape : diagram.getShapes()) {
			shapes.append(shapes.length() > 0 ? ", " : "").append(shape.getModelElement().getModelType()).append(' ').append(shape.getModelElement().getName());
		}
		return shapes.toString();
	}

	private static MenuItem find(MenuItem[] items, String name) {
		for (MenuItem item : items) {
			MenuItem found = name.equals(item.getName()) ? item
					: item instanceof SubMenu && ((SubMenu) item).getChildren() != null ? find(((SubMenu) item).getChildren(), name) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
