package app.grid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.Test;

import app.style.ShapePainter;

public class GridDialogTest {

	/** OK after an edit answers a new grid with the edits and the settings left alone kept; OK alone answers null. */
	@Test(timeout = 30000)
	public void okAnswersTheEditedGridOnlyAfterAnEdit() throws Exception {
		ShapePainter source = new ShapePainter();
		source.setType(1);
		source.setSize(5);
		source.setUnit(2);
		source.setColor(Color.BLUE);

		ShapePainter edited = show(source, dialog -> {
			find(dialog, GridTypeCombo.class).setSelectedItem(Integer.valueOf(3));
			find(dialog, GridUnitCombo.class).setSelectedItem(Integer.valueOf(1));
		});
		assertEquals(3, edited.getType());
		assertEquals(1, edited.getUnit());
		assertEquals(5.0, edited.getSize(), 1e-9);
		assertSame(Color.BLUE, edited.getColor());
		assertEquals(1, source.getType());

		assertNull(show(source, dialog -> { }));
	}

	/** The size spinner steps up from the grid's size: 5 becomes 6. */
	@Test(timeout = 30000)
	public void sizeStepsUpFromTheGridsSize() throws Exception {
		ShapePainter source = new ShapePainter();
		source.setType(1);
		source.setSize(5);
		ShapePainter edited = show(source, dialog -> {
			javax.swing.JSpinner size = find(dialog, javax.swing.JSpinner.class);
			size.setValue(size.getNextValue());
		});
		assertEquals(6.0, edited.getSize(), 1e-9);
	}

	private static ShapePainter show(ShapePainter source, java.util.function.Consumer<JDialog> edit) throws Exception {
		AtomicReference<ShapePainter> result = new AtomicReference<>();
		Thread shower = new Thread(() -> result.set(GridDialog.show(null, source)));
		shower.setDaemon(true);
		shower.start();
		JDialog dialog = null;
		for (int i = 0; i < 100 && dialog == null; i++) {
			Thread.sleep(50);
			for (Window window : Window.getWindows())
				if (window instanceof JDialog && window.isShowing() && "Grid".equals(((JDialog) window).getTitle()))
					dialog = (JDialog) window;
		}
		JDialog shown = dialog;
		SwingUtilities.invokeAndWait(() -> {
			edit.accept(shown);
			findButton(shown, "OK").doClick();
		});
		shower.join(5000);
		return result.get();
	}

	private static javax.swing.JButton findButton(Container container, String text) {
		for (Component child : container.getComponents()) {
			if (child instanceof javax.swing.JButton && text.equals(((javax.swing.JButton) child).getText()))
				return (javax.swing.JButton) child;
			if (child instanceof Container) {
				javax.swing.JButton found = findButton((Container) child, text);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	private static <T> T find(Container container, Class<T> type) {
		for (Component child : container.getComponents()) {
			if (type.isInstance(child))
				return type.cast(child);
			if (child instanceof Container) {
				T found = find((Container) child, type);
				if (found != null)
					return found;
			}
		}
		return null;
	}
}
