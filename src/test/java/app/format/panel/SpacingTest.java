package app.format.panel;

import static org.junit.Assert.assertEquals;

import java.awt.Insets;

import javax.swing.JPanel;

import org.junit.Test;

public class SpacingTest {

	@Test
	public void gapsAndBordersAgree() {
		assertEquals(2 * Spacing.SIDE_GAP, Spacing.INDENT);
		Insets panel = Spacing.PANEL_BORDER.getBorderInsets(new JPanel());
		assertEquals(new Insets(Spacing.SIDE_GAP, Spacing.SIDE_GAP, Spacing.SIDE_GAP, Spacing.SIDE_GAP), panel);
		Insets buttons = Spacing.BUTTON_PANEL_BORDER.getBorderInsets(new JPanel());
		assertEquals(Spacing.SECTION_GAP, buttons.top);
		assertEquals(Spacing.SIDE_GAP, buttons.bottom);
		assertEquals(new Insets(0, 0, 0, 0), Spacing.EMPTY_BORDER.getBorderInsets(new JPanel()));
	}
}
