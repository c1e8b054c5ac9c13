package app.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.event.KeyEvent;

import org.junit.Test;

public class SearchMainClassDialogTest {

	/** Typing a prefix narrows the list to the matching names and OK answers the first of them. */
	@Test
	public void typedPrefixPicksFirstMatchAndOkConfirmsIt() {
		SearchMainClassDialog dialog = new SearchMainClassDialog((Frame) null, false);
		dialog.setClassNames(new String[] { "app.Main", "tools.Launcher", "app.MainWindow" });
		dialog.prepare();
		assertEquals(3, dialog.classList.getModel().getSize());
		assertFalse(dialog.okButton.isEnabled());

		dialog.searchField.setText("APP.MAIN");
		type(dialog);
		assertEquals(2, dialog.classList.getModel().getSize());
		assertEquals("app.Main", dialog.getSelectedClass());

		dialog.searchField.setText("nothing");
		type(dialog);
		assertFalse(dialog.okButton.isEnabled());

		dialog.searchField.setText("tools");
		type(dialog);
		assertTrue(dialog.okButton.isEnabled());
		dialog.okButton.doClick();
		assertEquals(0, dialog.getResult());
		assertEquals("tools.Launcher", dialog.getSelectedClass());
		assertFalse(dialog.isDisplayable());
	}

	private static void type(SearchMainClassDialog dialog) {
		KeyEvent release = new KeyEvent(dialog.searchField, KeyEvent.KEY_RELEASED, 0L, 0, KeyEvent.VK_A, 'a');
		for (java.awt.event.KeyListener listener : dialog.searchField.getKeyListeners())
			listener.keyReleased(release);
	}
}
