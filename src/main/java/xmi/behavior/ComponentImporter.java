/*
 * Imports a component: its name, visibility, flags, Java annotations, owned elements and ports,
 * plus residents that stay in their own namespaces. prepare resolves the owned elements and
 * records the idref of each resident listed in ElementResidence entries; createCore builds the
 * component and attaches owned elements and ownedPort extension children to it. resolveReferences
 * then adds each resident that resolves as a child and resolves annotation idrefs the same way
 * ClassImporter does, so it depends on prepare and createCore having run first.
 */
package xmi.behavior;

import java.util.Iterator;
import java.util.Map;

import app.diagram12.DiagramContext;
import xmi.element.ModelElementImporter;
import importer.core.NameList;
import importer.util.ImportUtils;
import app.model.AnnotationProperty;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import app.xmi.importer.XmiImporter;
import app.uml.xmi.props.XmiPropertyReader;

public class ComponentImporter extends ModelElementImporter 
{
	@Override
	protected void prepare( XmlElement element, DiagramContext context ) 
	{
		// resolve owned elements
		XmlElement namespace = element.getChild( "Foundation.Core.Namespace.ownedElement", 0 );
		if ( namespace != null ) 
		{
			Iterator elements = namespace.iterateChildren( );
			if ( elements != null )
			{
				XmiImporter repository = context.getRepository( );
				while ( elements.hasNext( ) ) 
				{
					XmlElement next = (XmlElement)elements.next( );
					repository.resolveElement( next, context );
				}
			}
		}

		// resolve residents as known elements (i.e. don't move from namespace)
		XmlElement resident = element.getChild( "Foundation.Core.Component.residentElement", 0 );
		if ( resident != null ) 
		{
			// Only the first child of each resident reference is read, and only its xmi.idref;
			// residents are kept as ids because their elements are looked up in resolveReferences.
			Iterator elrs = resident.iterateChildrenNamed( "Foundation.Core.ElementResidence" );
			if ( elrs != null && elrs.hasNext( ) ) 
			{
				while ( elrs.hasNext( ) ) 
				{
					XmlElement elr = (XmlElement)elrs.next( );
					XmlElement ref = elr.getChild( "Foundation.Core.ElementResidence.resident", 0 );
					if ( ref != null ) 
					{
						XmlElement child = ref.getChildAt( 0 );
						if ( child != null ) 
						{
							String id = child.getAttributeValue( "xmi.idref" );
							addResident( id );
						}
					}
				}
			}
		}
	}

	@Override
	protected ModelElement3 createCore( XmlElement element, ModelElement3 namespace, ModelProperty modelProperty, DiagramContext context ) 
	{
		ModelElement3 parent = createComponent( element, namespace, modelProperty, context );
		XmiImporter repository = context.getRepository( );
		
		// resolve owned elements
		XmlElement namespaceOwned = element.getChild( "Foundation.Core.Namespace.ownedElement", 0 );
		if ( namespaceOwned != null ) 
		{
			// Owned elements and, below, ports both get the component as owner with no property
			// slot.
			for ( Iterator elements = namespaceOwned.iterateChildren( ); elements != null && elements.hasNext( ); ) 
			{
				XmlElement next = (XmlElement)elements.next( );
				repository.resolveOwnedElement( next, parent, null, context );
			}
		}

		XmlElement parent2 = ImportUtils.getExtension( element );
		if ( parent2 != null )
		{
			// Ports come from the ownedPort extension child rather than from a standard XMI child.
			XmlElement detail = parent2.getChild( "ownedPort", 0 );
			if ( detail != null )
			{
				Iterator elements = detail.iterateChildren( );
				while ( elements.hasNext( ) )
				{
					XmlElement next = (XmlElement)elements.next( );
					repository.resolveOwnedElement( next, parent, null, context );
				}
			}
		}
		return parent;
	}

	private ModelElement3 createComponent( XmlElement element, ModelElement3 namespace, ModelProperty namespaceProperty, DiagramContext context ) 
	{
		ModelElement3 parent = createModelElement( element, "Component", XmiPropertyReader.peekName( element  ), context, namespace, namespaceProperty, this );
		XmiPropertyReader.readName( element, parent, context );
		XmiPropertyReader.readVisibility( element, parent );
		XmiPropertyReader.readBooleanProperty( element, parent, "Foundation.Core.GeneralizableElement.isAbstract", "abstract" );
		XmiPropertyReader.readBooleanProperty( element, parent, "Foundation.Core.GeneralizableElement.isRoot", "root" );
		XmiPropertyReader.readBooleanProperty( element, parent, "Foundation.Core.GeneralizableElement.isLeaf", "leaf" );
		XmiPropertyReader.readBooleanProperty( element, parent, "Foundation.Core.Class.isActive", "active" );
		XmiPropertyReader.readBooleanProperty( element, parent, "indirectlyInstantiated", "indirectlyInstantiated" );
		
		// read java code-specific annotations
		pendingReferences = ClassImporter.readJavaAnnotations( element, parent, context );
		return parent;
	}
	
	/**
	 * Ids gathered by addResident in prepare; null until the first resident is seen.
	 */
	private NameList residents = null;
	
	public final void addResident( String id )
	{
		if ( residents == null )
		{
			residents = new NameList( );
		}
		residents.addName( id );
	}
	
	@Override
	protected final void resolveReferences( DiagramContext context ) 
	{
		if ( residents != null ) 
		{
			ModelElement3 parent = getElement( );
			String[] residents2 = residents.getNames( );
			int resCount = ( residents2 == null ? 0 : residents2.length );
			// Ids that do not resolve are skipped, and a null name array counts as zero residents.
			// Example: ids a and b where only b resolves add just b as a child.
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
		resolvePendingReferences( context );
	}

	private Map<AnnotationProperty,String> pendingReferences = null;

	/**
	 * Falls back to context data when an id does not resolve as a model, and leaves a property
	 * without a target when neither lookup finds an element.
	 */
	private void resolvePendingReferences( DiagramContext context )
	{
		if ( pendingReferences != null )
		{
			for ( AnnotationProperty property : pendingReferences.keySet( ) )
			{
				String id = pendingReferences.get( property );
				ModelElement3 element = context.resolveModelOf( id );
				if ( element == null ) 
				{
					Object data = context.getData( id );
					if ( data instanceof ModelElement3 )
					{
						element = (ModelElement3)data;
					}
				}
				if ( element != null )
				{
					property.setTarget( element );
				}
			}
		}
	}
}
