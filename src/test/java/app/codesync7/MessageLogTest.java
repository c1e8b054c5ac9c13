package app.codesync7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.Test;

import v.codesync.MessagePane;
import app.console.ConsoleWindow;

/**
 * A round-trip message goes from the code sync's message log through the message router to the
 * round-trip pane of the console window; the same details are shown once.
 */
public class MessageLogTest {

	@Test
	public void anErrorIsShownOnceInTheRoundTripPane() throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				MessageLog.getInstance().addMessage(3, "Class Order: ", "type Item not found");
				MessageLog.getInstance().addMessage(3, "Class Order: ", "type Item not found");
			}
		});
		MessagePane pane = (MessagePane) ConsoleWindow.getInstance().getPane("CodeSyncMessagePane");
		JTextArea text = (JTextArea) ((JScrollPane) pane.getComponent(0)).getViewport().getView();
		assertEquals("Error: Class Order: type Item not found\n", text.getText());
		assertTrue(pane.isShowing());
	}
}
