/*
 * Defines the two-step strategy contract used by AttributeHandler: registerReferences runs during
 * preparation and exportElement fills the XML element later.
 */
package uml.xmi.export;

import app.xmi.export.ExportContext;
import app.model.ModelElement3;
import app.xml.XmlElement;

public abstract class FeatureExporter {
	
	protected FeatureExporter()
	{
		
	}
	
	public abstract void registerReferences(ModelElement3 element,ExportContext context);
	
	public abstract XmlElement exportElement(ModelElement3 element,XmlElement xml, ExportContext context);

}
