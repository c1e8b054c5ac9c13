/*
 * Reads a state from UML2 XML, adding its entry, exit and doActivity behaviours and its nested
 * regions to what StateNodeHandler builds. prepare passes each Region found under the State.region
 * wrapper to the repository's resolveElement. createCore builds the state through the superclass,
 * stores each behaviour returned by resolveSingleChild into the property of the same name, and
 * then resolves the regions with the state as their owner.
 */
package app.uml.activity2;

import java.util.Iterator;

import app.uml.activity.StateNodeHandler;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xmi.UmlSemanticNames;
import app.xml.XmlElement;

public class ActivityStateReader extends StateNodeHandler implements UmlSemanticNames
{
    /**
     * Takes the place of the inherited preparation entirely: super.prepare is not called, so only
     * regions are resolved in this step.
     */
    @Override
    protected void prepare(final XmlElement element, final app.diagram12.DiagramContext context)
    {
        final XmlElement regionElement = element.getChild("UML2:State.region", 0);

        if (regionElement != null)
        {
            // Only children named UML2:Region are taken; any other children of the wrapper are not
            // visited.
            final Iterator iter = regionElement.getChildren("UML2:Region");

            if (iter != null)
            {
                while (iter.hasNext())
                {
                    final XmlElement stateElement = (XmlElement) iter.next();
                    
                    context.getRepository().resolveElement(stateElement, context);
                }
            }
        }
    }
    
    @Override
    public ModelElement3 createCore(XmlElement element, ModelElement3 parent, ModelProperty property,
            app.diagram12.DiagramContext context)
    {
        final ModelElement3 state = super.createCore(element, parent, property, context);
        
        if (state != null)
        {
            // resolveSingleChild returns null when the wrapper tag is absent or no builder comes
            // back, and that null is passed to the setter unchanged.
            state.setModelPropertyAsCompositeMetaModelElement("entry",
                    resolveSingleChild(element, "UML2:State.entry", state.getModelPropertyByName("entry"), context));

            state.setModelPropertyAsCompositeMetaModelElement("exit",
                    resolveSingleChild(element, "UML2:State.exit", state.getModelPropertyByName("exit"), context));

            state.setModelPropertyAsCompositeMetaModelElement("doActivity",
                    resolveSingleChild(element, "UML2:State.doActivity", state.getModelPropertyByName("doActivity"), context));
        }
        
        // This block sits outside the null check above, so regions are resolved even when the
        // superclass returned no state, with a null owner in that case.
        final XmlElement regionElement = element.getChild("UML2:State.region", 0);

        if (regionElement != null)
        {
            final Iterator iter = regionElement.getChildren("UML2:Region");
            
            if (iter != null)
            {
                while (iter.hasNext())
                {
                    final XmlElement stateElement = (XmlElement) iter.next();
 
                    context.getRepository().resolveOwnedElement(stateElement, state, null, context);
                }
            }
        }
        
        return state;
    }
    
    /**
     * Resolves the first child of the first childName wrapper as an owned element with no parent
     * but with the given property, and returns the built element, or null when there is no wrapper
     * or no builder.
     */
    private ModelElement3 resolveSingleChild(final XmlElement element, String childName, ModelProperty property, final app.diagram12.DiagramContext context)
    {
        final XmlElement child = element.getChild(childName, 0);
        
        if (child != null)
        {
            final app.diagram12.ElementBuilder builder = context.getRepository().resolveOwnedElement(child.getChildAt(0), null, property, context);
            
            if (builder != null) return builder.getElement();
        }
        
        return null;
    }
}
