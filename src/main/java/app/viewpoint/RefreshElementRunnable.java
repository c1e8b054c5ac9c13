/*
 * Runnable that first selects the given viewpoint in the editor and then refreshes the viewpoint
 * panel, so the refresh runs after the selection.
 */
package app.viewpoint;

import app.model.Viewpoint2;

class RefreshElementRunnable implements Runnable
{
	final Viewpoint2 element;
	final ViewpointEditorPanel editor;
	
	RefreshElementRunnable( ViewpointEditorPanel e, Viewpoint2 vpo )
	{
		editor = e;
		element = vpo;
	}
	
	public void run()
	{
		editor.selectViewpoint( element );
		editor.viewpointPanel.refresh();
	}
}
