/*
 * Imports a UML AttributeLink: importElement creates it, names it and copies an optional
 * initialValue, and link later resolves its "attribute" id to the referenced model element.
 */
package app.xmi.uml;

import app.lifeline.ModelElementImporter;
import app.diagram12.DiagramContext;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xmi.usecase.UseCaseXmiReader;
import io.uml.xmi.XmiTagNames;
import app.xml.XmlElement;

public class AttributeLinkHandler extends ModelElementImporter
	implements
		XmiTagNames
{
	@Override
	protected void preload(XmlElement elem, DiagramContext context)
	{		
	}
	
	@Override
	protected ModelElement3 importElement(XmlElement elem, ModelElement3 parent, ModelProperty owningProperty, DiagramContext context)
	{
		ModelElement3 attLink = createForHandle(elem, "AttributeLink", UseCaseXmiReader.readName(elem), context, parent, owningProperty, this) ;
		UseCaseXmiReader.importName(elem, attLink, context) ;
		
		// Set only when the XML attribute is present, so a missing initialValue leaves the
		// property as created.
		if ( elem.hasAttribute( "initialValue" ) )
		{
			attLink.setModelPropertyAsString( "initialValue", elem.getAttributeValue( "initialValue" ) );
		}
		
		return attLink ;
	}

	@Override
	protected void link(DiagramContext context)
	{
		XmlElement attributeLinkElem = getXmlElement() ;
		ModelElement3 newAttributeLink = getElement() ;
		
		if ( attributeLinkElem.hasAttribute( "attribute" ) )
		{
			ModelElement3 attribute = context.findModel( attributeLinkElem.getAttributeValue( "attribute" ) ) ;
			
			// An id that finds no element leaves the "attribute" property unset, with no error.
			if ( attribute != null )
			{
				newAttributeLink.setModelPropertyAsMetaModelElement("attribute", attribute) ;
			}
		}
	}
}
