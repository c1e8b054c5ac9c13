package v.flowpanel;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Test;

import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.model.UseCase3;
import app.project.Project2;

/**
 * The Scenario List as Modeling, Scenario List opens it in the workbench: its Scenarios tab lists
 * the scenarios of the project's use cases, and the chosen one opens selected in its use case's
 * scenario editor.
 */
public class ScenarioListTest {

	@Test
	public void listsTheScenariosAndOpensTheChosenOneInItsUseCase() throws Exception {
		ModelRegistry.getInstance().initialize();
		final Project2 project = new Project2();
		UseCase3 useCase = (UseCase3) project.getModelFactory().createElement("UseCase");
		useCase.setNickname("Place order");
		scenario(project, useCase, "Pay by card");
		scenario(project, useCase, "Pay on delivery");
		SwingUtilities.invokeAndWait(() -> {
			ActorDiagramPanel panel = new ActorDiagramPanel(project);
			panel.start();
			List<Component> all = new ArrayList<Component>();
			collect(panel, all);
			for (Component c : all) {
				if (c instanceof AbstractButton && "Scenarios".equals(((AbstractButton) c).getText())) {
					((AbstractButton) c).doClick();
				}
			}
			JList list = null;
			for (Component c : all) {
				if (c instanceof JList && ((JList) c).getModel().getSize() == 2) {
					list = (JList) c;
				}
			}
			assertEquals("Pay by card", list.getModel().getElementAt(0).toString());
			list.setSelectedIndex(1);
			all.clear();
			collect(panel, all);
			for (Component c : all) {
				if (c instanceof JTable) {
					JTable table = (JTable) c;
					// the use case's editor lists both scenarios, the chosen one selected
					assertEquals(2, table.getRowCount());
					assertEquals("Pay on delivery", String.valueOf(table.getValueAt(table.getSelectedRow(), 0)));
					return;
				}
			}
			throw new AssertionError("no scenario editor opened");
		});
	}

	private static void scenario(Project2 project, UseCase3 useCase, String name) {
		ModelElement3 scenario = project.getModelFactory().createElement("StepContainer");
		scenario.setNickname(name);
		useCase.scenarioList(true).addMetaModelElement(scenario);
	}

	private static void collect(Container container, List<Component> all) {
		for (Component c : container.getComponents()) {
			all.add(c);
			if (c instanceof Container) {
				collect((Container) c, all);
			}
		}
	}
}
