package app.editor2;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import app.text.Element2;

/**
 * General key handler for span editors.
 *
 * Tab and Shift+Tab move between a span and its result cell and on to
 * the neighbouring spans; Enter and Escape are passed on.
 */
class EditorKeyListener implements KeyListener
{
	/**
	 * @param input the span to edit
	 * @param owner the owning panel
	 */
	EditorKeyListener(SpanNode input, ConfirmationPanel owner)
	{
		this.input = input;
		this.owner = owner;
	}

	public void keyTyped(KeyEvent e) {}

	public void keyReleased(KeyEvent e) {}

	/**
	 * Handles Tab, Enter and Escape.
	 *
	 * @param e the key event that occurred
	 */
	public void keyPressed(KeyEvent e)
	{
		// Assumes the listener is only attached to Element2 components; anything else throws
		// ClassCastException.
		Element2 edit = (Element2) e.getComponent();

		if ((KeyEvent.VK_TAB == e.getKeyCode()))
		{
			// Exact match: Tab with Ctrl, Alt or Meta falls through and is still consumed below.
			if ((e.getModifiers() == 0))
			{
				if(edit == input)
				{
					// From the span, Tab moves to its result cell with the caret at the start.
					input.getResultCell().requestFocus();
					input.getResultCell().setCaretPosition(0);
				}
				else
				{
					SpanNode next = input.getNext();
					if(next != null)
					{
						next.requestFocus();
						next.setCaretPosition(0);
					}
					else
					{
						// Tab from the last result cell creates a following span instead of
						// wrapping.
						input.addNext();
					}
				}
			}
			else if((e.getModifiers() == KeyEvent.SHIFT_MASK))
			{
				if(edit == input)
				{
					// Shift+Tab from the span goes to the previous span's result cell, caret at
					// the end; from the first span nothing moves.
					SpanNode step = input.getPrevious();
					if(step != null)
					{
						step.getResultCell().requestFocus();
						step.getResultCell().setCaretPosition(
							step.getResultCell().getText().length());
					}
				}
				else
				{
					input.requestFocus();
					input.setCaretPosition(input.getText().length());
				}
			}
			// Consumed for every Tab so the default focus traversal never also runs.
			e.consume();
		}
		else if ((KeyEvent.VK_ENTER == e.getKeyCode()))
		{
			ConfirmationPanel.handleStepKey(input.panel, input, edit, e);
		}
		else if ((KeyEvent.VK_ESCAPE == e.getKeyCode()))
		{
			input.cancelEdit();
		}
	}

	final ConfirmationPanel owner;
	final SpanNode input;
}
