/*
 * Imports an interaction-style element whose concrete type comes from the type tag in the XMI
 * extension, or from setElementType when the extension gives none. For the CombinedFragment and
 * InteractionOccurrence types it creates a matching FragmentHandler. That handler reads
 * type-specific data during createCore and resolves cross-references in finish, once the other
 * elements exist. Message children are resolved in loadDiagram and then resolved again as owned
 * elements in createCore. elementType and elementHandler carry state from createCore to finish.
 */
package xmi.behavior;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import xmi.element.ModelElementImporter;
import app.xmi.importer.XmiImporter;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.uml.xmi.props.XmiPropertyReader;
import importer.util.ImportUtils;
import app.xml.XmlElement;

/**
 * A class to import Interactions.
 */
public class InteractionHandler extends ModelElementImporter
{
    /**
     * Set in buildElement2 only for the two fragment types. While it is null, finish does nothing.
     */
    private FragmentHandler elementHandler;
    
    /**
     * Stays null until setElementType or the extension's type tag sets it. If it is still null, no
     * element is created.
     */
    private String elementType = null;

    /**
     * Sets the type of element to create; overwritten by a type found in the extension.
     */
    protected void setElementType(String elementType)
    {
        this.elementType = elementType;
    }

    /**
     * Expected override.
     */
    @Override
    public void loadDiagram(XmlElement handle, DiagramContext context)
    {
        // Here the message children are resolved as standalone elements. createCore later resolves
        // the same handles again with the interaction as owner.
        XmlElement childHandle = handle.getChild("Behavioral_Elements.Collaborations.Interaction.message", 0);
        if (childHandle != null)
        {
            Iterator iter = childHandle.getChildren();
            if (iter != null)
            {
                XmiImporter loader = context.getRepository();
                while (iter.hasNext())
                {
                    XmlElement element = (XmlElement) iter.next();
                    loader.resolveElement(element, context);
                }
            }
        }
    }

    /**
     * Expected override.
     */
    @Override
    protected ModelElement3 createCore(XmlElement handle, ModelElement3 owner, ModelProperty targetProp,
            DiagramContext context)
    {
        // buildElement2 returns null when no type is known, and the message children are then
        // resolved with a null owner.
        ModelElement3 element = buildElement2(handle, owner, targetProp, context);
        // read the child elements.
        XmlElement childHandle = handle.getChild("Behavioral_Elements.Collaborations.Interaction.message", 0);
        if (childHandle != null)
        {
            Iterator iter = childHandle.getChildren();
            if (iter != null)
            {
                XmiImporter loader = context.getRepository();
                while (iter.hasNext())
                {
                    XmlElement selfElement = (XmlElement) iter.next();
                    loader.resolveOwnedElement(selfElement, element, (ModelProperty) null, context);
                }
            }
        }
        return element;
    }
    
    /**
     * Build interaction 
     * @param handle
     * @param owner
     * @param targetProp
     * @param context
     * @return newly created element
     */
    private ModelElement3 buildElement2(XmlElement handle, ModelElement3 owner, ModelProperty targetProp,
            DiagramContext context)
    {
        ModelElement3 element = null;

        XmlElement ext = ImportUtils.getExtension(handle);
        if (ext != null)
        {
            XmlElement typeElement = ext.getChild("type", 0);
            if (typeElement != null)
            {
                // A type tag in the extension overrides any type given through setElementType. A
                // type tag without xmi.value sets elementType to null.
                elementType = typeElement.getAttribute("xmi.value", (String) null);
            }
        }
        // it is possible that elementType is still null.
        if (elementType != null)
        {
            element = createForHandle(handle, elementType, XmiPropertyReader.peekName(handle), context, owner,
                    targetProp, this);
            // For example, the type CombinedFragment creates that element plus a
            // CombinedFragmentHandler, while a type such as Interaction gets no fragment handler.
            if (elementType.equals("CombinedFragment"))
            {
                elementHandler = new CombinedFragmentHandler(this);
            } else if (elementType.equals("InteractionOccurrence"))
            {
                elementHandler = new InteractionOccurrenceHandler(this);
            }
        }
        // loadFromXmi runs right after creation, so the data it reads and the ids it keeps belong
        // to the element just built.
        if (elementHandler != null)
        {
            elementHandler.loadFromXmi(handle, element, context);
        }
        return element;
    }

    /**
     * Expected override.
     */
    @Override
    protected void finish(DiagramContext context)
    {
        // The fragment handler looks up the ids it recorded in loadFromXmi. This is deferred to
        // finish so that those targets can be found in the context.
        if (elementHandler != null)
        {
            elementHandler.resolveReferences(getElement(), context);
        }
    }
}
