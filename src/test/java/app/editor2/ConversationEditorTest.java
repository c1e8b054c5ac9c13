package app.editor2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JTextArea;

import org.junit.Test;

import app.dialog.Gui;

import app.editor.FontHolder;
import app.export.ConversionResult;
import app.format.SettingsProvider;
import app.model.ConversationItem;
import app.project.Project2;
import app.reference.ReferenceWriter;
import app.usecase.ElementInfo;
import app2.story.StoryController;
import app2.story.StoryRef;

public class ConversationEditorTest {

	private final Project2 project = new Project2();
	private final ElementInfo story = new ElementInfo("US-1", "Check out a cart");
	private StoryController source;

	private ConversationEditor open() {
		project.getSpec().addElement(story);
		source = new StoryController(new StoryRef(story.getStoryId()), project, null);
		ReferenceWriter.createItem(source, 0, "The shopper opens the cart", null, project);
		ReferenceWriter.createItem(source, 1, "The cart lists every item", null, project);
		return new ConversationEditor(project, source, () -> { }, true, new FontHolder(), new SettingsProvider());
	}

	/** A point typed into the trailing blank row and committed becomes the story's last point. */
	@Test
	public void aTypedPointIsAddedToTheStory() {
		ConversationEditor editor = open();
		assertEquals(2, editor.countItems(true));
		ItemTextArea blank = editor.getItem(2);
		blank.setText("The shopper pays");
		blank.commit();

		List<ConversationItem> points = story.getConversation();
		assertEquals(3, points.size());
		assertEquals("The shopper pays", points.get(2).getText());
		assertEquals(3, editor.countItems(true));
	}

	/** Copied points go to the clipboard as indented text and as HTML paragraphs. */
	@Test
	public void copiedPointsAreExportedAsTextAndHtml() {
		ConversationEditor editor = open();
		ConversionResult copied = ConversationEditor.exportItems(
				new ItemTextArea[] { editor.getItem(0), editor.getItem(1) }, project.getRepository(), null);
		assertEquals("The shopper opens the cart\n   The cart lists every item\n", copied.plainText);
		assertTrue(copied.html, copied.html.contains("<p>The shopper opens the cart</p>"));
	}

	/** Up goes to the point above and Down to the point below. */
	@Test
	public void upAndDownMoveToThePointsAboveAndBelow() throws Exception {
		ConversationEditor editor = open();
		JFrame frame = new JFrame();
		try {
			Gui.edt(() -> {
				frame.add(editor.getComponent());
				frame.setSize(400, 300);
				frame.setVisible(true);
			});
			assertEquals(0, editor.indexOfItem(focusAndPress(editor.getItem(1), KeyEvent.VK_UP)));
			assertEquals(2, editor.indexOfItem(focusAndPress(editor.getItem(1), KeyEvent.VK_DOWN)));
		} finally {
			Gui.edt(frame::dispose);
		}
	}

	private static JTextArea focusAndPress(ItemTextArea item, int key) throws Exception {
		for (int i = 0; i < 100 && focusOwner() != item; i++) {
			Gui.edt(item::requestFocus);
			Thread.sleep(50);
		}
		Gui.edt(() -> item.dispatchEvent(new KeyEvent(item, KeyEvent.KEY_PRESSED, 0L, 0, key, KeyEvent.CHAR_UNDEFINED)));
		for (int i = 0; i < 100 && (focusOwner() == item || focusOwner() == null); i++) {
			Thread.sleep(50);
		}
		return (JTextArea) focusOwner();
	}

	private static Component focusOwner() {
		return KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
	}
}
