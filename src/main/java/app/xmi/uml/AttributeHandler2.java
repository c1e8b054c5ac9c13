/*
 * Imports a UML attribute from XMI in two steps that share instance fields. importElement creates
 * the element and reads its standard UML settings, its initial value, Java detail flags and
 * annotations, an ORM detail and, for association ends, extra flags. It also records what is
 * settled later: the owner id and name of a parentless attribute, the resolved type candidates,
 * and annotation properties that point at other elements by idref. link then reparents the
 * attribute, applies the type and resolves those idrefs, so importElement must run on the same
 * instance first.
 */
package app.xmi.uml;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.comment.CommentHelper;
import app.xmi.importer.XmiImporter;
import app.lifeline.ModelElementImporter;
import app.diagram12.DiagramContext;
import app.model.AbstractionInterface;
import app.model.Annotation2;
import app.model.AnnotationContainer;
import app.model.AnnotationProperty;
import app.model.AssociationEnd3;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xmi.usecase.UseCaseXmiReader;
import io.uml.xmi.XmiTagNames;
import model.typeref.TypeReferenceHelper;
import importer.core.TypeReference;
import app.diagram.util.ElementUtil;
import app.xml.XmlElement;
import app.xml.XmlText2;

public class AttributeHandler2 extends ModelElementImporter
	implements
		AbstractionInterface,
		XmiTagNames
{
	/**
	 * Null when buildAttribute found no type candidates, in which case link leaves the "type"
	 * property alone.
	 */
	private TypeReference typeReference ;
	/**
	 * Set only when the attribute is imported without a parent; link uses a non-null ownerName to
	 * attach the attribute to that owner and then renames it with elementName.
	 */
	private String ownerName ;
	private String elementName ;

	@Override
	protected void preload(XmlElement elem, DiagramContext context)
	{		
	}
	
	@Override
	protected ModelElement3 importElement(XmlElement elem, ModelElement3 parent, ModelProperty owningProperty, DiagramContext context)
	{
		return buildAttribute(elem, parent, owningProperty, context) ;
	}
	
	private ModelElement3 buildAttribute(XmlElement elem, ModelElement3 parent, ModelProperty owningProperty, DiagramContext context)
	{
		XmiImporter importer = context.getRepository() ;

		// cache owner name if we have to move attribute to owner:
		
		if ( parent == null )
		{
			ownerName = elem.getAttribute( "owner", (String)null ) ;
			elementName = elem.getAttribute( "name", (String)null ) ;
		}
		
		ModelElement3 attr = createForHandle(elem, "Attribute", UseCaseXmiReader.readName(elem), context, parent, owningProperty, this) ;
		UseCaseXmiReader.importName(elem, attr, context) ;
		UseCaseXmiReader.importVisibility(elem, attr);
		UseCaseXmiReader.importOwnerScope(elem, attr) ;
		UseCaseXmiReader.importChangeability(elem, attr, "JavaAttributeCodeDetail", context) ;
		UseCaseXmiReader.importMultiplicityOf(elem, attr, null, context);
		UseCaseXmiReader.importAggregation(elem, attr);
		
		// The first UML:Expression under UML:Attribute.initialValue supplies the value: its body
		// attribute wins, and its first text node is used only when body is absent. With neither,
		// null is stored, so initialValue is written as null rather than left untouched.
		String initialValue = null ;
		XmlElement initialValueElem = elem.getChild("UML:Attribute.initialValue", 0) ;
		
		if ( initialValueElem != null )
		{
			XmlElement expressionElem = initialValueElem.getChild("UML:Expression", 0) ;
			
			if ( expressionElem != null )
			{
				initialValue = expressionElem.getAttribute( "body", (String)null) ;
				
				if ( initialValue == null )
				{
					XmlText2 body_text = expressionElem.getTextNode(0) ;
					
					if ( body_text != null )
					{
						initialValue = body_text.getText() ;
					}
				}
			}
		}
		
		attr.setModelPropertyAsString("initialValue", initialValue);
		
		// Candidates are looked up under the tags from getTypeTagNames, and the result is kept in
		// a field and applied only in link.
		typeReference = TypeReferenceHelper.resolveTypeCandidates(elem, attr, getTypeTagNames(), context) ;
		 
		readPrineVio(elem, attr, context) ;
		XmlElement extensionElement = TypeReferenceHelper.getExtension(elem);
		
		if ( extensionElement != null )
		{
			XmlElement ormDetailElement = extensionElement.getChild("ormAttributeDetail", 0) ;
			
			if ( ormDetailElement != null )
			{
				attr.setModelPropertyAsCompositeMetaModelElement("ormDetail",
					importer.resolveOwnedElement(ormDetailElement, null, attr.getModelPropertyByName("ormDetail"), context).getElement()) ;
			}
		}
		
		// Only association ends take these four flags. Each is read from the xmi.value of its
		// extension child with the current value as default, so a child without xmi.value keeps
		// the flag as it was.
		if ( attr instanceof AssociationEnd3 )
			{
				XmlElement attributeExtensionElem = TypeReferenceHelper.getExtension(elem);
				
				if ( attributeExtensionElem != null )
				{
					AssociationEnd3 assocEnd = (AssociationEnd3)attr ;
					XmlElement isDerivedElem = attributeExtensionElem.getChild("isDerived", 0) ;
					
					if ( isDerivedElem != null )
					{
						assocEnd.setDerived( isDerivedElem.getBooleanAttribute("xmi.value", assocEnd.isDerived()) );
					}
					
					XmlElement isVisibleElem = attributeExtensionElem.getChild("isVisible", 0) ;
					
					if ( isVisibleElem != null )
					{
						assocEnd.setVisible( isVisibleElem.getBooleanAttribute("xmi.value", assocEnd.isVisible()) );
					}
						
					XmlElement hasGetterElem = attributeExtensionElem.getChild("hasGetter", 0) ;
					
					if ( hasGetterElem != null )
					{
						assocEnd.setHasGetter( hasGetterElem.getBooleanAttribute("xmi.value", assocEnd.hasGetter()) );
					}
						
					XmlElement hasSetterElem = attributeExtensionElem.getChild("hasSetter", 0) ;
					
					if ( hasSetterElem != null )
					{
						assocEnd.setHasSetter( hasSetterElem.getBooleanAttribute("xmi.value", assocEnd.hasSetter()) );
					}
				}
			}
		return attr ;
	}
	
	/**
	 * Copies Java code details from the XMI extension onto the element that
	 * UseCaseXmiReader.getPrineVio returns for "JavaAttributeCodeDetail". Annotations and their
	 * properties are matched by name against those already present, so a repeated name updates the
	 * existing entry instead of adding a second one.
	 */
	private void readPrineVio(XmlElement elem, ModelElement3 attr, DiagramContext context)
	{
		XmlElement extensionElement = TypeReferenceHelper.getExtension(elem);
		
		if ( extensionElement != null )
		{
			XmlElement transientElement = extensionElement.getChild("javaTransient", 0) ;
			
			if ( transientElement != null )
			{
				UseCaseXmiReader.getPrineVio(attr, "JavaAttributeCodeDetail", context).setModelPropertyAsBoolean("javaTransient",
					transientElement.isAttributeTrue("xmi.value") );
			}

			XmlElement volatileElement = extensionElement.getChild("javaVolatile", 0) ;
			
			if ( volatileElement != null )
			{
				UseCaseXmiReader.getPrineVio(attr, "JavaAttributeCodeDetail", context).setModelPropertyAsBoolean("javaVolatile",
					volatileElement.isAttributeTrue("xmi.value") );
			}

			XmlElement annotationsElement = extensionElement.getChild("javaAnnotations", 0) ;
			
			if ( annotationsElement != null )
			{
				Iterator iter = annotationsElement.getChildren("javaAnnotation") ;
				
				// The detail element is fetched only when at least one javaAnnotation exists, and
				// the list is skipped entirely unless that detail is an AnnotationContainer.
				if ( iter.hasNext() )
				{
					ModelElement3 prineVio = UseCaseXmiReader.getPrineVio(attr, "JavaAttributeCodeDetail", context) ;

					if ( prineVio instanceof AnnotationContainer )
					{
						AnnotationContainer annotationContainer = (AnnotationContainer)prineVio ;
						
						while ( iter.hasNext() )
						{
							XmlElement annotationElement = (XmlElement)iter.next() ;
							String annotationName = annotationElement.getAttribute("name", (String)null) ;
							// Two javaAnnotation children with the same name land on one
							// Annotation2, and the second adds to or overwrites the first one's
							// properties.
							Annotation2 annotation = annotationContainer.getAnnotations().find(annotationName) ;
							
							if ( annotation == null )
							{
								// A Java annotation is a code item, which no model repository makes.
								annotation = new Annotation2(null);
								context.markDirty(annotationContainer) ;
								annotation.setName(annotationName);
								annotationContainer.getAnnotations().add(annotation);
							}
	
							XmlElement annotationPropertiesElement = annotationElement.getChild("javaAnnotationProperties", 0) ;
							
							if ( annotationPropertiesElement != null )
							{
								Iterator propIter = annotationPropertiesElement.getChildren("javaAnnotationProperty") ;
								
								while ( propIter.hasNext() )
								{
									XmlElement annotationPropertyElement = (XmlElement)propIter.next() ;
									String annotationPropertyName = annotationPropertyElement.getAttribute("name", (String)null) ;
									AnnotationProperty annotationProperty = annotation.getProperties().find(annotationPropertyName) ;
									
									if ( annotationProperty == null )								
									{
										annotationProperty = (AnnotationProperty)attr.getModelRepository().createMetaModelElement("JavaAnnotationProperty");
										context.markDirty(annotationProperty) ;										
										CommentHelper.setName(annotationProperty, annotationPropertyName);
										annotation.getProperties().add(annotationProperty);
									}
									
									// A property with an idref is only recorded here, and its
									// reference is set in link. Otherwise the literal value
									// attribute is stored, which is null when absent. Example:
									// idref "a1" is put into annotationRefs, and
									// resolveAnnotationRefs later points the property at whatever
									// "a1" resolves to.
									String idRef = annotationPropertyElement.getAttribute("idref", (String)null) ;
									
									if ( idRef != null )
									{
										if ( annotationRefs == null )
										{
											annotationRefs = new HashMap<>() ;
										}
										
										annotationRefs.put(annotationProperty, idRef);
									}
									else
									{
										annotationProperty.setValue( annotationPropertyElement.getAttribute("value", (String)null) );										
									}
								}								
							}
						}
					}
				}
			}
		}
	}
	
	@Override
	protected void link(DiagramContext context)
	{
		ModelElement3 attr = getElement() ;
		
		// addChild moves the attribute under the owner found by the cached id.
		if ( ownerName != null )
	{
			ModelElement3 owner = context.findModel(ownerName) ;
			owner.addChild(attr);
			ElementUtil.renameElement(attr, elementName, context, getXmlElement() ) ;
		}
 
		// Skipped when buildAttribute resolved no type.
		if ( typeReference != null )
		{
			TypeReferenceHelper.applyTypeRef(attr, "type", typeReference, context) ;
		}

		resolveAnnotationRefs(context) ;

	}
	
	/**
	 * Created lazily and filled only by readPrineVio; it stays null when no annotation property
	 * uses an idref.
	 */
	private Map<AnnotationProperty, String> annotationRefs = null ;
	
	/**
	 * Each idref is looked up first with findModel and then through resolveData, whose result is
	 * used only if it is a ModelElement3. An id found by neither leaves that property's reference
	 * unset, with no error.
	 */
	private void resolveAnnotationRefs(DiagramContext context)
	{
		if ( annotationRefs != null )
		{
			for ( AnnotationProperty annotationProperty : annotationRefs.keySet() )
			{
				String idRef = annotationRefs.get(annotationProperty) ;
				ModelElement3 directiveElement = context.findModel(idRef) ;
				
				if ( directiveElement == null )
				{
					Object data = context.resolveData(idRef) ;
					
					if ( data instanceof ModelElement3 )
					{
						directiveElement = (ModelElement3)data ;
					}
				}
				
				if ( directiveElement != null )
				{
					annotationProperty.setReference(directiveElement) ;
				}				
			}
		}
	}
	
	/**
	 * Subclasses can override this to read the type from other tags; each call returns a new
	 * one-entry array.
	 */
	protected String[] getTypeTagNames()
	{
		return new String[] { "UML:StructuralFeature.type" } ;
	}
}
