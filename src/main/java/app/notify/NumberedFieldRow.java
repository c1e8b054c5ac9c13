/*
 * Numbered row made of a "n: " label and a wrapped value field, placed by hand with a null layout.
 * The constructor pads the label so it is right-aligned within labelWidth, and pads the value so
 * the text starts at labelWidth plus RevisionItemPanel.gap. doLayout puts the label at its
 * preferred size in the top-left corner inside the border, and gives the value all remaining
 * width. getPreferredSize reports only a height, and width changes reach the value through
 * onPageChanged.
 */
package app.notify;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;

import app.util.UiScale;

class NumberedFieldRow extends JPanel implements ReplyCallback {

	public static final int labelWidth = UiScale.getInstance().scale(32);
	private WrappedTextArea valueField;

	private JLabel numberLabel;

	public WrappedTextArea getValueField() {
		return valueField;
	}

	public JLabel getNumberLabel() {
		return numberLabel;
	}

	public NumberedFieldRow(int index, String field) {
		setLayout(null);
		setOpaque(false);
		// index is zero-based, so an index of 0 shows "1: ".
		numberLabel = new JLabel(index + 1 + ": "); //$NON-NLS-1$
		numberLabel.setVerticalAlignment(SwingConstants.TOP);
		this.add(numberLabel);
		valueField = new WrappedTextArea();
		valueField.setText(field);

		this.add(valueField);

		valueField.setDisabledTextColor(SelritiaPanel.nearBlackColor);
		Dimension pref = numberLabel.getPreferredSize();
		int minWidth = 0;
		// Pad the number label so it is right-aligned within labelWidth
		if (pref.width < labelWidth) {
			// If labelWidth is 32 and the label prefers 20, a 12-pixel left border right-aligns
			// the label text.
			numberLabel.setBorder(BorderFactory.createEmptyBorder(0, labelWidth - pref.width,
				0, 0));
			minWidth = labelWidth;
		}else {
			minWidth = pref.width;
		}
		// With a minWidth of 32 and a gap of 9, the value gets a 9-pixel left border. A label
		// wider than labelWidth plus gap gets no value padding.
		if (minWidth < labelWidth + RevisionItemPanel.gap) {
			int add = labelWidth + RevisionItemPanel.gap - minWidth;
			valueField.setBorder(BorderFactory.createEmptyBorder(0, add , 0, 0));
		}
		numberLabel.setFont(SelritiaPanel.normalFont);
		numberLabel.setForeground(SelritiaPanel.blackColor);
		valueField.setFont(SelritiaPanel.normalFont);
		valueField.setForeground(SelritiaPanel.blackColor);
	}
	@Override
	public void doLayout() {
		int left = 0, top = 0, bottom = 0, right = 0;
		bottom = this.getHeight();
		right = this.getWidth();

		Border b = this.getBorder();
		if (b != null) {
			Insets i = b.getBorderInsets(this);
			if (i != null) {
				top += i.top;
				left += i.left;

				bottom -= i.bottom;
				right -= i.right;
			}
		}
		Dimension d = numberLabel.getPreferredSize();
		numberLabel.setBounds(left, top,
			d.width, d.height);
		// The value width is the right edge minus the label's right edge, and it is passed to
		// onPageChanged first so the preferred height matches that width.
		int viw = right - (numberLabel.getX() + numberLabel.getWidth());
		valueField.onPageChanged(viw);
		d = valueField.getPreferredSize();
		valueField.setBounds(numberLabel.getX() + numberLabel.getWidth(),
			numberLabel.getY(), viw, d.height);
	}

	@Override
	public Dimension getPreferredSize() {
		int w = 0;
		int h = 0;

		// The current width and the label position from the last doLayout are used; before the
		// first layout both are zero.
		w = getWidth();
		h = numberLabel.getPreferredSize().height;

		// Adjust width to fit
		int viw = w - (numberLabel.getX() + numberLabel.getWidth());
		valueField.onPageChanged(viw);
		Dimension d = valueField.getPreferredSize();
		// The row height is the taller of the label and the wrapped value.
		h = d.height > h ? d.height : h;

		Border b = getBorder();
		if (b != null) {
			Insets i = b.getBorderInsets(this);
			if (i != null) {
				h += i.top + i.bottom;
			}
		}

		// Width 0 leaves the width to the container and reports only the needed height.
		return new Dimension(0, h);
	}

	@Override
	public void onPageChanged(int w) {
		// The label's preferred width includes its padding border, so the value is told the width
		// that is actually left for it.
		valueField.onPageChanged(w - numberLabel.getPreferredSize().width);
	}

	@Override
	public void onBusyChanged(boolean busy) {
		// Busy rows use the list selection foreground for the disabled value text.
		valueField.setDisabledTextColor(UIManager.getColor(
			busy ? "List.selectionForeground" : "List.foreground")); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
