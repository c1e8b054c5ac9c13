package app.translator;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A press on a row's value field selects the row for editing its translation.
 */
class ValueMouseListener extends MouseAdapter 
{
	private final LexiconRow row;

	ValueMouseListener(LexiconRow lexiconRow)
	{
		row = lexiconRow;
	}

	public void mousePressed(MouseEvent e) 
	{
		row.editValue();
	}
}
