/*
 * Turns an XMI class, interface or data type element into a model element and fills in its
 * properties. prepare walks the feature, owned element and template parameter children through the
 * repository's resolveElement, and createCore later attaches those same three groups to the new
 * element with resolveOwnedElement. For a data type tag, createCore first looks for an existing
 * element with the same id or qualified name and reuses it instead of creating a class.
 * createClass picks the model type, reads flags, Java, ORM and business model details, and stores
 * annotation idrefs in pendingReferences, which resolveReferences later points at their targets.
 */
package xmi.behavior;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.diagram12.DiagramContext;
import app.diagram.util.ElementUtil;
import app.comment.CommentHelper;
import xmi.element.ModelElementImporter;
import importer.util.ImportUtils;
import app.model.Annotation2;
import app.model.AnnotationProperty;
import app.model.Generalization2;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelProperty;
import app.model.PackageElement;
import app.diagram12.NameResolver;
import app2.naming.NameMapper;
import app.xml.XmlElement;
import app.xmi.importer.XmiImporter;
import app.uml.xmi.props.XmiPropertyReader;

/**
 * Imports UML classes.
 */
public class ClassImporter extends ModelElementImporter 
{
	/** The model type a diagram view asks for (a multi-connector view makes a NARY), or null. */
	private String type;

	/**
	 * A non-null value set here replaces the model type createClass would otherwise derive, so the
	 * modelType, nary and structuredClass extensions have no effect while it is set.
	 */
	protected void setType( String type )
	{
		this.type = type;
	}

	/**
	 * Prepare the class.
	 */
	@Override
	protected void prepare( XmlElement element, DiagramContext context ) 
	{
		// resolve owned elements
		XmlElement features = element.getChild( "Foundation.Core.Classifier.feature", 0 );
		// Each of the three child groups is optional and an absent one is skipped; the same groups
		// are walked again in createCore, where they get the new element as owner.
		if ( features != null ) 
		{
			XmiImporter repository = context.getRepository( );
			for ( Iterator elements = features.iterateChildren( ); elements.hasNext( ); ) 
			{
				XmlElement next = (XmlElement)elements.next( );
				repository.resolveElement( next, context );
			}
		}
		XmlElement namespace = element.getChild( "Foundation.Core.Namespace.ownedElement", 0 );
		if ( namespace != null ) 
		{
			XmiImporter repository = context.getRepository( );
			for ( Iterator elements = namespace.iterateChildren( ); elements.hasNext( ); ) 
			{
				XmlElement next = (XmlElement)elements.next( );
				repository.resolveElement( next, context );
			}
		}
		
		// resolve template parameters
		XmlElement parms = element.getChild( "Foundation.Core.ModelElement.templateParameter", 0 );
		if ( parms != null ) 
		{
			XmiImporter repository = context.getRepository( );
			for ( Iterator elements = parms.iterateChildren( ); elements.hasNext( ); ) 
			{
				XmlElement next = (XmlElement)elements.next( );
				repository.resolveElement( next, context );
			}
		}
	}

	/**
	 * Create the class element, or reuse a known data type, and resolve its owned elements.
	 */
	@Override
	protected ModelElement3 createCore( XmlElement element, ModelElement3 contextElement, ModelProperty modelProperty,
											DiagramContext context ) 
	{
		// check if we already have this class (for datatypes);
		// if we find the same data type, reuse it
		ModelElement3 ret = null;
		// Only data type tags may reuse an existing element; every other tag falls straight
		// through to createClass.
		if ( "Foundation.Core.DataType".equals( element.getTagName( ) ) ) 
		{
			boolean isClass = false;
			XmlElement extension = ImportUtils.getExtension( element );
			if ( extension != null ) 
			{
				XmlElement child = extension.getChild( "modelType", 0 );
				if ( child != null ) 
				{
					// A modelType extension whose value is exactly Class makes the data type be
					// built as a new class and skips the reuse lookup; any other value or a
					// missing attribute keeps isClass false.
					isClass = "Class".equals( child.getAttribute( "xmi.value", (String)null ) );
				}
			}
			
			if ( ! isClass ) 
			{
				String key = context.getId( element );
				// Without an id there is nothing to record a reused element under, so a new
				// element is created.
				if ( key != null ) 
				{
					// check if we have it already			
					ret = context.resolveModelOf( key );
					// The name lookup runs only when the id does not already resolve to a model.
					if ( ret == null ) 
					{
						String name = XmiPropertyReader.peekName( element );
						if ( name != null ) 
						{
							// qualify the name with the namespace, if any
							if ( contextElement != null ) 
							{
								// Example: a data type named Integer inside a namespace whose
								// fully qualified name is model.types becomes model.types.Integer,
								// is passed through NameMapper, and is compared with the name of
								// every DataType in the project's model index; the first equal
								// name wins, and a null index result counts as zero entries.
								name = contextElement.getFullyQualify( ) + "." + name;
							}
							name = NameMapper.map( context.getProject( ), name );
							ModelElement3[] datatypes = context.getProject( ).getModelIndex( ).findByType( "DataType" );
							int datatypeCount = ( datatypes == null ? 0 : datatypes.length );
							for ( int dx = 0;
								ret == null && dx < datatypeCount;
								++ dx
							) {
								if ( name.equals( CommentHelper.getName( datatypes[ dx ] ) ) ) 
								{
									ret = datatypes[ dx ];
								}
							}
						}
					}

					// Storing the reused element under this element's id lets later lookups of
					// that id, including the fallback in resolvePendingReferences, find it; owned
					// element resolution below is skipped for a reused type.
					if ( ret != null ) 
					{
						context.putData( key, ret );
						return ret;
					}
				}
			}
		}

		
		// Reached for non-data-type tags, for data types marked as classes, and for data types
		// with no id or no match.
		ret = createClass( element, contextElement, modelProperty, context );

		// resolve owned elements
		XmlElement features = element.getChild( "Foundation.Core.Classifier.feature", 0 );
		if ( features != null ) 
		{
			XmiImporter repository = context.getRepository( );
			for ( Iterator elements = features.iterateChildren( ); elements.hasNext( ); ) 
			{
				XmlElement next = (XmlElement)elements.next( );
				repository.resolveOwnedElement( next, ret, null, context );
			}
		}
		XmlElement namespace = element.getChild( "Foundation.Core.Namespace.ownedElement", 0 );
		if ( namespace != null ) 
		{
			XmiImporter repository = context.getRepository( );
			for ( Iterator elements = namespace.iterateChildren( ); elements.hasNext( ); ) 
			{
				XmlElement next = (XmlElement)elements.next( );
				repository.resolveOwnedElement( next, ret, null, context );
			}
		}
		// resolve template parameters last
		XmlElement parms = element.getChild( "Foundation.Core.ModelElement.templateParameter", 0 );
		if ( parms != null ) 
		{
			XmiImporter repository = context.getRepository( );
			Iterator elements = parms.iterateChildren( );
			// Template parameters go into the templateParameters property with a null owner,
			// unlike features and owned elements above, which take the new element as owner.
			ModelProperty templateParameters = ret.getModelPropertyByName( "templateParameters" );
			while ( elements.hasNext( ) ) 
			{
				XmlElement next = (XmlElement)elements.next( );
				repository.resolveOwnedElement( next, null, templateParameters, context );
			}
		}

		return ret;
	}
	
	/**
	 * Resolve references.
	 */
	@Override
	protected void resolveReferences( DiagramContext context ) 
	{
		// Points each Java annotation property recorded by createClass at its target; if
		// createClass has not run, pendingReferences is null and nothing happens.
		resolvePendingReferences( context );
	}

	
	/**
	 * Create the class element and read its properties.
	 */
	public ModelElement3 createClass( XmlElement element, ModelElement3 namespace, ModelProperty namespacePropertyOrNull, DiagramContext context ) 
	{
		// figure out exactly which kind of class we want to make
		String targetElement = "Class";
		// The model type is chosen in this order: an explicit modelType value, then the first
		// XMI.extension with a nary child (NARY) or a structuredClass child (Class), else Class; a
		// non-null type field overrides all of them.
		XmlElement extension2 = ImportUtils.getExtension( element );
		if ( extension2 != null 
			 && extension2.getChild( "modelType", 0 ) != null
			 && extension2.getChild( "modelType", 0 ).hasAttribute( "xmi.value" )
		) {
			// allow explicit overriding of the model type associated with the class
			targetElement = extension2.getChild( "modelType", 0 ).getAttribute( "xmi.value", targetElement );
		} else {
			// determine the element from the extensions.  If the class has a nary or
			// <structuredClass/> extension, we set the model type accordingly
			Iterator extensions = element.iterateChildrenNamed( "XMI.extension" );
			if ( extensions != null ) 
			{
				boolean hasNaryExtension = false;
				boolean hasStructuredClassExtension = false;
				// The loop stops at the first extension carrying either marker, so a later
				// extension cannot change the choice. Example: extensions [structuredClass, nary]
				// yield Class, while [nary, structuredClass] yield NARY.
				while ( ! hasStructuredClassExtension &&
					 ! hasNaryExtension &&
					 extensions.hasNext( )
				) {
					XmlElement ext = (XmlElement)extensions.next( );
					if ( ext.hasChild( "nary" ) ) 
					{
						hasNaryExtension = true;
						targetElement = "NARY";
					} else {
						if ( ext.hasChild( "structuredClass" ) ) 
						{
							hasStructuredClassExtension = true;
							targetElement = "Class";
						}
					}
				}
			}
		}
		if ( type != null )
		{
			targetElement = type;
		}
		// The name is peeked to create the element and read again with readName once the element
		// exists.
		ModelElement3 ret = createModelElement( element, targetElement, XmiPropertyReader.peekName( element  ), context, namespace, namespacePropertyOrNull, this );

		// Only the Interface tag can get the interface stereotype; it defaults to true and is
		// turned off only by a hasInterfaceStereotype extension whose value is false, while every
		// other tag has it cleared.
		if ( element.getTagName( ).equals( "Foundation.Core.Interface" ) ) 
		{
			// mark if this class should be marked as an interface in the schema.
			boolean isInterface = true;
			XmlElement ext = ImportUtils.getExtension( element );
			if ( ext != null ) 
			{
				XmlElement interfaceStereotype = ext.getChild( "hasInterfaceStereotype", 0 );
				if ( interfaceStereotype != null ) 
				{
					isInterface = interfaceStereotype.getBooleanAttribute( "xmi.value", true ); 
				}
			}
			ElementUtil.setInterfaceStereotype( ret, isInterface, context );
		} else {
			ElementUtil.setInterfaceStereotype( ret, false, context );
		}
		
		XmiPropertyReader.readName( element, ret, context );
		XmiPropertyReader.readVisibility( element, ret );
		XmiPropertyReader.readBooleanProperty( element, ret, "Foundation.Core.GeneralizableElement.isAbstract", "abstract" );
		XmiPropertyReader.readBooleanProperty( element, ret, "Foundation.Core.GeneralizableElement.isRoot", "root" );
		XmiPropertyReader.readBooleanProperty( element, ret, "Foundation.Core.GeneralizableElement.isLeaf", "leaf" );
		XmiPropertyReader.readBooleanProperty( element, ret, "Foundation.Core.Class.isActive", "active" );
		
		// read java code-specific annotations
		pendingReferences = readJavaAnnotations( element, ret, context );

		XmlElement extension = ImportUtils.getExtension( element );
		if ( extension != null ) 
		{
			// Java code stuff
			ModelElement3 prineVio = XmiPropertyReader.getOrCreatePrineVio( ret, "JavaClassCodeDetail", context );
			XmiPropertyReader.readBooleanProperty( extension, prineVio, "javaFinal", "javaFinal" );
			XmiPropertyReader.readBooleanProperty( extension, prineVio, "javaStatic", "javaStatic" );
		}

		// read ORM details and the business model
		extension = ImportUtils.getExtension( element );
		if ( extension != null )
		{
			XmiImporter importer = context.getRepository( );
			XmlElement detail = extension.getChild( "ormClassDetail", 0 );
			if ( detail != null )
			{
				// The ormClassDetail child is resolved into the ormDetail slot and stored as a
				// single composite value.
				ret.setModelPropertyAsCompositeMetaModelElement( "ormDetail",
						importer.resolveOwnedElement( detail, null, ret.getModelPropertyByName( "ormDetail" ), context ).getMetaModelElement( ) );
			}
			// read qualifiers
			detail = extension.getChild( "ormQualifiers", 0 );
			if ( detail != null )
			{
				// Qualifiers are appended to the collection the element already holds, or to a
				// fresh list when it has none, and the collection is then written back as a whole.
				ModelElementCollection targetElement2 = ret.getModelPropertyAsCompositeMetaModelElementCollection( "ormQualifiers" );
				if ( targetElement2 == null )
				{
					targetElement2 = new ModelElementList( );
				}
				Iterator qualifiers = detail.iterateChildren( );
				while ( qualifiers.hasNext( ) )
				{
					targetElement2.addMetaModelElement( importer.resolveOwnedElement( (XmlElement)qualifiers.next( ),
							null, ret.getModelPropertyByName( "ormQualifiers" ), context ).getMetaModelElement( ) );
				}
				ret.setModelPropertyAsCompositeMetaModelElementCollection( "ormQualifiers", targetElement2 );
			}
			detail = extension.getChild( "businessModel", 0 );
			// The business model flag applies only when the created element is a PackageElement; a
			// missing xmi.value attribute keeps the current flag.
			if ( detail != null && ret instanceof PackageElement )
			{
				PackageElement packageElement = (PackageElement)ret;
				packageElement.setBusinessModel( detail.getAttribute( "xmi.value", packageElement.isBusinessModel( ) ) );
			}
		} 
		
		return ret;
	}
	
	/**
	 * Read any Java annotations found on the class.
	 * 
	 * @return map from each {@link AnnotationProperty} whose value is a reference
	 *         to that reference's idref, or null if there are none
	 */
	public static Map<AnnotationProperty,String> readJavaAnnotations( XmlElement element, ModelElement3 modelElement, DiagramContext context ) 
	{
		// Stays null unless some annotation property has an idref, so callers treat null as
		// nothing pending.
		Map<AnnotationProperty,String> map = null;
		
		XmlElement extension = ImportUtils.getExtension( element );
		if ( extension != null ) 
		{
			// Java code stuff
			ModelElement3 prineVio = XmiPropertyReader.getOrCreatePrineVio( modelElement, "JavaClassCodeDetail", context );
			XmiPropertyReader.readBooleanProperty( extension, prineVio, "javaFinal", "javaFinal" );
			XmiPropertyReader.readBooleanProperty( extension, prineVio, "javaStatic", "javaStatic" );
			XmiPropertyReader.readBooleanProperty( extension, prineVio, "javaInterface", "javaInterface" );

			// read Java annotations
			XmlElement detail = extension.getChild( "javaAnnotations", 0 );
			if ( detail != null )
			{
				Iterator annotations = detail.iterateChildrenNamed( "javaAnnotation" );
				// Annotations are read only when there is at least one javaAnnotation child and
				// the code detail is a Generalization2; otherwise they are skipped without error.
				if ( annotations.hasNext( ) ) 
				{
					// make sure we have an java annotation detail
					ModelElement3 element2 = XmiPropertyReader.getOrCreatePrineVio( modelElement, "JavaClassCodeDetail", context );
					if ( element2 instanceof Generalization2 ) 
					{
						Generalization2 detail2 = (Generalization2)element2;
						while ( annotations.hasNext( ) )
						{
							XmlElement annotation = (XmlElement)annotations.next( );
							// get the annotation
							String annotationName = annotation.getAttribute( "name", (String)null );
							// Annotations are matched by name, so two javaAnnotation entries with
							// the same name merge their properties into one annotation instead of
							// adding a duplicate.
							Annotation2 annotation2 = detail2.getAnnotations( ).findByName( annotationName );
							if ( annotation2 == null )
							{
								// create one
								// A Java annotation is a code item, which no model repository makes.
								annotation2 = new Annotation2(null);
								context.registerElement( detail2 );
								annotation2.setName( annotationName );
								detail2.getAnnotations( ).add( annotation2 );
							}
							XmlElement properties = annotation.getChild( "javaAnnotationProperties", 0 );
							if ( properties != null )
							{
								Iterator properties2 = properties.iterateChildrenNamed( "javaAnnotationProperty" );
								while ( properties2.hasNext( ) )
								{
									XmlElement property = (XmlElement)properties2.next( );
									String propertyName = property.getAttribute( "name", (String)null );
									// Properties are matched by name within the annotation, so a
									// repeated property name updates the existing property.
									AnnotationProperty property2 = annotation2.getProperties( ).findByName( propertyName );
									if ( property2 == null )
									{
										property2 = (AnnotationProperty)modelElement.getModelRepository( ).create( "JavaAnnotationProperty" );
										context.registerElement( property2 );
										CommentHelper.setName( property2, propertyName );
										annotation2.getProperties( ).add( property2 );
									}
									// need to resolve value reference or literal value
									String refValue = property.getAttribute( "idref", (String)null );
									// An idref is not resolved here but kept with its property for
									// resolvePendingReferences; a later idref for the same
									// property replaces the earlier one, and a property with
									// neither attribute gets a null value.
									if ( refValue != null )
									{
										if ( map == null )
										{
											map = new HashMap<AnnotationProperty,String>( );
										}
										map.put( property2, refValue );
									} else {
										property2.setValue( property.getAttribute( "value", (String)null ) );
									}
								}
							}
						}
					}
				}
			}
		}
		return map;
	}
	
	/**
	 * Set by createClass and read by resolveReferences; null means there is nothing to resolve.
	 */
	private Map<AnnotationProperty,String> pendingReferences = null;

	private void resolvePendingReferences( DiagramContext context )
	{
		if ( pendingReferences != null )
		{
			for ( AnnotationProperty property : pendingReferences.keySet( ) )
			{
				String id = pendingReferences.get( property );
				// An id that the context cannot resolve as a model falls back to data stored under
				// it, such as a reused data type stored by createCore with putData; an id found
				// neither way leaves the property without a target.
				ModelElement3 element2 = context.resolveModelOf( id );
				if ( element2 == null ) 
				{
					Object data = context.getData( id );
					if ( data instanceof ModelElement3 )
					{
						element2 = (ModelElement3)data;
					}
				}
				if ( element2 != null )
				{
					property.setTarget( element2 );
				}
			}
		}
	}
}
