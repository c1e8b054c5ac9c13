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
