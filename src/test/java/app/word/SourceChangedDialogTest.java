package app.word;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;

import javax.swing.AbstractButton;

import org.junit.Test;

import app.dialog.DialogWindow;

public class SourceChangedDialogTest {

	private static AbstractButton button(Component c, String text) {
		if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText()))
			return (AbstractButton) c;
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents()) {
				AbstractButton found = button(child, text);
				if (found != null)
					return found;
			}
		return null;
	}

	@Test
	public void okAcceptsTheChangesAndCancelDeclinesThem() {
		SourceChangedDialog dialog = new SourceChangedDialog();
		DialogWindow window = DialogWindow.create(null, false);
		window.setContent(dialog);
		button(dialog, "OK").doClick();
		assertTrue(dialog.isAccepted());
		button(dialog, "Cancel").doClick();
		assertFalse(dialog.isAccepted());
		window.dispose();
	}
}
