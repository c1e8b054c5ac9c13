/*
 * Class importer that sets the type to NARY once a diagram view is attached, but only when the
 * view's elementClass is MultiConnectorView.
 */
package xmi.cyrevik;

import app.diagram12.DiagramElementBuilder;
import xmi.behavior.ClassImporter;

public class MultiConnectorImporter extends ClassImporter
{
	protected void onHandlerAdded(DiagramElementBuilder diagramView)
	{
		super.onHandlerAdded(diagramView);
		
		if (diagramView.getNode().getAttribute("elementClass").equals("MultiConnectorView"))
		{
			super.setType("NARY");	
		}		
	}
}
