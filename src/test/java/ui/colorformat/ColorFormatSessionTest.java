package ui.colorformat;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;

import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.paint.PaintStyle;
import app.shape.PaintedShape;
import app.startpage.AltaLix;
import v.settings.ApplicationOptions;

/** The fill of the shape editor's format window is saved on leaving and shown again in the next session. */
public class ColorFormatSessionTest {

	@Rule
	public TemporaryFolder home = new TemporaryFolder();

	private static Component find(Container container, Class<?> type) {
		for (Component c : container.getComponents()) {
			if (type.isInstance(c)) return c;
			if (c instanceof Container && find((Container) c, type) != null) return find((Container) c, type);
		}
		return null;
	}

	private static AltaLix open() {
		AltaLix editor = new AltaLix(false, true, ApplicationOptions.getInstance(), true);
		editor.setSize(1000, 700);
		editor.setVisible(true);
		editor.reset();
		return editor;
	}

	@Test
	public void formatIsKeptForTheNextSession() throws Exception {
		System.setProperty("shapeeditor.home", home.newFolder("settings").getPath());
		Object[] seen = new Object[2];
		SwingUtilities.invokeAndWait(() -> {
			AltaLix first = open();
			ColorFormatPanel format = (ColorFormatPanel) find(first.getContentPane(), ColorFormatPanel.class);
			PaintedShape fill = new PaintedShape();
			fill.setPaint(new PaintStyle(new Color(10, 20, 30)));
			format.applyDocument(fill);
			first.resume();
			first.dispose();

			AltaLix second = open();
			ColorFormatPanel again = (ColorFormatPanel) find(second.getContentPane(), ColorFormatPanel.class);
			seen[0] = ((PaintStyle) again.getFillFormat(null).getPaint()).getColor();
			seen[1] = ((PaintStyle) again.getFormatHistory().getCurrent().getFill().getPaint()).getColor();
			second.dispose();
		});
		assertEquals(new Color(10, 20, 30), seen[0]);
		assertEquals(new Color(10, 20, 30), seen[1]);
	}
}
