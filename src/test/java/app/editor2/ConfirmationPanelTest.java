package app.editor2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import java.util.List;

import org.junit.Test;

import app.editor.FontHolder;
import app.format.SettingsProvider;
import app.model.Confirmation;
import app.project.Project2;
import app.reference.ReferenceCommands;
import app.refmodel.ReferenceSlot;
import app.usecase.ElementInfo;
import app2.story.StoryController;
import app2.story.StoryRef;

public class ConfirmationPanelTest {

	/**
	 * A confirmation typed into the blank row is stored at the story's end and a new blank row
	 * follows; a step added to it and saved is stored with its expected result.
	 */
	@Test
	public void aTypedConfirmationAndItsStepAreStored() {
		Project2 project = new Project2();
		ElementInfo story = new ElementInfo("US-1", "Check out a cart");
		project.getSpec().addElement(story);
		StoryController source = new StoryController(new StoryRef(story.getStoryId()), project, null);
		ReferenceCommands.createItem(source, "The cart shows the total", null, project);
		ConfirmationPanel panel = new ConfirmationPanel(project, source, changed -> { }, true, new FontHolder(),
		    new SettingsProvider());
		assertEquals(1, panel.countItems(true));

		ConfirmationItem blank = panel.getItemAt(1);
		blank.setText("The shopper can pay by card");
		blank.commit();
		List<Confirmation> confirmations = story.getConfirmations();
		assertEquals(2, confirmations.size());
		assertEquals("The shopper can pay by card", confirmations.get(1).getText());
		assertEquals(2, panel.countItems(true));

		new NewBlockAction(blank, panel).actionPerformed(null);
		SpanNode step = blank.spans.get(0);
		step.setText("Pay with a test card");
		step.getResultCell().setText("The payment is accepted");
		step.save();
		ReferenceSlot[] steps = project.getSpec().getSlotIndex().slotsOf(confirmations.get(1).getId());
		assertEquals(1, steps.length);
		assertEquals("Pay with a test card", steps[0].getText());
		assertEquals("The payment is accepted", steps[0].getLabel());
	}

	/** The mouse over an editable confirmation flags it, and leaving it clears the flag. */
	@Test
	public void theCellUnderTheMouseIsFlagged() {
		Project2 project = new Project2();
		ElementInfo story = new ElementInfo("US-2", "Return an item");
		project.getSpec().addElement(story);
		StoryController source = new StoryController(new StoryRef(story.getStoryId()), project, null);
		ReferenceCommands.createItem(source, "The refund is shown", null, project);
		ConfirmationPanel panel = new ConfirmationPanel(project, source, changed -> { }, true, new FontHolder(),
		    new SettingsProvider());
		ConfirmationItem item = panel.getItemAt(0);
		for (MouseListener l : item.getMouseListeners()) {
			l.mouseEntered(new MouseEvent(item, MouseEvent.MOUSE_ENTERED, 0L, 0, 1, 1, 0, false));
		}
		assertTrue(item.isDirty());
		for (MouseListener l : item.getMouseListeners()) {
			l.mouseExited(new MouseEvent(item, MouseEvent.MOUSE_EXITED, 0L, 0, 1, 1, 0, false));
		}
		assertFalse(item.isDirty());
		panel.dispose();
	}
}
