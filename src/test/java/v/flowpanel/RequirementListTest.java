package v.flowpanel;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

import app.model.ModelRegistry;
import app.project.Project2;

/**
 * The Requirement List as Modeling, Requirement List opens it in the workbench: the project's
 * requirements in a table, and its search bar.
 */
public class RequirementListTest {

	@Test
	public void listsTheProjectsRequirementsByName() throws Exception {
		final Project2 project = project("Secure login", "Export report", "Audit trail");
		SwingUtilities.invokeAndWait(() -> {
			JTable table = table(new SystemDiagramPanel(project));
			assertEquals(3, table.getRowCount());
			assertEquals("Audit trail", table.getValueAt(0, 0));
			assertEquals("Export report", table.getValueAt(1, 0));
			assertEquals("Secure login", table.getValueAt(2, 0));
		});
	}

	@Test
	public void searchSelectsTheMatchingRequirement() throws Exception {
		final Project2 project = project("Secure login", "Export report", "Audit trail");
		SwingUtilities.invokeAndWait(() -> {
			SystemDiagramPanel panel = new SystemDiagramPanel(project);
			JTable table = table(panel);
			find(panel, JTextField.class).setText("report");
			assertEquals(1, table.getSelectedRowCount());
			assertEquals("Export report", table.getValueAt(table.getSelectedRow(), 0));
		});
	}

	@Test
	public void theIdColumnShowsTheRequirementsUserId() throws Exception {
		final Project2 project = project();
		project.getModelFactory().createElement("Requirement", "Secure login").setModelPropertyAsString("userID", "R7");
		SwingUtilities.invokeAndWait(() -> {
			JTable table = table(new SystemDiagramPanel(project));
			assertEquals("R7", ((javax.swing.JLabel) table.prepareRenderer(table.getCellRenderer(0, 1), 0, 1)).getText());
		});
	}

	/** A click on the ID column's header orders the requirements by the user IDs it shows, a second click reverses them. */
	@Test
	public void theIdHeaderSortsByTheUserIdsShown() throws Exception {
		final Project2 project = project();
		for (String id : new String[] { "R10", "R2", "R1" }) {
			project.getModelFactory().createElement("Requirement", "Req " + id).setModelPropertyAsString("userID", id);
		}
		SwingUtilities.invokeAndWait(() -> {
			JTable table = table(new SystemDiagramPanel(project));
			java.awt.Rectangle id = table.getTableHeader().getHeaderRect(1);
			for (String expected : new String[] { "[R1, R2, R10]", "[R10, R2, R1]" }) {
				table.getTableHeader().dispatchEvent(new java.awt.event.MouseEvent(table.getTableHeader(), java.awt.event.MouseEvent.MOUSE_CLICKED, 0, 0,
						id.x + 2, id.y + 2, 1, false, java.awt.event.MouseEvent.BUTTON1));
				java.util.List<Object> ids = new java.util.ArrayList<Object>();
				for (int row = 0; row < table.getRowCount(); row++) {
					ids.add(table.getValueAt(row, 1));
				}
				assertEquals(expected, ids.toString());
			}
		});
	}

	private static Project2 project(String... names) {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		for (String name : names) {
			project.getModelFactory().createElement("Requirement").setNickname(name);
		}
		return project;
	}

	private static JTable table(SystemDiagramPanel panel) {
		panel.start();
		return find(panel, JTable.class);
	}

	private static <T> T find(Container container, Class<T> type) {
		for (Component c : container.getComponents()) {
			if (type.isInstance(c)) {
				return type.cast(c);
			}
			if (c instanceof Container) {
				T found = find((Container) c, type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
