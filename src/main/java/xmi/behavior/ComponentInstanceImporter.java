/*
 * Creates a named ComponentInstance with abstract, root and leaf flags and records the idrefs of
 * its resident elements, which resolveReferences later adds as children without moving them from
 * their namespaces. Unlike ComponentImporter, residents are gathered in createCore, so
 * resolveReferences finds none unless createCore ran first.
 */
package xmi.behavior;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import xmi.element.ModelElementImporter;
import importer.core.NameList;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import app.uml.xmi.props.XmiPropertyReader;

public class ComponentInstanceImporter extends ModelElementImporter 
{
	@Override
	protected void prepare( XmlElement element, DiagramContext context ) 
	{
	}

	@Override
	protected ModelElement3 createCore( XmlElement element, ModelElement3 namespace, ModelProperty modelProperty, DiagramContext context ) 
	{
		ModelElement3 parent = createComponentInstance( element, namespace, modelProperty, context );

		// resolve residents as known elements (i.e. don't move from namespace)
		XmlElement resident = element.getChild( "Foundation.Core.Component.residentElement", 0 );
		if ( resident != null ) 
		{
			Iterator elrs = resident.iterateChildrenNamed( "Foundation.Core.ElementResidence" );
			if ( elrs != null && elrs.hasNext( ) ) 
			{
				while ( elrs.hasNext( ) ) 
				{
					XmlElement elr = (XmlElement)elrs.next( );
					XmlElement ref = elr.getChild( "Foundation.Core.ElementResidence.resident", 0 );
					if ( ref != null ) 
					{
						// Each ElementResidence gives at most one id, taken from the first child
						// of its resident reference; entries without that child are skipped.
						XmlElement child = ref.getChildAt( 0 );
						if ( child != null ) 
						{
							String id = child.getAttributeValue( "xmi.idref" );
							if ( residents == null )
							{
								residents = new NameList( );
							}
							residents.addName( id );
						}
					}
				}
			}
		}

		return parent;
	}

	private ModelElement3 createComponentInstance( XmlElement element, ModelElement3 namespace, ModelProperty namespaceProperty, DiagramContext context ) 
	{
		ModelElement3 parent = createModelElement( element, "ComponentInstance", XmiPropertyReader.peekName( element  ), context, namespace, namespaceProperty, this );
		XmiPropertyReader.readName( element, parent, context );
		XmiPropertyReader.readBooleanProperty( element, parent, "Foundation.Core.GeneralizableElement.isAbstract", "abstract" );
		XmiPropertyReader.readBooleanProperty( element, parent, "Foundation.Core.GeneralizableElement.isRoot", "root" );
		XmiPropertyReader.readBooleanProperty( element, parent, "Foundation.Core.GeneralizableElement.isLeaf", "leaf" );
		return parent;
	}

	/**
	 * Null until the first resident id is found, and a null list means no resident work in
	 * resolveReferences.
	 */
	private NameList residents;
	
	@Override
	protected void resolveReferences( DiagramContext context ) 
	{
		if ( residents != null ) 
		{
			ModelElement3 parent = getElement( );
			String[] residents2 = residents.getNames( );
			int resCount = ( residents2 == null ? 0 : residents2.length );
			// Unresolved ids are skipped without error, and a null name array counts as zero
			// residents.
			for ( int cx = 0; cx < resCount; ++ cx ) 
			{
				String resident = residents2[ cx ];
				ModelElement3 residentElement = context.resolveModelOf( resident );
				if ( residentElement != null ) 
				{
					parent.addChild( residentElement );
				}
			}
		}
	}

}
