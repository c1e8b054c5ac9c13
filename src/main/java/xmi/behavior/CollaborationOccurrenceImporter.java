/*
 * Creates a named CollaborationOccurrence element and, in resolveReferences, sets its type
 * property from the id in the type attribute. An attribute that is absent or that names no known
 * model leaves the type unset.
 */
package xmi.behavior;

import app.diagram12.DiagramContext;
import xmi.element.ModelElementImporter;
import uml.metamodel.names.ExtensionTags;
import app.model.CollaborationOccurrenceProvider;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import app.uml.xmi.props.XmiPropertyReader;

public class CollaborationOccurrenceImporter extends ModelElementImporter implements CollaborationOccurrenceProvider, ExtensionTags 
{

	@Override
	protected void prepare( XmlElement element, DiagramContext context ) 
	{
	}

	@Override
	protected ModelElement3 createCore( XmlElement element, ModelElement3 contextElement, ModelProperty modelProperty, DiagramContext context ) 
	{
		ModelElement3 collabOccurence = createModelElement( element, "CollaborationOccurrence", XmiPropertyReader.peekName( element  ), context, contextElement, modelProperty, this );
		XmiPropertyReader.readName( element, collabOccurence, context );

		return collabOccurence;
	}

	@Override
	protected void resolveReferences( DiagramContext context ) 
	{
		ModelElement3 collabOccurence = getElement( );
		XmlElement element = getXmlElement( );
		if ( element.hasAttribute( "type" ) )
		{
			// The attribute value is used as an id for the context's model lookup.
			ModelElement3 type = context.resolveModelOf( element.getAttributeValue( "type" ) );
			if ( type != null )
			{
				collabOccurence.setModelPropertyAsMetaModelElement( "type", type );
			}
		}
	}
}
