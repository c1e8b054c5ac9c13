/*
 * Reads an action node from XML into a model element, adding its input pins and exception handlers
 * to what the inherited state-transition reading builds. prepare passes every child under the
 * Action.input and ExecutableNode.handler wrappers to the repository's resolveElement. createCore
 * builds the action through the superclass and then resolves the same children again as owned
 * elements of that action. Input elements that the builder yields are also attached with addChild,
 * while handlers are only resolved with the action as their owner.
 */
package app.uml.activity2;

import java.util.Iterator;

import app.uml.activity.StateTransitionHandler;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xmi.UmlSemanticNames;
import app.xml.XmlElement;

public class ActivityActionReader extends StateTransitionHandler implements UmlSemanticNames
{
    /**
     * Reports false for every node, whatever its content, so this reader never runs in the
     * inherited activity mode.
     */
    @Override
    protected boolean isActivityMode(XmlElement node)
    {
        return false;
    }
    
    /**
     * Fixed type name: every node this reader handles becomes an "ActivityAction", whatever its
     * tag.
     */
    @Override
    protected String readModelType(XmlElement node)
    {
        return "ActivityAction";
    }
    
    @Override
    protected void prepare(final XmlElement element, final app.diagram12.DiagramContext context)
    {
        // Inherited preparation runs first, and the input and handler children are resolved after
        // it.
        super.prepare(element, context);
        
        final XmlElement inputElement = element.getChild("UML2:Action.input", 0);

        if (inputElement != null)
        {
            final Iterator iter = inputElement.getChildren();
            
            // A wrapper that yields no iterator is skipped rather than dereferenced.
            if (iter != null)
            {
                while (iter.hasNext())
                {
                    final XmlElement input = (XmlElement) iter.next();
                    
                    context.getRepository().resolveElement(input, context);
                }
            }
        }
        
        final XmlElement handlerElement = element.getChild("UML2:ExecutableNode.handler", 0);

        if (handlerElement != null)
        {
            final Iterator iter = handlerElement.getChildren();
            
            if (iter != null)
            {
                while (iter.hasNext())
                {
                    final XmlElement handler = (XmlElement) iter.next();
                    
                    context.getRepository().resolveElement(handler, context);
                }
            }
        }
    }
    
    @Override
    public ModelElement3 createCore(final XmlElement element, final ModelElement3 parent, final ModelProperty property, final app.diagram12.DiagramContext context)
    {
        final ModelElement3 action = super.createCore(element, parent, property, context);
        
        // When the superclass produces no action, neither inputs nor handlers are resolved and
        // null is returned to the caller.
        if (action != null)
        {
            final XmlElement inputElement = element.getChild("UML2:Action.input", 0);
            
            if (inputElement != null)
            {
                final Iterator iter = inputElement.getChildren();
                
                if (iter != null)
                {
                    while (iter.hasNext())
                    {
                        final XmlElement input = (XmlElement) iter.next();
                        
                        final app.diagram12.ElementBuilder builder = context.getRepository()
                                .resolveOwnedElement(input, action, null, context);
                        
                        // A missing builder, or a builder without an element, is skipped, so an
                        // input that cannot be resolved leaves no child on the action.
                        if ((builder != null) && (builder.getElement() != null))
                        {
                            action.addChild(builder.getElement());
                        }
                    }
                }
            }

            final XmlElement handlerElement = element.getChild("UML2:ExecutableNode.handler", 0);

            if (handlerElement != null)
            {
                final Iterator iter = handlerElement.getChildren();
                
                if (iter != null)
                {
                    while (iter.hasNext())
                    {
                        final XmlElement handler = (XmlElement) iter.next();
                        
                        // The builder returned for a handler is not used, so unlike inputs,
                        // handlers are never passed to addChild here.
                        context.getRepository().resolveOwnedElement(handler, action, null, context);
                    }
                }
            }
        }
        
        return action;
    }
}
