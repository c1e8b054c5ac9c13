package app.actor.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.Test;

import app.derive.DerivationLookup;
import app.model.ActorNode2;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.project.Project2;
import v.flowpanel.SequenceDiagramPanel;

/**
 * The Actor List as Modeling, Actor List opens it in the workbench: the project's actors in a
 * table and, under it, the selected actor's goal diagram, where the first goal is typed in and a
 * use case is derived from it.
 */
public class ActorListTest {

	@Test
	public void theSelectedActorsGoalsShowWithTheUseCaseDerivedFromThem() throws Exception {
		ModelRegistry.getInstance().initialize();
		final Project2 project = new Project2();
		project.getModelFactory().createElement("Actor").setNickname("Clerk");
		final ActorNode2 customer = (ActorNode2) project.getModelFactory().createElement("Actor");
		customer.setNickname("Customer");
		ModelElement3 order = project.getModelFactory().createElement("ActorGoal", false);
		order.setNickname("Place an order");
		ModelElement3 pay = project.getModelFactory().createElement("ActorGoal", false);
		pay.setNickname("Pay");
		customer.getGoals(true).addMetaModelElement(order);
		customer.getGoals(true).addMetaModelElement(pay);
		final ModelElement3 useCase = DerivationLookup.derive(pay, project.getRepository());
		SwingUtilities.invokeAndWait(() -> {
			SequenceDiagramPanel panel = new SequenceDiagramPanel(project);
			panel.start();
			JTable table = find(panel, JTable.class).get(0);
			assertEquals(2, table.getRowCount());
			assertEquals("Customer", table.getValueAt(1, 0));
			table.setRowSelectionInterval(1, 1);
			List<String> goals = new ArrayList<String>();
			for (JTextArea step : find(panel, JTextArea.class)) {
				goals.add(step.getText());
			}
			assertEquals("[Place an order, Pay]", goals.toString());
			JButton derive = null;
			for (JButton button : find(panel, JButton.class)) {
				if (button.getText() != null && button.getText().contains("Use Case")) {
					derive = button;
				}
			}
			assertNotNull(derive);
			assertEquals(false, derive.isEnabled());
			// the goal a use case was derived from offers to open it
			focus(find(panel, JTextArea.class).get(1), FocusEvent.FOCUS_GAINED);
			assertEquals("Open Use Case Details", derive.getText());
			assertEquals(true, derive.isEnabled());
			assertEquals("Pay", useCase.getNickname());
			panel.release();
		});
	}

	/** The step editor's own focus listener (the last one) hears the event. */
	private static void focus(JTextArea step, int id) {
		FocusListener[] listeners = step.getFocusListeners();
		FocusEvent event = new FocusEvent(step, id);
		if (id == FocusEvent.FOCUS_GAINED) {
			listeners[listeners.length - 1].focusGained(event);
		} else {
			listeners[listeners.length - 1].focusLost(event);
		}
	}

	static <T> List<T> find(Component component, Class<T> type) {
		List<T> found = new ArrayList<T>();
		if (type.isInstance(component)) {
			found.add(type.cast(component));
		}
		if (component instanceof Container) {
			for (Component child : ((Container) component).getComponents()) {
				found.addAll(find(child, type));
			}
		}
		return found;
	}
}
