/*
 * Builds a Collaboration element with its name and abstract, root and leaf flags, and makes the
 * elements under the namespace's owned element child belong to it. prepare passes those children
 * to the repository's resolveElement without an owner, and createCore passes them again to
 * resolveOwnedElement with the new collaboration as owner. Nothing is left for resolveReferences.
 */
package xmi.behavior;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import xmi.element.ModelElementImporter;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import app.xmi.importer.XmiImporter;
import app.uml.xmi.props.XmiPropertyReader;

public class CollaborationImporter extends ModelElementImporter 
{
	@Override
	protected void prepare( XmlElement element, DiagramContext context ) 
	{
		// resolve owned elements
		XmiImporter repository = context.getRepository( );
		XmlElement namespace = element.getChild( "Foundation.Core.Namespace.ownedElement", 0 );
		// An absent owned element child leaves nothing to prepare.
		if ( namespace != null ) 
		{
			for ( Iterator elements = namespace.iterateChildren( ); elements.hasNext( ); ) 
			{
				XmlElement next = (XmlElement)elements.next( );
				repository.resolveElement( next, context );
			}
		}
	}

	@Override
	protected ModelElement3 createCore( XmlElement element, ModelElement3 contextElement, ModelProperty modelProperty, DiagramContext context ) 
	{
		XmiImporter repository = context.getRepository( );
		
		ModelElement3 parent = createCollaboration( element, contextElement, modelProperty, context );

		// resolve owned elements
		XmlElement namespace = element.getChild( "Foundation.Core.Namespace.ownedElement", 0 );
		if ( namespace != null ) 
		{
			for ( Iterator elements = namespace.iterateChildren( ); elements.hasNext( ); ) 
			{
				XmlElement next = (XmlElement)elements.next( );
				// Children are attached after createCollaboration so that their owner already
				// exists.
				repository.resolveOwnedElement( next, parent, null, context );
			}
		}
		return parent;
	}

	private ModelElement3 createCollaboration( XmlElement element, ModelElement3 subject, ModelProperty namespaceOwnedProperty, DiagramContext context ) 
	{
		ModelElement3 ret = null;
		
		// The name is peeked to create the element and then read with readName.
		ret = createModelElement( element, "Collaboration", XmiPropertyReader.peekName( element  ), context, subject, namespaceOwnedProperty, this );
		XmiPropertyReader.readName( element, ret, context );
		XmiPropertyReader.readBooleanProperty( element, ret, "Foundation.Core.GeneralizableElement.isAbstract", "abstract" );
		XmiPropertyReader.readBooleanProperty( element, ret, "Foundation.Core.GeneralizableElement.isRoot", "root" );
		XmiPropertyReader.readBooleanProperty( element, ret, "Foundation.Core.GeneralizableElement.isLeaf", "leaf" );
		
		return ret;
	}

	@Override
	protected void resolveReferences( DiagramContext context ) 
	{
		// nothing to do
	}

}
