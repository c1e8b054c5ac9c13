package xmi.cyrevik;

import app.diagram12.DiagramElementBuilder;
import app.readers.ConnectorBase;

/**
 * Switches the connector type to NARY when the diagram view is a multi-connector view.
 */
public class MultiConnectorImporter extends ConnectorBase
{
	protected void applyDiagramView(DiagramElementBuilder diagramView)
	{
		super.applyDiagramView(diagramView);
		
		// This throws if the node has no elementClass attribute.
		if (diagramView.getNode().getAttribute("elementClass").equals("MultiConnectorView"))
		{
			super.setType("NARY");	
		}		
	}
}
