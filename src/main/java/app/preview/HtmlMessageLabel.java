/*
 * Reports one size for minimum, maximum and preferred: the HTML view is laid out to the scroll
 * pane's width, minus the vertical bar, and the label takes the width and height the wrapped text
 * then needs.
 */
package app.preview;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JScrollBar;
import javax.swing.text.View;

class HtmlMessageLabel extends JLabel
{
	final PreviewSection owner;
			final PreviewCard card;

	HtmlMessageLabel(PreviewCard card, String text, PreviewSection owner)
	{
		super(text);
		this.card = card;
		this.owner = owner;
	}

	public Dimension getMinimumSize()
	{
		return computeSize();
	}

	public Dimension getMaximumSize()
	{
		return computeSize();
	}

	public Dimension getPreferredSize()
	{
		return computeSize();
	}

	public Dimension computeSize()
	{
		int width = card.scrollPane.getWidth();

		JScrollBar vbar = card.scrollPane.getVerticalScrollBar();
		if (vbar != null)
		{
			// For example, a 300-pixel pane with a 15-pixel bar leaves 280.
			width -= (vbar.getWidth()+5);
		}

		View v = (View) this.getClientProperty("html"); //$NON-NLS-1$
		v.setSize(width, 0);
		float w = v.getPreferredSpan(View.X_AXIS);
		float h = v.getPreferredSpan(View.Y_AXIS);

		return new Dimension((int) Math.ceil(w), (int) Math.ceil(h));
	}
}
