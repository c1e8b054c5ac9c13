package app.editor2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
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

	/** Backspace at the start of a stored confirmation joins it to the one before. */
	@Test
	public void backspaceJoinsAStoredConfirmationToThePrevious() {
		ElementInfo story = new ElementInfo("US-3", "Pay for a cart");
		ConfirmationPanel panel = open(story, "Total=", "10");
		ConfirmationItem second = panel.getItemAt(1);
		second.setCaretPosition(0);
		press(second, KeyEvent.VK_BACK_SPACE);
		assertEquals(1, story.getConfirmations().size());
		assertEquals("Total=10", story.getConfirmations().get(0).getText());
	}

	/** Enter inside a stored confirmation splits it there, the second part stored after it. */
	@Test
	public void enterSplitsAStoredConfirmation() {
		ElementInfo story = new ElementInfo("US-4", "Pay for a cart");
		ConfirmationPanel panel = open(story, "Total=10", "Paid");
		ConfirmationItem first = panel.getItemAt(0);
		first.setCaretPosition(6);
		press(first, KeyEvent.VK_ENTER);
		first.commit();
		List<Confirmation> confirmations = story.getConfirmations();
		assertEquals(3, confirmations.size());
		assertEquals("Total=", confirmations.get(0).getText());
		assertEquals("10", confirmations.get(1).getText());
		assertEquals(3, panel.countItems(true));
	}

	private static ConfirmationPanel open(ElementInfo story, String... texts) {
		Project2 project = new Project2();
		project.getSpec().addElement(story);
		StoryController source = new StoryController(new StoryRef(story.getStoryId()), project, null);
		for (String text : texts) {
			ReferenceCommands.createItem(source, text, null, project);
		}
		return new ConfirmationPanel(project, source, changed -> { }, true, new FontHolder(), new SettingsProvider());
	}

	private static void press(ConfirmationItem item, int key) {
		KeyEvent event = new KeyEvent(item, KeyEvent.KEY_PRESSED, 0L, 0, key, KeyEvent.CHAR_UNDEFINED);
		for (KeyListener l : item.getKeyListeners()) {
			if (!event.isConsumed()) {
				l.keyPressed(event);
			}
		}
	}
}
