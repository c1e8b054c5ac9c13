/*
 * RowListener that does nothing: every callback ignores its arguments. getTarget hands back a new
 * empty Viewpoint2 on each call, so a caller driving these callbacks reads nothing from the XML
 * into that target.
 */
package app.viewpoint;

import app.model.Viewpoint2;
import app.xml.XmlElement;

class EmptyElementHandler implements RowListener
{
	final ViewpointEditorPanel editor;
	
	EmptyElementHandler( ViewpointEditorPanel e )
	{
		editor = e;
	}
	
	/**
	 * Returns a fresh instance on each call; nothing is shared between calls.
	 */
	public Viewpoint2 getTarget()
	{
		return( new Viewpoint2( null ) );
	}

	public void onInsert( XmlElement element, Viewpoint2 vpo )
	{
	}
	
	public void onDelete( XmlElement element, Viewpoint2 vpo )
	{
	}
	
	public void onMove( XmlElement element, Viewpoint2 vpo )
	{
	}
	
	public void onCopy( XmlElement element, Viewpoint2 vpo )
	{
	}
	
	public void onEdit( XmlElement element, Viewpoint2 vpo )
	{
	}
	
	public void onSelect( XmlElement element, Viewpoint2 vpo )
	{
	}
	
	public void onRefresh( XmlElement element, Viewpoint2 vpo )
	{
	}
	
	public void onClear( XmlElement element, Viewpoint2 vpo )
	{
	}
	
	public void onAttach( Viewpoint2 vpo )
	{
	}
}
