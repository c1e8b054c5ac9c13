/*
 * Button handler that calls the viewpoint editor's importDetails on each click, passing no event
 * data along.
 */
package app.viewpoint;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshActionListener implements ActionListener
{
	final ViewpointEditorPanel editor;
	
	RefreshActionListener( ViewpointEditorPanel e )
	{
		editor = e;
	}
	
	public void actionPerformed( ActionEvent event )
	{
		editor.importDetails();
	}
}
