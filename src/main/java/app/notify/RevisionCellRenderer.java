/*
 * Reused renderer that draws each ShareContent row of the revision list. Each row has a bold title
 * in a header strip, the author text in up to three lines below it, and a right-hand column with
 * the description, the end-time date and the status, each with an icon.
 * getListCellRendererComponent fills the labels, records the selection for painting and sets the
 * width to the list's width. doLayout then positions the children by hand, and paintChildren draws
 * the header background and bottom border beneath them.
 */
package app.notify;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.util.Date;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;

import app.dependents.WrappedLabel;
import app.icons.IconKeys;
import app.util.UiScale;
import app.altalix.IconLoader;

public class RevisionCellRenderer extends JPanel implements ListCellRenderer {
	/**
	 * Fonts are scaled once with the UI scale when the class loads.
	 */
	private static final Font titleFont = UiScale.getInstance().scaleFont(new Font(SelritiaPanel.defaultFontName, Font.BOLD, 12));
	private static final Color titleColor = new Color(86, 86, 86);
	private static final Font subtitleFont = UiScale.getInstance().scaleFont(new Font(SelritiaPanel.defaultFontName, Font.PLAIN, 12));
	private static final Color subtitleColor = new Color(131, 131, 131);

	private static final Color normalBackground = new Color(246,248,250);
	private static final Color selectedHighlight = new Color(215,234,251);
	public static final Color selectedBackground = new Color(221,239,255);
	private static final Color defaultBackground = new Color(252,252,252);

	private final JLabel titleLabel;
	private final WrappedLabel previewPanel;
	private final JLabel subtitleLabel;
	private final DateTooltipLabel dateField;
	private final JLabel countLabel;
	public RevisionCellRenderer() {
		// Fixed preferred height of 106 unscaled pixels; width 0 lets the list decide the width.
		setPreferredSize(UiScale.getInstance().scaleSize(new Dimension(0, 106)));
		setLayout(null);
		add(titleLabel = new JLabel());
		titleLabel.setOpaque(true);
		titleLabel.setFont(titleFont);
		titleLabel.setForeground(titleColor);
		add(previewPanel = new WrappedLabel());
		previewPanel.setAlignment(SwingConstants.LEFT);
		previewPanel.setMaxLines(3);
		previewPanel.setOpaque(false);
		previewPanel.setFont(subtitleFont);
		previewPanel.setForeground(subtitleColor);
		add(subtitleLabel = createIconLabel(IconLoader.getIcon(IconKeys.DESCRIPTION)));
		add(dateField = new DateTooltipLabel());
		dateField.setIcon(IconLoader.getIcon(IconKeys.DATE));
		styleLabel(dateField);
		add(countLabel = createIconLabel(IconLoader.getIcon(IconKeys.STATUS)));
	}
	private static JLabel createIconLabel(Icon icon) {
		JLabel lbl = new JLabel(icon);
		styleLabel(lbl);
		return lbl;
	}

	private static void styleLabel(JLabel lbl) {
		lbl.setHorizontalAlignment(SwingConstants.LEFT);
		lbl.setFont(SelritiaPanel.smallFont);
		lbl.setForeground(SelritiaPanel.lightGrayColor);
	}
	// Width used for icon + label or date
	private static final int columnWidth = UiScale.getInstance().scale(75);
	/**
	 * The title label and the painted header strip share this height.
	 */
	private static final int headerHeight = UiScale.getInstance().scale(35);

	private static final int titleGap = UiScale.getInstance().scale(5);

	private static final int rowGap = UiScale.getInstance().scale(13);
	public static final Color borderColor = new Color(227, 228, 232);
	public static final int borderInset = UiScale.getInstance().scale(3);
	/**
	 * Set on each render call and read by paintChildren to choose the header colour.
	 */
	private boolean selected = false;
	@Override
	protected void paintChildren(Graphics graphics) {
		int width = getWidth();
		int height = getHeight();
		Color color =graphics.getColor();
		// The original colour is restored in finally, so the children paint with the colour they
		// were given.
		try {
			// Draw title background
			graphics.setColor(selected ? selectedHighlight : normalBackground);
			graphics.fillRect(0, 0, width, headerHeight);

			// Draw bottom border
			graphics.setColor(borderColor);
			// The border sits on the last pixel row, inset by borderInset on each side.
			int y = height - 1;
			graphics.drawLine(
					borderInset, y, width - borderInset, y);
		} finally {
			graphics.setColor(color);
		}
		// Called after the custom drawing so the children appear on top of the strip.
		super.paintChildren(graphics);
	}

	@Override
	public void doLayout() {
		int width = getWidth();
		int height = getHeight();
		int padding = SelritiaPanel.rowHeight;
		// The title runs from padding to the right column less rightInset; at width 400 with
		// unscaled values 75 and 20, it is 305 minus padding wide.
		titleLabel.setBounds(
				padding, 0,
				width - columnWidth - rightInset - padding, headerHeight);
		// The preview takes all height below the title plus titleGap.
		int previewHeight = height - (titleLabel.getY() + titleLabel.getHeight() + titleGap);
		previewPanel.setBounds(titleLabel.getX(), titleLabel.getY() + titleLabel.getHeight() + titleGap,
				titleLabel.getWidth(), previewHeight);

		Dimension d = subtitleLabel.getPreferredSize();
		// Right column starts columnWidth from the right edge; its three labels stack downward
		// with rowGap above each.
		int x = width - columnWidth;
		int iconW = columnWidth;
		subtitleLabel.setBounds(
				x, rowGap,
				iconW, d.height);
		d = dateField.getPreferredSize();
		dateField.setBounds(x, subtitleLabel.getY() + subtitleLabel.getHeight() + rowGap,
				iconW, d.height);
		d = countLabel.getPreferredSize();
		countLabel.setBounds(x, dateField.getY() + dateField.getHeight() + rowGap,
				iconW, d.height);
	}
	private static final int rightInset = UiScale.getInstance().scale(20);
	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		selected = isSelected;
		// For any other value type the labels keep the text of the last rendered row.
		if(value instanceof ShareContent) {
			ShareContent data = (ShareContent) value;
			titleLabel.setText(SelritiaPanel.formatTitle(data.getTitle()));
			previewPanel.setText(data.getAuthor());
			subtitleLabel.setText(data.getDescription());
			// The end time is read as epoch milliseconds for the shown date and also passed raw to
			// the date label for its tooltip.
			long dateDelta = data.getEndTime();
			dateField.setText(SelritiaPanel.formatDate(new Date(dateDelta)));
			dateField.setTimestamp(dateDelta);
			countLabel.setText(String.valueOf(data.getStatus()));
		}

		if(isSelected) {
			setBackground(selectedBackground);
			titleLabel.setBackground(selectedHighlight);
		}else {
			setBackground(defaultBackground);
			titleLabel.setBackground(normalBackground);
		}
		// Only the width is set here; TooltipList sets the full cell size before laying out for
		// hit-testing.
		setSize(list.getWidth(), 0);
		return this;
	}

}
