package app.actor.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextField;

import org.junit.Test;

import app.binding.ElementListBinding;
import app.config.Bindings;
import app.core.LockableElement;
import app.data.DataSession;
import app.model.ActorNode2;
import app.model.ModelRegistry;
import app.project.Project2;

/**
 * The actor form beside the actor table: it shows the chosen actor's ID, writes an edited ID back
 * to the actor when the field loses the focus and tells the table; with no actor its fields are
 * read-only.
 */
public class ActorListPanelTest {

	@Test
	public void writesTheEditedIdToTheActorAndTellsTheTable() {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		ActorNode2 actor = (ActorNode2) project.getModelFactory().createElement("Actor");
		actor.setUserID("A1");
		final List<ActorNode2> told = new ArrayList<ActorNode2>();
		ActorListPanel panel = new ActorListPanel(project, new ElementListBinding(this), new DataSession(),
				Bindings.create(new LockableElement[] { actor }), new SelectionListener() {
					public void onNameChanged(ActorNode2 element) {
					}

					public void onUserIdChanged(ActorNode2 element) {
						told.add(element);
					}

					public void onSelectionChanged(ActorNode2 element) {
					}
				});
		List<JTextField> fields = new ArrayList<JTextField>();
		collect((Container) panel.getComponent(), fields);
		JTextField idField = fields.get(1);
		assertFalse(idField.isEditable());

		panel.setElement(actor);
		assertEquals("A1", idField.getText());
		idField.setText("A2");
		for (FocusListener listener : idField.getFocusListeners()) {
			listener.focusLost(new FocusEvent(idField, FocusEvent.FOCUS_LOST));
		}
		assertEquals("A2", actor.getUserID());
		assertEquals(1, told.size());
		assertSame(actor, told.get(0));
	}

	private static void collect(Container container, List<JTextField> fields) {
		for (Component c : container.getComponents()) {
			if (c instanceof JTextField) {
				fields.add((JTextField) c);
			} else if (c instanceof Container) {
				collect((Container) c, fields);
			}
		}
	}
}
