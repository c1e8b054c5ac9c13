/*
 * Imports a decision node as an owned element. newBuilder supplies a DecisionNodeRule renderer for
 * it, and only diagrams children are loaded.
 */
package uml.xmi.handlers;

import app.diagram.render.ModelBoundRenderer;
import app.diagram.render.DecisionNodeRule;
import app.model.keys.VisualUmlImporter;
import app.xml.XmlElement;

/**
 * Imports a Decision node. 
 */
public class DecisionNodeHandler extends OwnedElementHandler
{
	public DecisionNodeHandler()
	{
		super("DecisionNode");
	}
	
	@Override
	protected ModelBoundRenderer newBuilder()
	{
		// Each call returns a new rule instance.
		return new DecisionNodeRule();
	}

	@Override
	protected String[][] getChildSpecs(XmlElement dom, VisualUmlImporter importer)
	{
		return new String[][] { {"diagrams", "diagram"} };
	}
 
}
