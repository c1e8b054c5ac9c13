package app.editor2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Saves the span if it can be saved, otherwise clears it, and then
 * flags the following span.
 */
class ToggleAction implements ActionListener
{
	/**
	 * @param input the span to act on
	 * @param owner the owning panel
	 */
	ToggleAction(SpanNode input, ConfirmationPanel owner)
	{
		this.input = input;
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e)
	{
		// Read before save or clearState, which may change the span's links.
		SpanNode next = input.getNext();

		if(input.canSave())
		{
			input.save();
		}
		else
		{
			input.clearState();
		}

		if (next != null && next.isEditable())
		{
			// Flags the next span only when it is editable.
			next.setFlag(true);
		}
	}

	final ConfirmationPanel owner;
	final SpanNode input;
}
