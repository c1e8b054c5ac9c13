package v.flowpanel;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Test;

import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.model.UseCase3;
import app.project.Project2;
import app.settings.ProjectModelSettings;
import app.view.ViewSettings;

/**
 * The Use Case List as Modeling, Use Case List opens it in the workbench: the project's use cases
 * in a table, each under the ranking it was given (high 1, medium 2, low 3).
 */
public class UseCaseListTest {

	@Test
	public void listsTheUseCasesUnderTheirRanking() throws Exception {
		ModelRegistry.getInstance().initialize();
		final Project2 project = new Project2();
		useCase(project, "Place order", 1);
		useCase(project, "Cancel order", 3);
		SwingUtilities.invokeAndWait(() -> {
			FlowDiagramPanel panel = new FlowDiagramPanel(project, new ViewSettings() {
			}, new ProjectModelSettings(project));
			panel.start();
			JTable table = find(panel, JTable.class);
			List<String> rows = new ArrayList<String>();
			for (int row = 0; row < table.getRowCount(); row++) {
				Object name = table.getValueAt(row, table.getColumnModel().getColumnIndex("Name"));
				rows.add(name instanceof ModelElement3 ? ((ModelElement3) name).getNickname() : String.valueOf(name));
			}
			// a ranking no use case has shows its placeholder row
			assertEquals("[Place order, <Medium Ranking>, Cancel order]", rows.toString());
		});
	}

	/**
	 * Text typed in the list's search bar selects the use case whose name holds it; showing it in
	 * the editor below changes nothing in the project, so the list is not built anew and keeps it.
	 */
	@Test
	public void theSearchBarSelectsAUseCaseThatStaysSelected() throws Exception {
		ModelRegistry.getInstance().initialize();
		final Project2 project = new Project2();
		useCase(project, "Place order", 1);
		useCase(project, "Cancel order", 3);
		final FlowDiagramPanel[] panel = new FlowDiagramPanel[1];
		final Object[] shown = new Object[1];
		SwingUtilities.invokeAndWait(() -> {
			panel[0] = new FlowDiagramPanel(project, new ViewSettings() {
			}, new ProjectModelSettings(project));
			panel[0].start();
			shown[0] = panel[0].editor;
			find(panel[0], app2.filter.SearchField.class).getTextField().setText("cancel");
		});
		SwingUtilities.invokeAndWait(() -> {
			JTable table = find(panel[0], JTable.class);
			assertEquals(shown[0], panel[0].editor);
			assertEquals(1, table.getSelectedRowCount());
			Object name = table.getValueAt(table.getSelectedRow(), table.getColumnModel().getColumnIndex("Name"));
			assertEquals("Cancel order", name instanceof ModelElement3 ? ((ModelElement3) name).getNickname() : String.valueOf(name));
		});
	}

	private static void useCase(Project2 project, String name, int rank) {
		UseCase3 useCase = (UseCase3) project.getModelFactory().createElement("UseCase");
		useCase.setNickname(name);
		useCase.setRank(rank);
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
