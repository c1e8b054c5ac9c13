package app.dropdown;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JOptionPane;

/* Resets the OptionDialog value to UNINITIALIZED_VALUE
 * each time the dialog is shown
 */
class OptionPaneShownListener extends ComponentAdapter
{
	final OptionDialog optionPane;
	
	OptionPaneShownListener( OptionDialog optionPane )
	{
		this.optionPane = optionPane;
	}
	
	/**
	 * Runs on every show, so a value left from an earlier showing is not read as the new answer.
	 */
	public void componentShown( ComponentEvent e )
	{
		optionPane.setValue( JOptionPane.UNINITIALIZED_VALUE );
	}
}
