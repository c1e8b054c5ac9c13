/*
 * Handles fork nodes that belong to a diagram loader and uses a fork renderer as their builder.
 * Inside a state diagram it creates type "Fork" instead of "ForkNode", so the owner must be
 * attached before accepts runs.
 */
package uml.xmi.handlers;

import app.diagram.render.ForkNodeRenderer;
import app.diagram.render.ModelBoundRenderer;
import app.diagram.load.ElementLoader;
import app.model.keys.VisualUmlImporter;
import app.xml.XmlElement;

public class ForkNodeHandler extends OwnedElementHandler
{
	public ForkNodeHandler()
	{
		super("ForkNode");
	}

	@Override
	protected ModelBoundRenderer newBuilder() 
	{
		return new ForkNodeRenderer();
	}

	@Override
	protected boolean accepts(XmlElement xmlNode, ElementLoader parent, VisualUmlImporter importer) 
	{
		// Without an owner the comparison is against null, and the type name stays unchanged.
		if("StateDiagram".equals(this.getOwner() == null ? null : this.getOwner().getDiagramType()))
		{
			setTypeName("Fork");
		}
		return super.accepts(xmlNode, parent, importer);
	}

	@Override
	protected String[][] getChildSpecs(XmlElement node, VisualUmlImporter importer)
	{
		return new String[][] {
				{"diagrams", "diagram"}
		};
	}
	
}
