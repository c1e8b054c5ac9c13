/*
 * Imports a CollaborationOccurrence: importElement creates and names it, and link resolves its
 * optional "type" id to a model element.
 */
package app.xmi.uml;

import app.lifeline.ModelElementImporter;
import app.diagram12.DiagramContext;
import app.model.CollaborationOccurrenceProvider;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xmi.usecase.UseCaseXmiReader;
import io.uml.xmi.XmiTagNames;
import app.xml.XmlElement;

public class CollaborationOccurrenceHandler extends ModelElementImporter
	implements
		CollaborationOccurrenceProvider,
		XmiTagNames
{
	@Override
	protected void preload(XmlElement elem, DiagramContext context) {}
	
	@Override
	protected ModelElement3 importElement(XmlElement elem, ModelElement3 parent, ModelProperty owningProperty, DiagramContext context)
	{
		ModelElement3 element = createForHandle(elem, "CollaborationOccurrence", UseCaseXmiReader.readName(elem), context, parent, owningProperty, this) ;
		UseCaseXmiReader.importName(elem, element, context) ;
		return element ;
	}

	@Override
	protected void link(DiagramContext context)
	{
		ModelElement3 element = getElement() ;
		XmlElement elem = getXmlElement() ;
		
		// The type is stored only when the attribute is present and its id finds an element;
		// otherwise "type" stays unset, with no error.
		if ( elem.hasAttribute( "type" ) )
		{
			ModelElement3 type = context.findModel( elem.getAttributeValue( "type" ) ) ;
			
			if ( type != null )
			{
				element.setModelPropertyAsMetaModelElement("type", type) ;
			}
		}		
	}
}
