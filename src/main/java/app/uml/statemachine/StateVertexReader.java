/*
 * Abstract base for readers of state vertices that builds the state element, its entry, exit and
 * doActivity behaviours, its deferrable events and its nested children. prepare passes each
 * subvertex and each owned element to the repository's resolveElement. createCore creates the
 * element under the type name given at construction, links behaviours nested inline, reads
 * deferrable events, and resolves children under the owner and property that the subclass's
 * resolveElementProperty picks. resolveReferences then links deferrable triggers and behaviours
 * given by xmi.idref. It reaches the element and its XML through getElement and getHandle, and the
 * deferrableEvents field carries the event wrapper between the two phases.
 */
package app.uml.statemachine;

import java.util.Iterator;

import app.model.ActivityElement2;
import app.model.CallBehaviorProvider;
import app.model.ElementHandler;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelProperty;
import app.model.ModelPropertyReference;
import app.report.ImportError;
import app.xmi.importer.XmiImporter;
import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.lifeline.ModelElementImporter;
import xmi.tags.StateMachineTags;
import model.typeref.TypeReferenceHelper;
import app.xmi.usecase.UseCaseXmiReader;
import app.xml.XmlElement;

public abstract class StateVertexReader extends ModelElementImporter implements StateMachineTags, ElementHandler, CallBehaviorProvider
{
    /**
     * Type name passed to createForHandle; after construction it can be filled in only while still
     * null.
     */
    private String elementType;
    /**
     * Set by readDeferrableTriggers and reset to null when the wrapper holds no UML:Event
     * children, so linkDeferrableTriggers works only when at least one event was present.
     */
    private XmlElement deferrableEvents;

    protected StateVertexReader(final String elementType)
    {
        this.elementType = elementType;
    }

    protected void setElementType(final String elementType)
    {
        // Fills in a missing type once and ignores a null argument. Example: constructed with
        // null, setElementType("State") sets it; a later setElementType("X") has no effect.
        if ((this.elementType == null) && (elementType != null)) this.elementType = elementType;
    }

    /**
     * Subclasses pick the owner element and property for each owned child; returning null makes
     * createCore resolve that child with a null owner and a null property.
     */
    protected abstract ElementProperty resolveElementProperty(final ModelElement3 element, final XmlElement ownedElement, final DiagramContext context);
    
    @Override
    protected void prepare(final XmlElement element, final DiagramContext context)
    {
        final XmlElement subvertexProperty = element.getChild("UML:CompositeState.subvertex", 0);
        
        if (subvertexProperty != null)
        {
            final Iterator iter = subvertexProperty.getChildren();
            
            if (iter != null)
            {
                final XmiImporter xmiImporter = context.getRepository();

                while (iter.hasNext()) xmiImporter.resolveElement((XmlElement) iter.next(), context);
            }
        }
        
        // Owned elements are found through TypeReferenceHelper.getOwnedElements here, whereas
        // createCore looks up two fixed ownedElement tags by name.
        final XmlElement ownedElementProperty = TypeReferenceHelper.getOwnedElements(element);
        
        if (ownedElementProperty != null)
        {
            final Iterator iter = ownedElementProperty.getChildren();
            
            if (iter != null)
            {
                final XmiImporter xmiImporter = context.getRepository();

                while (iter.hasNext()) xmiImporter.resolveElement((XmlElement) iter.next(), context);
            }
        }
    }

    @Override
    protected ModelElement3 createCore(final XmlElement element, final ModelElement3 parent, final ModelProperty property, final DiagramContext context)
    {
        // createState also registers the element through setElement, which resolveReferences and
        // linkDeferrableTriggers later read back through getElement.
        final ModelElement3 stateVertex = createState(element, parent, property, context);

        // stateVertex is dereferenced without a check, so createForHandle must return an element
        // for these property lookups.
        linkBehavior(element, "UML:State.entry", stateVertex, stateVertex.getModelPropertyByName("entry"), context);
        linkBehavior(element, "UML:State.exit", stateVertex, stateVertex.getModelPropertyByName("exit"), context);
        linkBehavior(element, "UML:State.doActivity", stateVertex, stateVertex.getModelPropertyByName("doActivity"), context);

        // Must run in createCore, because it sets the deferrableEvents field that
        // resolveReferences consumes.
        readDeferrableTriggers(element, stateVertex, context);

        // Wrappers are processed in this order, so subvertices are resolved before owned elements
        // from either ownedElement tag.
        final String childPropertyNames[] = new String[] { "UML:CompositeState.subvertex", "UML:Namespace.ownedElement", "UML:Element.ownedElement" };

        for (int i=0; i<childPropertyNames.length; i++)
        {
            final XmlElement childProperty = element.getChild(childPropertyNames[i], 0);
            
            if (childProperty != null)
            {
                final Iterator iter = childProperty.getChildren();
                
                if (iter != null)
                {
                    final XmiImporter xmiImporter = context.getRepository();

                    while (iter.hasNext())
                    {
                        final XmlElement ownedElement = (XmlElement) iter.next();
                        final ElementProperty elementProperty = resolveElementProperty(stateVertex, ownedElement, context);
                        
                        // The casts give the null arguments fixed parameter types for the
                        // resolveOwnedElement call.
                        if (elementProperty != null) xmiImporter.resolveOwnedElement(ownedElement, elementProperty.element, elementProperty.property, context);
                        else xmiImporter.resolveOwnedElement(ownedElement, (ModelElement3) null, (ModelProperty) null, context);
                    }
                }
            }
        }
        
        return stateVertex;
    }
    
    private ModelElement3 createState(final XmlElement element, final ModelElement3 parent, final ModelProperty property, final DiagramContext context)
    {
        final ModelElement3 state = createForHandle(element, elementType, UseCaseXmiReader.readName(element), context, parent, property, this);
        
        setElement(state);
        UseCaseXmiReader.importName(element, state, context);
        
        return state;
    }
    
    /**
     * Resolves the first child of the behaviour tag with no parent and the state's property. An
     * ActivityElement2 result is added as a child and set as the property value when the property
     * is a ModelPropertyReference. A result of any other type records an ImportError, and an
     * activity whose property is not a reference is left unattached.
     */
    private void linkBehavior(final XmlElement element, final String tagName, final ModelElement3 stateVertex, final ModelProperty stateVertexProperty, final DiagramContext context)
    {
        final XmlElement behaviorTag = element.getChild(tagName, 0);
        
        // A tag with no children, such as one carrying only an xmi.idref, is skipped here and
        // handled by resolveReferences.
        if ((behaviorTag != null) && (behaviorTag.getChildCount() > 0))
        {
            final XmlElement behaviorElement = behaviorTag.getChildAt(0);
            final ElementBuilder builder = context.getRepository().resolveOwnedElement(behaviorElement, null, stateVertexProperty, context);
            
            if (builder != null)
            {
                final ModelElement3 behavior = builder.getElement();
                
                if (behavior instanceof ActivityElement2)
                {
                    final ModelProperty property = stateVertexProperty;
                    
                    if ((property != null) && (property instanceof ModelPropertyReference))
                    {
                        stateVertex.addChild(behavior);
                        ((ModelPropertyReference) property).setValue(behavior);
                    }
                }
                else
                {
                    // The error names the property and the rejected model type and points at the
                    // behaviour's XML element.
                    context.addError(new ImportError(stateVertex, context.getProject().getModelSource(), 2, "'s " + stateVertexProperty.getName() + " does not accept \"" + behavior.getModelType() + "\"", behaviorElement));
                }
            }
        }
    }
    
    @Override
    protected void resolveReferences(final DiagramContext context)
    {
        // Deferrable triggers are linked before the referenced behaviours.
        linkDeferrableTriggers(context);

        final ModelElement3 element = getElement();
        final XmlElement domElement = getHandle();
        // Parallel arrays: index i pairs a tag with its property, so 1 pairs "UML:State.exit" with
        // "exit"; their order and length must match.
        final String tagNames[] = new String[] {"UML:State.entry", "UML:State.exit", "UML:State.doActivity"};
        final String tagPropertyNames[] = new String[] {"entry", "exit", "doActivity"};
        
        for (int i=0; i<tagNames.length; i++)
        {
            final XmlElement behaviorTag = domElement.getChild(tagNames[i], 0);
        
            if (behaviorTag != null)
            {
                // Only behaviours given by reference are handled here; a tag without xmi.idref was
                // handled inline by linkBehavior.
                final String behaviorRef = behaviorTag.getAttribute("xmi.idref", null);
        
                if (behaviorRef != null)
                {
                    final ModelElement3 behaviorElement = context.findModel(behaviorRef);
                    
                    if (behaviorElement != null)
                    {
                        if (behaviorElement instanceof ActivityElement2)
                        {
                            ModelProperty property = super.getElement().getModelPropertyByName(tagPropertyNames[i]);
                            
                            if ((property != null) && (property instanceof ModelPropertyReference))
                            {
                                element.addChild(behaviorElement);
                                ((ModelPropertyReference) property).setValue(behaviorElement);
                            }
                        }
                        else
                        {
                            // Unlike linkBehavior, the error points at the state's own XML element
                            // rather than the behaviour's.
                            context.addError(new ImportError(element, context.getProject().getModelSource(), 2, "'s " + tagPropertyNames[i] + " does not accept \"" + behaviorElement.getModelType() + "\"", domElement));
                        }
                    }
                }
            }
        }
    }
    
    private void readDeferrableTriggers(final XmlElement element, final ModelElement3 stateVertex, final DiagramContext context)
    {
        // The wrapper is kept in the field so that linkDeferrableTriggers can walk it again later.
        deferrableEvents = element.getChild("UML:State.deferrableEvent", 0);
        
        if (deferrableEvents != null)
        {
            final ModelProperty stateVertexProperty = stateVertex.getModelPropertyByName("deferrableTriggers");
            final Iterator iter = deferrableEvents.getChildren("UML:Event");
            
            // Example: a wrapper with no UML:Event children yields an empty iterator, and the else
            // branch clears the field, so no trigger linking happens.
            if ((iter != null) && iter.hasNext())
            {
                final XmiImporter xmiImporter = context.getRepository();
                
                while (iter.hasNext())
                {
                    final XmlElement ownedElement = (XmlElement) iter.next();
                    
                    // Only inline events carrying xmi.id are resolved here, under the
                    // deferrableTriggers property; references by xmi.idref are left for
                    // linkDeferrableTriggers.
                    if (ownedElement.hasAttribute("xmi.id")) xmiImporter.resolveOwnedElement(ownedElement, null, stateVertexProperty, context);
                }
            }
            else
            {
                deferrableEvents = null;
            }
        }
    }
    
    private void linkDeferrableTriggers(final DiagramContext context)
    {
        if (deferrableEvents != null)
        {
            final Iterator iter = deferrableEvents.getChildren("UML:Event");

            if (iter != null)
            {
                // An existing collection is appended to; a new list is used only when the property
                // has none.
                ModelElementCollection deferrableTriggers = getElement().getModelPropertyAsMetaModelElementCollection("deferrableTriggers");
                
                if (deferrableTriggers == null) deferrableTriggers = new ModelElementList();
                
                while (iter.hasNext())
                {
                    final XmlElement event = (XmlElement) iter.next();
                    
                    if (event.hasAttribute("xmi.idref"))
                    {
                        // An id that does not resolve to a loaded element is skipped.
                        final ModelElement3 referenced = context.findModel(event.getAttributeValue("xmi.idref"));
                        if (referenced != null)
                            deferrableTriggers.addMetaModelElement(referenced);
                    }
                    else if (event.hasAttribute("xmi.id"))
                    {
                        // An inline event is looked up by its own xmi.id, which finds the element
                        // that readDeferrableTriggers resolved for it.
                        deferrableTriggers.addMetaModelElement(context.findModel(event.getAttributeValue("xmi.id")));
                    }
                }
                
                // Stored unconditionally, so a newly created list becomes the property value even
                // when no event was added.
                super.getElement().setModelPropertyAsMetaModelElementCollection("deferrableTriggers", deferrableTriggers);
            }
        }
    }
}
