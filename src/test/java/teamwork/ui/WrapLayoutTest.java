package teamwork.ui;

import static org.junit.Assert.assertEquals;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.Test;

/**
 * Rows of the wrapping layout: measured as they are laid out, and each row below the tallest
 * component of the row above.
 */
public class WrapLayoutTest {

	private static JLabel label(int width, int height) {
		JLabel label = new JLabel();
		label.setPreferredSize(new Dimension(width, height));
		return label;
	}

	@Test
	public void preferredWidthCountsTheGapsBetweenComponents() {
		JPanel panel = new JPanel(new WrapLayout(200, 5, 0));
		panel.add(label(50, 10));
		panel.add(label(50, 10));
		panel.add(label(50, 10));
		assertEquals(new Dimension(160, 10), panel.getLayout().preferredLayoutSize(panel));
	}

	@Test
	public void nextRowStartsBelowTheTallestComponent() {
		JPanel panel = new JPanel(new WrapLayout(100));
		panel.add(label(40, 30));
		panel.add(label(40, 10));
		JLabel wrapped = label(60, 10);
		panel.add(wrapped);
		panel.setSize(100, 100);
		panel.doLayout();
		assertEquals(30, wrapped.getY());
	}
}
