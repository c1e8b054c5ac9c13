package app.undo;

import static org.junit.Assert.assertEquals;

import javax.swing.JTextArea;

import org.junit.Test;

/**
 * A text editor's counting undo history: typing is recorded and undone through the document's
 * own edits, the buttons' listener follows the counts, a new edit drops what could be redone,
 * and nothing is recorded while tracking is suspended, nested suspensions included.
 */
public class CountEventTest {

	@Test
	public void typingIsUndoneAndRedoneAndSuspendedEditsAreNotRecorded() throws Exception {
		final JTextArea area = new JTextArea();
		final CountEvent history = new CountEvent();
		final int[] counts = new int[2];
		history.addListener(new CountListener() {
			public void onCountsChanged(CountEvent event) {
				counts[0] = event.getUndoCount();
				counts[1] = event.getRedoCount();
			}
		});
		area.getDocument().addUndoableEditListener(e -> history.addEdit(e.getEdit()));

		area.append("a");
		area.append("b");
		assertEquals(2, counts[0]);
		history.undo();
		assertEquals("a", area.getText());
		assertEquals(1, counts[0]);
		assertEquals(1, counts[1]);

		Object outer = history.suspendTracking();
		Object inner = history.suspend();
		history.restoreTracking(inner);
		area.append("x");
		history.restoreTracking(outer);
		assertEquals(1, history.getRedoCount());

		area.append("c");
		assertEquals(2, counts[0]);
		assertEquals(0, counts[1]);
	}
}
