package app.diagram;

import com.vp.plugin.diagram.IDiagramElement;

import app.model.ModelElement3;

/**
 * Helpers on a diagram element: its model element, and the element as the plug-in API shows it.
 */
public class DiagramUtil
{
	/** The model element behind the shape or connector; null for null. */
	public static ModelElement3 getModelElement(DiagramElement element)
	{
		return element == null ? null : element.getModelElement();
	}

	/** The diagram element is the plug-in API's diagram element itself. */
	public static IDiagramElement toPluginElement(DiagramElement element)
	{
		return element;
	}
}
