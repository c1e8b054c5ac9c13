/*
 * Stereotype importer that creates no model. Instead it records the last segment of the
 * referentPath value in the element's extension, and getKey then returns that name in place of the
 * base key. Preparation and reference resolution are empty.
 */
package xmi.cyrevik;

import app.diagram12.DiagramContext;
import app.xmi.ModelXmiNames;
import model.typeref.TypeReferenceHelper;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xmi.uml.StereotypeImporter;
import app.xml.XmlElement;
import io.uml.xmi.XmiTagNames;

public class ReferentNameElement extends StereotypeImporter implements ModelXmiNames, XmiTagNames
{
	private String referentName;
	
	protected void prepare(XmlElement xml, DiagramContext context)
	{		
	}
			
	public ModelElement3 createCore(XmlElement xml, ModelElement3 node, ModelProperty property, DiagramContext context)
	{							
		XmlElement ext = TypeReferenceHelper.getExtension(xml);										
		if (ext != null)
		{
			XmlElement refPath = ext.getChild("referentPath", 0);										
			if (refPath != null)
			{
				String refName = refPath.getAttributeOrDefault("xmi.value", (String)null);
				if (refName != null)
				{
					// keep only the last segment of the qualified path
					int afterIndex = refName.lastIndexOf("::");
					// For example, A::B::realize gives realize; a value without :: is kept whole.
					if (afterIndex != -1)
					{
						refName = refName.substring(afterIndex + 2);
					}
				}				
				// A referentPath with no xmi.value stores null here, so getKey falls back to the
				// base key.
				referentName = refName;
			}
		}		
		return null;
	}
	
	public void resolveReferences(DiagramContext context)
	{
	}
	
	/**
	 * A null or empty referent name also falls back to the base key.
	 */
	public String getKey()
	{
		if (referentName != null && referentName.length() > 0) return referentName;
		return super.getKey();
	}	
}
