/*
 * Imports an element while producing no model: preparation and reference resolution do nothing,
 * and core creation always returns null, so nothing is added.
 */
package app.lifeline;

import app.model.ModelElement3;
import app.model.ModelProperty;
import app.diagram12.DiagramContext;
import app.xml.XmlElement;

public class EmptyStateImporter extends ModelElementImporter
{	
	protected void prepare(XmlElement xml, DiagramContext context)
	{
		
	}
	
	protected ModelElement3 createCore(XmlElement xml, ModelElement3 node, ModelProperty property, DiagramContext context)
	{
		return null;
	}
			
	protected void resolveReferences(DiagramContext context)
	{
		
	}	
}
