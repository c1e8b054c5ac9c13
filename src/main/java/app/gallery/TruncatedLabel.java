package app.gallery;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.UIManager;

import app.toolbar5.ToolBarItem;

/**
 * The label of one gallery item: the item drawn at its size, with its description beside it, cut
 * with "..." where the label is narrower than the text.
 */
public class TruncatedLabel extends JComponent {
	private static final String ELLIPSIS = "...";
	private static final int GAP = 4;

	private ColumnItem model;

	public TruncatedLabel(ColumnItem model) {
		setFont(UIManager.getFont("Label.font"));
		setModel(model);
	}

	public ColumnItem getModel() {
		return model;
	}

	/**
	 * Null drops the label's item; it then draws nothing.
	 */
	public void setModel(ColumnItem model) {
		this.model = model;
		ToolBarItem item = model == null ? null : model.getItem();
		setToolTipText(item == null ? null : item.getTooltip());
		revalidate();
		repaint();
	}

	@Override
	public Dimension getPreferredSize() {
		ToolBarItem item = model == null ? null : model.getItem();
		if (item == null) {
			return new Dimension(0, 0);
		}
		FontMetrics fm = getFontMetrics(getFont());
		Dimension size = item.getSize();
		return new Dimension(size.width + GAP + fm.stringWidth(String.valueOf(item.getDescription())),
				Math.max(size.height, fm.getHeight()) + GAP);
	}

	/**
	 * The text cut to the width given, with "..." at its end; the whole text where it fits.
	 */
	static String truncate(String text, FontMetrics fm, int width) {
		if (fm.stringWidth(text) <= width) {
			return text;
		}
		int end = text.length();
		while (end > 0 && fm.stringWidth(text.substring(0, end) + ELLIPSIS) > width) {
			end--;
		}
		return text.substring(0, end) + ELLIPSIS;
	}

	@Override
	protected void paintComponent(Graphics g) {
		ToolBarItem item = model == null ? null : model.getItem();
		if (item == null) {
			return;
		}
		Dimension size = item.getSize();
		Graphics itemGraphics = g.create(0, 0, size.width, size.height);
		item.paint(itemGraphics, size.width, size.height);
		itemGraphics.dispose();
		g.setColor(getForeground());
		FontMetrics fm = g.getFontMetrics();
		String text = truncate(String.valueOf(item.getDescription()), fm, getWidth() - size.width - GAP);
		g.drawString(text, size.width + GAP, (size.height + fm.getAscent()) / 2);
	}
}
