package app.diagram.actions;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.diagram.SettingElement;
import app.model.ModelRepository2;
import v.workbench.WorkbenchActions;
import v.workbench.WorkbenchStarter;

public class GridDiagramActionTest {

	@ClassRule
	public static TemporaryFolder home = new TemporaryFolder();

	/**
	 * New Grid Diagram ("a34") on a project with the classes Order and Customer opens a grid under
	 * the project's model; chosen to list classes, it shows both, and a class added later shows too.
	 */
	@Test
	public void newGridDiagramListsTheClasses() throws Exception {
		System.setProperty("app.user.home", home.getRoot().getPath());
		if (WorkbenchStarter.getWindow() == null) {
			WorkbenchStarter.start(new String[0]);
		}
		final WorkbenchActions actions = WorkbenchStarter.getActions();
		final List<String> names = new ArrayList<String>();
		final String[] grid = new String[1];
		SwingUtilities.invokeAndWait(() -> {
			actions.getItem("a1").activate();
			ModelRepository2 repository = actions.getProject().getRepository();
			repository.createElement("Class", "Order");
			repository.createElement("Class", "Customer");
			actions.getItem("a34").activate();
			SettingElement created = null;
			for (Iterator it = actions.getProject().getDiagramModel().getDiagrams(); it.hasNext();) {
				Object diagram = it.next();
				if (diagram instanceof SettingElement) {
					created = (SettingElement) diagram;
				}
			}
			grid[0] = created.getName();
			JPanel view = actions.openGridDiagram(created);
			JComboBox types = (JComboBox) ((JPanel) view.getComponent(0)).getComponent(1);
			types.setSelectedItem("Class");
			repository.createElement("Class", "Invoice");
			TableModel rows = ((javax.swing.JTable) ((javax.swing.JScrollPane) view.getComponent(1)).getViewport().getView()).getModel();
			for (int i = 0; i < rows.getRowCount(); i++) {
				names.add(rows.getValueAt(i, 0) + " " + rows.getValueAt(i, 1));
			}
		});
		assertEquals("Model Grid", grid[0]);
		assertEquals("[Order Class, Customer Class, Invoice Class]", names.toString());
	}

	/**
	 * A business rule drawn on a business motivation model diagram ("a42") is a business rule of
	 * the model: Business Rule Grid ("a38") lists it.
	 */
	@Test
	public void businessRuleGridListsARuleDrawnOnABusinessMotivationModelDiagram() throws Exception {
		System.setProperty("app.user.home", home.getRoot().getPath());
		if (WorkbenchStarter.getWindow() == null) {
			WorkbenchStarter.start(new String[0]);
		}
		final WorkbenchActions actions = WorkbenchStarter.getActions();
		final List<String> names = new ArrayList<String>();
		SwingUtilities.invokeAndWait(() -> {
			actions.getItem("a1").activate();
			actions.getItem("a42").activate();
			actions.run(app.diagram.shape.RuleDiagramObject.TYPE);
			actions.getItem("a38").activate();
			SettingElement created = null;
			for (Iterator it = actions.getProject().getDiagramModel().getDiagrams(); it.hasNext();) {
				Object diagram = it.next();
				created = diagram instanceof SettingElement ? (SettingElement) diagram : created;
			}
			JPanel view = actions.openGridDiagram(created);
			TableModel rows = ((javax.swing.JTable) ((javax.swing.JScrollPane) view.getComponent(1)).getViewport().getView()).getModel();
			for (int i = 0; i < rows.getRowCount(); i++) {
				names.add(rows.getValueAt(i, 0) + " " + rows.getValueAt(i, 1));
			}
		});
		assertEquals("[Business Rule1 Business Rule]", names.toString());
	}
}
