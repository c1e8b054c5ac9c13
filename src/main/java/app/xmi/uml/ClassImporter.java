/*
 * Creates the model element for a class-like XMI tag and fills it from standard attributes and the
 * XMI extension. The kind is chosen from extension markers. Enumerations and data types get a
 * stereotype, and the interface stereotype is set or cleared depending on the tag. Abstract, root,
 * leaf and active flags are synced, then Java annotations, ORM detail and qualifiers, and the
 * business model flag are read from the extension. Annotation idrefs collected during creation are
 * kept in a field that the caller reads through getAnnotationRefs after createElement.
 */
package app.xmi.uml;

import java.util.Iterator;
import java.util.Map;

import app.xmi.importer.TaggedValueMerger;
import app.xmi.importer.XmiImporter;
import app.xmi2.AbstractXmiHandler;
import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.model.AnnotationProperty;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelProperty;
import app.model.PackageElement;
import app.model.StereotypeProperty;
import app2.profile.VersionedProfile;
import app.xmi.usecase.UseCaseXmiReader;
import model.typeref.TypeReferenceHelper;
import app.diagram.util.ElementUtil;
import app.xml.XmlElement;

/**
 * default ElementImporter implementation for creating an UML/Class
 */
public class ClassImporter implements ElementImporter
{
    /**
     * The default kind name; createElement uses the extension kind for a single call without
     * changing it.
     */
    private String kindName ;

    /**
     * private constructor
     * 
     * @param kindName
     *            the kind name of the class element
     */
    private ClassImporter(String kindName)
    {
        this.kindName = kindName ;
    }

    /**
     * default constructor, create the ClassImporter using the default "Class"
     * kind name
     */
    ClassImporter()
    {
        this.kindName = "Class" ;
    }

    public ModelElement3 createElement(
        XmlElement elem,
        ModelElement3 parent,
        ModelProperty owningProperty,
        DiagramContext context,
        ElementBuilder builder)
    {
        XmiImporter importer = context.getRepository() ;

        // Extensions are scanned in order, and the scan stops at the first one with a nary or
        // structuredClass child. nary gives kind "NARY", structuredClass gives "Class", and with
        // neither the kind stays kindName. Example: extensions [structuredClass, nary] give
        // "Class", since the loop ends before the second.
        boolean nary = false ;
        boolean structuredClass = false ;
        String kind = kindName ;
        Iterator iter = elem.getChildren("XMI.extension") ;

        if ( iter != null )
        {
            while ( !structuredClass && !nary && iter.hasNext() )
            {
                XmlElement extElem = (XmlElement)iter.next() ;

                if ( extElem.hasChild("nary") )
                {
                    nary = true ;
                    kind = "NARY" ;
                }
                else if ( extElem.hasChild("structuredClass") )
                {
                    structuredClass = true ;
                    kind = "Class" ;
                }
            }
        }

        ModelElement3 classElem = ElementBuilder.createForHandle(
            elem, kind, UseCaseXmiReader.readName(elem),
            context, parent, owningProperty, builder) ;

        // if the class represents a enumeration or a data type, then we need to create a stereotype
        if ( elem.getTagName().equals("UML:Enumeration") || elem.getTagName().equals("UML:DataType"))
        {
            // An enumeration gets the "enumeration" stereotype and a data type gets "dataType".
            // Tagged values are merged into it only when the validator is a VersionedProfile whose
            // isVersionBefore511 returns true.
            String stereotypeName = elem.getTagName().equals("UML:Enumeration")
                ? "enumeration" : "dataType" ; 
            StereotypeProperty stereotypes = (StereotypeProperty)classElem.getModelPropertyByName("stereotypes") ;
            stereotypes.addStereotype(stereotypeName, classElem.getModelRepository()) ;
            
            AbstractXmiHandler validator = context.getValidator() ;
    		if (validator instanceof VersionedProfile && ((VersionedProfile)validator).isVersionBefore511())
    		{
                TaggedValueMerger.mergeTaggedValues(classElem, stereotypeName);
    		}
        }

        // Interfaces get the interface stereotype by default unless the extension's
        // hasInterfaceStereotype child says otherwise; every other tag passes false.
        if ( elem.getTagName().equals("UML:Interface") )
        {
            boolean hasInterfaceStereotype = true ;
            XmlElement extension = TypeReferenceHelper.getExtension(elem) ;

            if ( extension != null )
            {
                XmlElement e = extension.getChild("hasInterfaceStereotype", 0) ;

                if ( e != null )
                {
                    hasInterfaceStereotype =
                        e.getBooleanAttribute("xmi.value", true) ;
                }
            }

            ElementUtil.setInterfaceStereotype(
                classElem, hasInterfaceStereotype, context) ;
        }
        else
        {
            ElementUtil.setInterfaceStereotype(
                classElem, false, context) ;
        }

        UseCaseXmiReader.importName(elem, classElem, context) ;
        UseCaseXmiReader.importVisibility(elem, classElem) ;
        UseCaseXmiReader.syncBooleanFlag(elem, classElem,
            "isAbstract",
            "abstract") ;
        UseCaseXmiReader.syncBooleanFlag(elem, classElem,
            "isRoot", "root") ;
        UseCaseXmiReader.syncBooleanFlag(elem, classElem,
            "isLeaf", "leaf") ;
        UseCaseXmiReader.syncBooleanFlag(elem, classElem,
            "isActive", "active") ;

        // readJavaAnnotations of xmi.behavior.ClassImporter reads the annotations and returns
        // their pending idrefs, which replace the field's previous contents.
        annotationRefs = xmi.behavior.ClassImporter.readJavaAnnotations(elem, classElem, context) ;
        
        XmlElement extensionElement = TypeReferenceHelper.getExtension(elem);
        
        if ( extensionElement != null )
        {
            XmlElement ormDetailElement = extensionElement.getChild("ormClassDetail", 0) ;
            
            if ( ormDetailElement != null )
            {
                // The ORM detail is stored only when a builder with an element comes back, so an
                // unresolved ormClassDetail leaves "ormDetail" unchanged.
                ElementBuilder childBuilder = importer.resolveOwnedElement(
                        ormDetailElement, null, classElem.getModelPropertyByName("ormDetail"), context);
                
                if ( childBuilder != null && childBuilder.getElement() != null )
                {
                	classElem.setModelPropertyAsCompositeMetaModelElement("ormDetail", childBuilder.getElement());
                }
            }

            
            XmlElement ormQualifiersElement = extensionElement.getChild("ormQualifiers", 0) ;
            
            if ( ormQualifiersElement != null )
            {
                ModelProperty property = classElem.getModelPropertyByName("ormQualifiers");
                // Qualifiers are appended to the existing collection, or to a new list when the
                // property holds none, and the result is written back. Null builders are skipped.
                ModelElementCollection list = classElem.getModelPropertyAsCompositeMetaModelElementCollection("ormQualifiers");
                
                if ( list == null )
                {
                	list = new ModelElementList() ;
                }
                
				for (Iterator iter_quali = ormQualifiersElement.getAllChildren(); iter_quali.hasNext();)
				{
					ElementBuilder qualiBuilder = importer.resolveOwnedElement(
							(XmlElement)iter_quali.next(), null, property, context);
					if ( qualiBuilder != null )
					{
						list.addMetaModelElement(qualiBuilder.getElement());
					}
				}
				
            	classElem.setModelPropertyAsCompositeMetaModelElementCollection("ormQualifiers", list) ;
            }
        }

        if ( extensionElement != null )
        {
            XmlElement businessModelElement = extensionElement.getChild("businessModel", 0) ;

            // Applies only when the created element is a PackageElement; its current business
            // model value is the default when xmi.value is missing.
            if ( businessModelElement != null 
                && classElem instanceof PackageElement )
            {
                PackageElement p = (PackageElement)classElem ;
                p.setBusinessModel(businessModelElement.getBooleanAttribute("xmi.value", p.isBusinessModel())) ;
            }
        }

        return classElem ;
    }

    /**
     * Overwritten by every createElement call, so getAnnotationRefs reports only the most recent
     * element's refs. It is null before the first call.
     */
    private Map<AnnotationProperty, String> annotationRefs = null ;

    public Map<AnnotationProperty, String> getAnnotationRefs()
    {
        return annotationRefs ;
    }
}
