/*
 * Refreshes the element panel's buttons on every change to the color list's selection, including
 * intermediate adjusting events.
 */
package app.viewpoint;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ColorSelectionListener implements ListSelectionListener
{
	final ElementPanel panel;
	
	ColorSelectionListener( ElementPanel p )
	{
		panel = p;
	}
	
	public void valueChanged( ListSelectionEvent event )
	{
		panel.updateButtons();
	}
}
