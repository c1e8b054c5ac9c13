package app.editor2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Adds a new span to the item and focuses it.
 */
class NewBlockAction implements ActionListener
{
	/**
	 * @param input the item to add to
	 * @param owner the owning panel
	 */
	NewBlockAction(ConfirmationItem input, ConfirmationPanel owner)
	{
		this.input = input;
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e)
	{
		SpanNode cell = new SpanNode(input.panel, input, null);
		// Starts with a null state, distinct from true or false.
		cell.setState((Boolean) null);

		// The new span goes on the row after the item's existing spans, so an item with 3 spans
		// puts it on row 3.
		final int nextLine = input.spanNodes.size();
		final int nextColumn = input.panel.getInsertIndex(
			input.panel.getNextItem(input));

		cell.addToLayout(new ConstraintsHolder(), nextLine, nextColumn);
		cell.requestFocus();
	}

	final ConfirmationPanel owner;
	final ConfirmationItem input;

}
