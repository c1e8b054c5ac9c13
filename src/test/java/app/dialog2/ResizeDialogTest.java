package app.dialog2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import java.awt.Container;
import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JSpinner;
import javax.swing.KeyStroke;
import javax.swing.Timer;

import org.junit.Test;

import app.geom.RectShape;

public class ResizeDialogTest {

	/**
	 * A 200x100 shape given a width of 300 pixels with the ratio kept answers the factors
	 * 1.5 by 1.5 on Enter; Escape answers null.
	 */
	@Test
	public void pixelWidthKeepsRatioAndEscapeCancels() {
		RectShape shape = new RectShape(10, 20, 200, 100);
		answerWhenShown(KeyEvent.VK_ENTER, 300);
		assertArrayEquals(new double[] { 1.5, 1.5 }, ResizeDialog.showResizeDialog(null, shape), 1e-9);

		answerWhenShown(KeyEvent.VK_ESCAPE, 50);
		assertNull(ResizeDialog.showResizeDialog(null, shape));
	}

	/**
	 * After the kept ratio gives a 200x100 shape the height 150 for the width 300, the height
	 * steps up by 10 once the ratio is let go, so Enter answers 1.5 by 1.6.
	 */
	@Test
	public void heightSetFromTheRatioStepsUp() {
		RectShape shape = new RectShape(10, 20, 200, 100);
		Timer timer = new Timer(100, null);
		timer.addActionListener(e -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof ResizeDialog && w.isShowing()) {
					timer.stop();
					ResizeDialog dialog = (ResizeDialog) w;
					List<JSpinner> fields = spinners(dialog.getContentPane(), new ArrayList<>());
					JComponent root = dialog.getRootPane();
					try {
						fields.get(0).setValue(Double.valueOf(300));
						checkBox(dialog.getContentPane()).doClick();
						fields.get(1).setValue(fields.get(1).getNextValue());
						checkBox(dialog.getContentPane()).doClick();
					} finally {
						root.getActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0))
								.actionPerformed(new ActionEvent(root, ActionEvent.ACTION_PERFORMED, null));
					}
				}
			}
		});
		timer.start();
		assertArrayEquals(new double[] { 1.5, 1.6 }, ResizeDialog.showResizeDialog(null, shape), 1e-9);
	}

	private static JCheckBox checkBox(Container container) {
		for (Component child : container.getComponents()) {
			if (child instanceof JCheckBox)
				return (JCheckBox) child;
		}
		return null;
	}

	/** Once the modal dialog shows, types the pixel width and presses the key. */
	private static void answerWhenShown(final int key, final int width) {
		Timer timer = new Timer(100, null);
		timer.addActionListener(e -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof ResizeDialog && w.isShowing()) {
					timer.stop();
					ResizeDialog dialog = (ResizeDialog) w;
					spinners(dialog.getContentPane(), new ArrayList<>()).get(0).setValue(Double.valueOf(width));
					JComponent root = dialog.getRootPane();
					root.getActionForKeyStroke(KeyStroke.getKeyStroke(key, 0))
							.actionPerformed(new ActionEvent(root, ActionEvent.ACTION_PERFORMED, null));
				}
			}
		});
		timer.start();
	}

	private static List<JSpinner> spinners(Container container, List<JSpinner> found) {
		for (Component child : container.getComponents()) {
			if (child instanceof JSpinner)
				found.add((JSpinner) child);
			else if (child instanceof Container)
				spinners((Container) child, found);
		}
		return found;
	}
}
