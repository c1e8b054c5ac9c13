package app.dialog2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JSpinner;
import javax.swing.KeyStroke;

import org.junit.Test;

public class RotateDialogTest {

	/** Enter confirms the angle typed in degrees and answers it in radians; Escape cancels. */
	@Test
	public void enterConfirmsAngleAndEscapeCancels() {
		AnglePanel panel = new AnglePanel(Math.PI / 2);
		RotateDialog dialog = new RotateDialog(null, "Rotate", false, panel);
		JSpinner spinner = findSpinner(panel);
		assertEquals(90.0, ((Number) spinner.getValue()).doubleValue(), 1e-9);
		spinner.setValue(Double.valueOf(45));
		press(dialog, KeyEvent.VK_ENTER);
		assertEquals(Math.PI / 4, panel.getAngle(), 1e-9);

		AnglePanel cancelled = new AnglePanel(0);
		press(new RotateDialog(null, "Rotate", false, cancelled), KeyEvent.VK_ESCAPE);
		assertNull(cancelled.getAngle());
	}

	private static void press(RotateDialog dialog, int key) {
		JComponent root = dialog.getRootPane();
		java.awt.event.ActionListener action = root.getActionForKeyStroke(KeyStroke.getKeyStroke(key, 0));
		action.actionPerformed(new ActionEvent(root, ActionEvent.ACTION_PERFORMED, null));
	}

	private static JSpinner findSpinner(java.awt.Container container) {
		for (java.awt.Component child : container.getComponents()) {
			if (child instanceof JSpinner)
				return (JSpinner) child;
			if (child instanceof java.awt.Container) {
				JSpinner found = findSpinner((java.awt.Container) child);
				if (found != null)
					return found;
			}
		}
		return null;
	}
}
