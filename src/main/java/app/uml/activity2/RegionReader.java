/*
 * Reads a UML2 Region together with its vertices and transitions. prepare passes each child of the
 * Region.subvertex and Region.transition wrappers to the repository's resolveElement. createCore
 * creates a "Region" element named from the XML and resolves the same children with the new region
 * as their owner, all vertices before all transitions. resolveReferences is empty, so nothing is
 * linked for the region after creation.
 */
package app.uml.activity2;

import java.util.Iterator;

import app.lifeline.ModelElementImporter;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xmi.UmlSemanticNames;
import app.xmi.usecase.UseCaseXmiReader;
import app.xml.XmlElement;

public class RegionReader extends ModelElementImporter implements UmlSemanticNames
{
    @Override
    protected void prepare(final XmlElement element, final app.diagram12.DiagramContext context)
    {
        final XmlElement subvertexElement = element.getChild("UML2:Region.subvertex", 0);

        if (subvertexElement != null)
        {
            // The iterator is used without a null check, so getChildren must return an iterator
            // whenever the wrapper exists.
            final Iterator iter = subvertexElement.getChildren();
            
            while (iter.hasNext())
            {
                final XmlElement vertex = (XmlElement) iter.next();
                
                context.getRepository().resolveElement(vertex, context);
            }
        }
        
        final XmlElement transitionElement = element.getChild("UML2:Region.transition", 0);

        if (transitionElement != null)
        {
            final Iterator iter = transitionElement.getChildren();
            
            while (iter.hasNext())
            {
                final XmlElement transition = (XmlElement) iter.next();
                
                context.getRepository().resolveElement(transition, context);
            }
        }
    }
    
    @Override
    protected ModelElement3 createCore(XmlElement element, ModelElement3 parent, ModelProperty property,
            app.diagram12.DiagramContext context)
    {
        // The reader passes itself as the handler, and the region is created before any of its
        // children so that it can serve as their owner.
        final ModelElement3 child = createForHandle(element, "Region", UseCaseXmiReader.readName(element), context, parent, property, this);

        final XmlElement subvertexElement = element.getChild("UML2:Region.subvertex", 0);

        if (subvertexElement != null)
        {
            final Iterator iter = subvertexElement.getChildren();
            
            while (iter.hasNext())
            {
                final XmlElement vertex = (XmlElement) iter.next();

                context.getRepository().resolveOwnedElement(vertex, child, null, context);
            }
        }
        
        // Transitions are resolved only after every vertex has been resolved under the region.
        final XmlElement transitionElement = element.getChild("UML2:Region.transition", 0);

        if (transitionElement != null)
        {
            final Iterator iter = transitionElement.getChildren();
            
            while (iter.hasNext())
            {
                final XmlElement transition = (XmlElement) iter.next();

                context.getRepository().resolveOwnedElement(transition, child, null, context);
            }
        }

        return child;
    }

    /**
     * Intentionally empty: a region has no references of its own to link.
     */
    @Override
    protected void resolveReferences(final app.diagram12.DiagramContext context)
    {
    }
}
