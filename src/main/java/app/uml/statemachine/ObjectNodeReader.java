/*
 * Abstract base for readers of object nodes, which create the element in createCore and link its
 * references in resolveReferences. createObjectNode creates the element under the type name that
 * getStereotype returns and copies its name, visibility, upperBounds, orderingKind, mustIsolate
 * and isLeaf. It also stores in fields the parameter id, the xmi.idref values of inState tags
 * found under the extension, and the resolved type. resolveReferences later looks those ids up in
 * the context and sets the parameter, inStates and type properties. The fields carry these values
 * between the two phases.
 */
package app.uml.statemachine;

import java.util.Iterator;

import importer.core.NameList;
import importer.core.TypeReference;
import app.model.CallBehaviorProvider;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelProperty;
import app.diagram12.DiagramContext;
import app.lifeline.ModelElementImporter;
import io.uml.xmi.XmiTagNames;
import model.typeref.TypeReferenceHelper;
import app.xmi.usecase.UseCaseXmiReader;
import app.xml.XmlElement;

public abstract class ObjectNodeReader extends ModelElementImporter implements CallBehaviorProvider, XmiTagNames
{
    /**
     * Null when the XML has no parameter attribute, in which case resolveReferences leaves the
     * parameter property alone.
     */
    private String parameterId;
    /**
     * Assigned only when at least one inState reference was found; otherwise the field keeps its
     * previous value.
     */
    private String[] inStateIds;
    private TypeReference typeRef;

    /**
     * Final and empty, so subclasses cannot add a preparation step for object nodes.
     */
    @Override
    protected final void prepare(final XmlElement element, final DiagramContext context)
    {
    }
    
    @Override
    protected ModelElement3 createCore(final XmlElement element, final ModelElement3 parent, final ModelProperty property, final DiagramContext context)
    {
        return createObjectNode(element, parent, property, context);
    }

    protected ModelElement3 createObjectNode(final XmlElement UMLObjectNode, final ModelElement3 parent, final ModelProperty property, final DiagramContext context)
    {
        final ModelElement3 pin = createForHandle(UMLObjectNode, getStereotype(UMLObjectNode), UseCaseXmiReader.readName(UMLObjectNode), context, parent, property, this);

        UseCaseXmiReader.importName(UMLObjectNode, pin, context);
        UseCaseXmiReader.importVisibility(UMLObjectNode, pin);
        
        parameterId = UMLObjectNode.getAttribute("parameter", null);
        
        // The XML attribute upperBounds (plural) feeds the property upperBound; when the attribute
        // is missing, null is stored.
        pin.setModelPropertyAsString("upperBound", UMLObjectNode.getAttribute("upperBounds", null));
        // The element's current orderingKind is passed as the default, so a missing attribute
        // leaves that value unchanged.
        pin.setModelPropertyAsInt("orderingKind", UMLObjectNode.getIntAttribute("orderingKind", pin.getModelPropertyAsInt("orderingKind")));
        
        UseCaseXmiReader.syncBooleanFlag(UMLObjectNode, pin, "mustIsolate", "mustIsolate");
        // Here the XML and model names differ: the isLeaf attribute drives the leaf property.
        UseCaseXmiReader.syncBooleanFlag(UMLObjectNode, pin, "isLeaf", "leaf");

        final NameList inStateIdList = new NameList();
        final XmlElement extension = TypeReferenceHelper.getExtension(UMLObjectNode);

        if (extension != null)
        {
            final XmlElement inStatesTag = extension.getChild("inStates", 0);

            if (inStatesTag != null)
            {
                for (final Iterator iter = inStatesTag.getChildren("inState"); iter.hasNext(); )
                {
                    final XmlElement inStateTag = (XmlElement) iter.next();
                    // inState tags without an xmi.idref are skipped, so only real references reach
                    // the list.
                    final String inStateRef = inStateTag.getAttribute("xmi.idref", null);

                    if (inStateRef != null) inStateIdList.addName(inStateRef);
                }
            }
        }
        
        if (inStateIdList.getCount() > 0) inStateIds = inStateIdList.getNames();

        // The type is resolved now but applied to the element only in resolveReferences.
        typeRef = TypeReferenceHelper.resolveType(UMLObjectNode, pin, "UML:StructuralFeature.type", context);

        return pin;
    }
    
    /**
     * Subclasses choose the element type name that createForHandle receives.
     */
    abstract protected String getStereotype(final XmlElement element);
    
    @Override
    protected void resolveReferences(final DiagramContext context)
    {
        final ModelElement3 element = getElement();

        if (parameterId != null)
        {
            // An id that finds no element leaves the parameter property unset, with no error
            // recorded.
            ModelElement3 parameter = context.findModel(parameterId);
            
            if (parameter != null) element.setModelPropertyAsMetaModelElement("parameter", parameter);
        }
        
        ModelElementCollection inStates = null;
        
        if (inStateIds != null)
        {
            for (int i=0, n=inStateIds.length; i<n; i++)
            {
                ModelElement3 inState = context.findModel(inStateIds[i]);
                
                if (inState != null)
                {
                    // The collection is fetched, or created and stored, only when the first id
                    // resolves, so if no id resolves the inStates property is never touched. An
                    // existing collection is appended to, not replaced. Example: ids {"a","b"}
                    // where only "b" resolves add exactly one entry.
                    if (inStates == null)
                    {
                        inStates = element.getModelPropertyAsMetaModelElementCollection("inStates");
                        
                        if (inStates == null)
                        {
                            inStates = new ModelElementList();
                            
                            element.setModelPropertyAsMetaModelElementCollection("inStates", inStates);
                        }
                    }

                    inStates.addMetaModelElement(inState);
                }
            }
        }
        
        // No type is applied when createObjectNode resolved none.
        if (typeRef != null) TypeReferenceHelper.applyTypeRef(element, "type", typeRef, context);
    }
}
