package editor.cmd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JLabel;
import javax.swing.KeyStroke;

import org.junit.Test;

public class CompletionPopupTest {

	private static ArrayList<CompletionItem> rows(CompletionItem... items) {
		return new ArrayList<CompletionItem>(Arrays.asList(items));
	}

	private static void press(CompletionPopup popup, int key) {
		popup.handleKeyEvent(new KeyEvent(new JLabel(), KeyEvent.KEY_PRESSED, 0, 0, key, KeyEvent.CHAR_UNDEFINED));
	}

	@Test
	public void theArrowKeysSkipRowsThatCannotBeChosenAndARefillKeepsTheSameChoice() {
		CompletionPopup popup = new CompletionPopup("Name",
				KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, InputEvent.CTRL_DOWN_MASK));
		Object order = new Object();
		Object customer = new Object();
		popup.setItems(rows(new EmptyCompletionItem(), new CompletionItem("Order", "Class", order),
				new CompletionItem("Customer", "Class", customer)), false);

		press(popup, KeyEvent.VK_DOWN);
		assertEquals(order, popup.getSelectedItem().getValue());
		press(popup, KeyEvent.VK_DOWN);
		assertEquals(customer, popup.getSelectedItem().getValue());
		press(popup, KeyEvent.VK_DOWN);
		assertEquals(order, popup.getSelectedItem().getValue());

		popup.setItems(rows(new CompletionItem("Customer", "Class", customer),
				new CompletionItem("Order", "Class", order)), true);
		assertEquals(order, popup.getSelectedItem().getValue());

		popup.setItems(rows(new CompletionItem("Customer", "Class", customer)), true);
		assertNull(popup.getSelectedItem());
	}
}
