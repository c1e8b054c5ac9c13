/*
 * Switches the viewpoint editor to mode 2 and refreshes the view; unlike applying, it saves
 * nothing first.
 */
package app.viewpoint;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ElementModeListener implements ActionListener
{
	final ViewpointEditorPanel editor;
	
	ElementModeListener( ViewpointEditorPanel e )
	{
		editor = e;
	}
	
	public void actionPerformed( ActionEvent event )
	{
		editor.setMode( 2 );
		editor.refreshView();
	}
}
