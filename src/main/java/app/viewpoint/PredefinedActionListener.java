/*
 * Button handler that calls the viewpoint editor's exportDetails on each click, passing no event
 * data along.
 */
package app.viewpoint;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PredefinedActionListener implements ActionListener
{
	final ViewpointEditorPanel editor;
	
	PredefinedActionListener( ViewpointEditorPanel e )
	{
		editor = e;
	}
	
	public void actionPerformed( ActionEvent event )
	{
		editor.exportDetails();
	}
}
