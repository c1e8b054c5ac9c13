package app.editor2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Adds a following span when triggered.
 */
class CommandAction implements ActionListener
{
	/**
	 * @param input the span to act on
	 * @param owner the owning panel
	 */
	CommandAction(SpanNode input, ConfirmationPanel owner)
	{
		this.input = input;
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e)
	{
		// Always appends after the given span; the event itself is not read.
		input.addNext();
	}

	final ConfirmationPanel owner;
	final SpanNode input;
}
