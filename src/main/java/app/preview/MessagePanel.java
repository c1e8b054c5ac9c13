/*
 * Sizes a panel after the card's scroll pane: its minimum is the pane's full size, and its
 * preferred size keeps the pane's height.
 */
package app.preview;

import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

class MessagePanel extends JPanel
{
	final PreviewSection owner;
			final JLabel messageLabel;
			final JButton showButton;
			final PreviewCard card;

	MessagePanel(PreviewCard card, PreviewSection owner, JLabel messageLabel, JButton showButton)
	{
		super();
		this.card = card;
		this.owner = owner;
		this.messageLabel = messageLabel;
		this.showButton = showButton;
	}

	public Dimension getMinimumSize()
	{
		return card.scrollPane.getSize();
	}

	public Dimension getPreferredSize()
	{
		Dimension d = card.scrollPane.getSize();

		// Only the width changes, to the wider of label and button, so widths of 280 and 110 give
		// 280.
		d.width = Math.max(messageLabel.getPreferredSize().width, showButton.getPreferredSize().width);

		return d;
	}
}
