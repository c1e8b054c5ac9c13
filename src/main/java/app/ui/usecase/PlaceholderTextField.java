/*
 * Text field that paints a translated placeholder in grey italic on its initial background until
 * the first key press. On that press it turns white, switches to bold and stops drawing the
 * placeholder. keyPressed removes the field's own key listener, so this switch happens once. Its
 * preferred size never falls below the scaled minimum width and height.
 */
package app.ui.usecase;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.BorderFactory;
import javax.swing.JTextField;

import app.util.UiScale;
import app.i18n.LanguageManager;

public class PlaceholderTextField extends JTextField implements KeyListener {
	private static final int minWidth = scale(273), minHeight = scale(25);
	private static final Color
			borderColor = new Color(0xae, 0xae, 0xae),
			textColor = new Color(0x5f, 0x5f, 0x5f),
			initialBackground = new Color(0xad, 0xe1, 0xff),
			activeBackground = Color.WHITE;
	private static final float fontSize = UiScale.getInstance().scale(18f);
	private static final String PLACEHOLDER_TEXT = "Enter New Use Case Name";

	public PlaceholderTextField() {
		setBorder(BorderFactory.createCompoundBorder(
				UiScale.getInstance().lineBorder(borderColor),
				UiScale.getInstance().emptyBorder(0, 5, 0, 5)
		));
		setForeground(textColor);
		setBackground(initialBackground);
		setFont(getFont().deriveFont(Font.ITALIC, fontSize));
		addKeyListener(this);
	}

	private static int scale(int value) {
		return UiScale.getInstance().scale(value);
	}

	@Override
	public Dimension getPreferredSize() {
		Dimension size = super.getPreferredSize();
		// Each dimension is raised on its own; for example, at scale 1 a natural size of 120x20
		// becomes 273x25.
		if (size.width < minWidth) size.width = minWidth;
		if (size.height < minHeight) size.height = minHeight;
		return size;
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		// The placeholder is drawn over the normal field paint, and only while showPlaceholder is
		// true.
		if (showPlaceholder) paintPlaceholder(g);
	}

	private void paintPlaceholder(Graphics g) {
		if (g instanceof Graphics2D) {
			Graphics2D g2 = (Graphics2D) g;
			Font font = g2.getFont();
			Color color = g2.getColor();
			Object a = g2.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
			Object t = g2.getRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING);
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
			// The finally block restores the caller's font, colour and both antialiasing hints
			// even if drawing throws.
			try {
				g2.setFont(getFont());
				g2.setColor(getForeground());
				FontMetrics fm = g2.getFontMetrics();
				LanguageManager lm = LanguageManager.getInstance();
				// The baseline centres the text vertically: for height 25, font height 20 and
				// descent 4 it is 12.5 + 10 - 4 = 18.5.
				g2.drawString(lm.translate(PLACEHOLDER_TEXT), getInsets().left,
						(getHeight() / 2f) + (fm.getHeight() / 2f) - fm.getDescent());
			} finally {
				g2.setFont(font);
				g2.setColor(color);
				g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, a);
				g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, t);
			}
		}
	}

	/**
	 * Initialized before any constructor code runs, even though it is declared below its first
	 * use.
	 */
	private boolean showPlaceholder = true;

	@Override
	public void keyTyped(KeyEvent e) {
	}

	@Override
	public void keyPressed(KeyEvent e) {
		removeKeyListener(this);
		showPlaceholder = false;
		setBackground(activeBackground);
		// deriveFont with a style replaces the italic style, so the text becomes bold but not
		// italic.
		setFont(getFont().deriveFont(Font.BOLD));
		repaint();
	}

	@Override
	public void keyReleased(KeyEvent e) {
	}

}
