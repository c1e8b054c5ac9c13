/*
 * Saves the viewpoint editor's changes on each click. It switches to mode 0 and refreshes the view
 * only when save reports success, so a failed save leaves the current mode in place.
 */
package app.viewpoint;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplyModeListener implements ActionListener
{
	final ViewpointEditorPanel editor;
	
	ApplyModeListener( ViewpointEditorPanel e )
	{
		editor = e;
	}
	
	public void actionPerformed( ActionEvent event )
	{
		if( editor.save() )
		{
			editor.setMode( 0 );
			editor.refreshView();
		}
	}
}
