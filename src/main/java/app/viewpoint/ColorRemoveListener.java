/*
 * Removes the selected color elements from the panel's viewpoint after a yes/no confirmation that
 * names that viewpoint. Each selected item is dropped both from the viewpoint model and from the
 * list model. The buttons are updated once afterwards so they match the new selection.
 */
package app.viewpoint;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import app.i18n.Translator;
import app.dialog.Dialogs;
import app.model.Color2;

class ColorRemoveListener implements ActionListener
{
	final ElementPanel panel;
	
	ColorRemoveListener( ElementPanel p )
	{
		panel = p;
	}
	
	public void actionPerformed( ActionEvent event )
	{
		String title = Translator.translate( "Remove Color Element from Viewpoint" );
		String message = Translator.format( "Are you sure you want to remove the selected color elements from \"{0}\"?", panel.viewpoint.getName() );
		
		if( Dialogs.confirm( panel.elementList, message, title, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE ) == JOptionPane.YES_OPTION )
		{
			Object[] selected = panel.elementList.getSelectedValues();
			
			if( selected != null )
			{
				for( int i = 0; i < selected.length; i++ )
				{
					// Every selected value must be a ColorItem; otherwise this cast fails.
					Color2 color = ((ColorItem)selected[ i ]).color;
					
					panel.viewpoint.removeColor( color );
					panel.elementModel.removeElement( selected[ i ] );
				}
				
				panel.updateButtons();
			}
		}
	}
}
