package app.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.UIManager;

import app.icons.IconFactory;
import app.matching.Match;

/**
 * A file tile of a pane's list: its icon above its label, the part of the label that matches the
 * filter highlighted, on the selection colour while it is selected. It takes its own keys; a
 * popup trigger opens its context menu (onMouse).
 */
public abstract class LabelItem extends JComponent implements KeyListener {

	static final ItemStyle STYLE = new ItemStyle(96, 120, 48);

	private String labelText = "";
	private boolean selected;
	private Match match;

	protected LabelItem(boolean selected) {
		this.selected = selected;
		setFocusable(true);
		setOpaque(false);
		addKeyListener(this);
	}

	public void setLabelText(String text) {
		labelText = text == null ? "" : text;
		setToolTipText(labelText);
		repaint();
	}

	public String getLabelText() {
		return labelText;
	}

	public void setItemSelected(boolean selected) {
		this.selected = selected;
		repaint();
	}

	/** Whether the item is the selected one, whose label a rename edits (and which a refresh selects again). */
	public boolean isLabelEditable() {
		return selected;
	}

	/** The part of the label to highlight, or null. */
	public void setMatch(Match match) {
		this.match = match;
		repaint();
	}

	public void showPopup(MouseEvent e) {
		onMouse(e);
	}

	/** The icon above the label; none by default. */
	protected Icon getIcon() {
		return null;
	}

	public Dimension getPreferredSize() {
		return new Dimension(STYLE.getWidth(), STYLE.getHeight());
	}

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		paintItem((Graphics2D) g, getHeight());
	}

	/** Paints the selection, the icon centred at the top and the label below it. */
	protected void paintItem(Graphics2D g, int rowHeight) {
		int width = getWidth();
		if (selected) {
			Color background = UIManager.getColor("List.selectionBackground");
			g.setColor(background != null ? background : Color.LIGHT_GRAY);
			g.fillRoundRect(0, 0, width - 1, rowHeight - 1, 8, 8);
		}
		int size = STYLE.getIconSize();
		Icon icon = getIcon();
		if (icon != null) {
			IconFactory.scaled(icon, size, size).paintIcon(this, g, (width - size) / 2, 4);
		}
		g.setFont(getFont());
		FontMetrics metrics = g.getFontMetrics();
		String shown = BaseItemPanel.fit(labelText, metrics, width - 4);
		int x = (width - metrics.stringWidth(shown)) / 2;
		int y = size + 8 + metrics.getAscent();
		if (match != null && match.getEnd() <= shown.length() && match.getStart() < match.getEnd()) {
			int from = x + metrics.stringWidth(shown.substring(0, match.getStart()));
			int to = x + metrics.stringWidth(shown.substring(0, match.getEnd()));
			g.setColor(Color.YELLOW);
			g.fillRect(from, y - metrics.getAscent(), to - from, metrics.getHeight());
		}
		g.setColor(getForeground());
		g.drawString(shown, x, y);
	}

	public void keyPressed(KeyEvent e) {
	}

	public void keyTyped(KeyEvent e) {
	}

	public void keyReleased(KeyEvent e) {
	}

	/** The item's value, the file it shows. */
	public abstract Object getItem();

	/** Opens the context menu of the item. */
	public abstract void onMouse(MouseEvent e);
}
