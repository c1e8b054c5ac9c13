/*
 * Saves the viewpoint editor on click and ignores whether the save succeeded, so the mode never
 * changes here.
 */
package app.viewpoint;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ValidateListener implements ActionListener
{
	final ViewpointEditorPanel editor;
	
	ValidateListener( ViewpointEditorPanel e )
	{
		editor = e;
	}
	
	public void actionPerformed( ActionEvent event )
	{
		editor.save();
	}
}
