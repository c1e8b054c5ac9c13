/*
 * Button handler that calls the viewpoint editor's load method on each click, passing no event
 * data along.
 */
package app.viewpoint;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ColorsActionListener implements ActionListener
{
	final ViewpointEditorPanel editor;
	
	ColorsActionListener( ViewpointEditorPanel e )
	{
		editor = e;
	}
	
	public void actionPerformed( ActionEvent event )
	{
		editor.load();
	}
}
