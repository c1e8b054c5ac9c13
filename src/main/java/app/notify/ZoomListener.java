/*
 * Forwards zoom changes to a fixed array of zoomable elements. When a "zoom" property change
 * carries a Float, each element gets the value as a double ratio. Other property names, null
 * values and other value types are ignored.
 */
package app.notify;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.diagram.ZoomableElement;

class ZoomListener implements PropertyChangeListener
{
	public ZoomListener(MessageCell owner, ZoomableElement[] zoomables)
	{
		this.zoomables = zoomables;
		host = owner;
	}
	
	final MessageCell host;
	private ZoomableElement[] zoomables;

	public void propertyChange(PropertyChangeEvent event)
	{
		if ("zoom".equals(event.getPropertyName())) //$NON-NLS-1$
		{
			Object source = event.getNewValue();
			if (source instanceof Float)
			{
				double ratio = ((Float) source).doubleValue();
				for (ZoomableElement e : zoomables)
				{
					e.setZoom(ratio);
				}
			}
		}
	}
}
