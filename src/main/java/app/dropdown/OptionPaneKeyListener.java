/*
 * Maps letter keys to dialog answers based on the OptionDialog's option type: O for OK, Y and N
 * for yes and no, and C for cancel. Each mapped key stores the matching JOptionPane constant as
 * the dialog's value and hides the dialog. Other keys, and option types outside these four, are
 * ignored. The N and C answers also reset the input value to UNINITIALIZED_VALUE.
 */
package app.dropdown;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JOptionPane;

/* Provides keyboard listener to alter OptionDialog behaviour
 * depending on the type of dialog, keys are mapped to return
 * alternative values for the dialog. For example:
 * 		"Y" can be mapped to a Yes option 
 */
class OptionPaneKeyListener implements KeyListener
{
	private OptionDialog optionPane;

	public OptionPaneKeyListener( OptionDialog optionPane )
	{
		this.optionPane = optionPane;
	}

	public void keyTyped( KeyEvent evt ) {}

	public void keyPressed( KeyEvent evt )
	{
		int type = optionPane.getOptionType();
		// For DEFAULT_OPTION, O only answers when the dialog has no custom options or at most one;
		// with two or more options the key is ignored.
		if( type == JOptionPane.DEFAULT_OPTION )
		{
			if( evt.getKeyCode() == KeyEvent.VK_O )
			{
				Object options[] = optionPane.getOptions();
				if( options != null )
				{
					if( options.length <= 1 )
					{
						// The value is stored before the dialog is hidden, so the answer is
						// already in place when the dialog closes.
						optionPane.setValue( new Integer(JOptionPane.OK_OPTION) );
						optionPane.setVisible( false );
					}
				}
				else
				{
					optionPane.setValue( new Integer(JOptionPane.OK_OPTION) );
					optionPane.setVisible( false );
				}
			}
		}
		else if( type == JOptionPane.YES_NO_OPTION )
		{
			if( evt.getKeyCode() == KeyEvent.VK_Y )
			{
				// Y answers YES_OPTION without touching the input value, while N below also clears
				// it.
				optionPane.setValue( new Integer(JOptionPane.YES_OPTION) );
				optionPane.setVisible( false );
			}
			else if( evt.getKeyCode() == KeyEvent.VK_N )
			{
				optionPane.setInputValue( JOptionPane.UNINITIALIZED_VALUE ); 
				optionPane.setValue( new Integer(JOptionPane.NO_OPTION) );
				optionPane.setVisible( false );
			}
		}
		else if( type == JOptionPane.OK_CANCEL_OPTION )
		{
			if( evt.getKeyCode() == KeyEvent.VK_O )
			{
				optionPane.setValue( new Integer(JOptionPane.OK_OPTION) );
				optionPane.setVisible( false );
			}
			else if( evt.getKeyCode() == KeyEvent.VK_C )
			{
				optionPane.setInputValue( JOptionPane.UNINITIALIZED_VALUE ); 
				optionPane.setValue( new Integer(JOptionPane.CANCEL_OPTION) );
				optionPane.setVisible( false );
			}
		}
		else if( type == JOptionPane.YES_NO_CANCEL_OPTION )
		{
			if( evt.getKeyCode() == KeyEvent.VK_Y )
			{
				optionPane.setValue( new Integer(JOptionPane.YES_OPTION) );
				optionPane.setVisible( false );
			}
			else if( evt.getKeyCode() == KeyEvent.VK_N )
			{
				// Here the value is set before the input value is reset, and both calls still
				// happen before the dialog is hidden.
				optionPane.setValue( new Integer(JOptionPane.NO_OPTION) );
				optionPane.setInputValue( JOptionPane.UNINITIALIZED_VALUE ); 
				optionPane.setVisible( false );
			}
			else if( evt.getKeyCode() == KeyEvent.VK_C )
			{
				optionPane.setValue( new Integer(JOptionPane.CANCEL_OPTION) );
				optionPane.setInputValue( JOptionPane.UNINITIALIZED_VALUE ); 
				optionPane.setVisible( false );
			}
		}
	}

	public void keyReleased( KeyEvent evt ) {}
}
