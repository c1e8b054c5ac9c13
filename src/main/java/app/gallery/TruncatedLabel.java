package app.gallery;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.UIManager;

import app.toolbar5.ToolBarItem;

/**
 * The label of one gallery item: the item drawn at its size (or the view mode's share of it), with its description beside it, cut
 * with "..." where the label is narrower than the text.
 */
public class TruncatedLabel extends JComponent {
	private static final String ELLIPSIS = "...";
	private static final int GAP = 4;

	private ColumnItem model;
	private int viewMode = 100;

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

	/** The share of the item's size, in percent, at which it is drawn. */
	public void setViewMode(int viewMode) {
		this.viewMode = viewMode;
		revalidate();
		repaint();
	}

	private Dimension itemSize(ToolBarItem item) {
		return new Dimension(Math.max(1, item.getSize().width * viewMode / 100), Math.max(1, item.getSize().height * viewMode / 100));
	}

	@Override
	public Dimension getPreferredSize() {
		ToolBarItem item = model == null ? null : model.getItem();
		if (item == null) {
			return new Dimension(0, 0);
		}
		FontMetrics fm = getFontMetrics(getFont());
		Dimension size = itemSize(item);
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
		Dimension size = itemSize(item);
		Graphics itemGraphics = g.create(0, 0, size.width, size.height);
		item.paint(itemGraphics, size.width, size.height);
		itemGraphics.dispose();
		g.setColor(getForeground());
		FontMetrics fm = g.getFontMetrics();
		String text = truncate(String.valueOf(item.getDescription()), fm, getWidth() - size.width - GAP);
		g.drawString(text, size.width + GAP, (size.height + fm.getAscent()) / 2);
	}
}
