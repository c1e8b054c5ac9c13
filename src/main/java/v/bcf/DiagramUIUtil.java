package v.bcf;

import com.vp.plugin.diagram.IDiagramUIModel;

import app.diagram.Diagram2;

/**
 * Hands a diagram of the program to the plug-in API; the diagram is the plug-in API's diagram
 * model itself.
 */
public class DiagramUIUtil
{
	public static IDiagramUIModel toPluginModel(Diagram2 diagram)
	{
		return diagram;
	}
}
