package app.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class InviteDialogTest {

	private static JButton findButton(Container c, String text) {
		for (Component child : c.getComponents()) {
			if (child instanceof JButton && text.equals(((JButton) child).getText())) {
				return (JButton) child;
			}
			if (child instanceof Container) {
				JButton found = findButton((Container) child, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void thePlusButtonAddsARowAndEveryFilledRowIsInvited() throws Exception {
		final InviteDialog[] dialog = new InviteDialog[1];
		SwingUtilities.invokeAndWait(() -> {
			dialog[0] = new InviteDialog(new String[] { "ann@example.org" },
					new NameValuePair[] { new NameValuePair("Bob", "bob@example.org") });
			// The filled row of Bob and one empty row.
			assertEquals(2, dialog[0].rows.size());
			JButton plus = findButton(dialog[0], "+");
			assertNotNull(plus);
			plus.doClick();
			assertEquals(3, dialog[0].rows.size());
			// The new row goes before the "+" button, which stays last among the rows.
			Component[] cells = dialog[0].rowsPanel.getComponents();
			assertSame(dialog[0].rows.get(2).valueField, cells[cells.length - 3]);
			dialog[0].rows.get(2).nameField.setText("Cy");
			dialog[0].rows.get(2).valueField.setText("cy@example.org");
			dialog[0].validateAndSave();
		});
		NameValuePair[] invited = dialog[0].getInvitees();
		assertEquals(2, invited.length);
		assertEquals("Bob", invited[0].name);
		assertEquals("cy@example.org", invited[1].value);
	}
}
