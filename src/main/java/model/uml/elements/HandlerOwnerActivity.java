package model.uml.elements;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.uml.mapping2.ActivityActionMapper;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;

/**
 * also maps the <handler> children of the parsed element
 *
 */
public class HandlerOwnerActivity extends ActivityActionMapper
{
    /**
     * prepare parsing the XmlElement
     * @param xmlElement XmlElement
     * @param context DiagramContext
     */
    @Override
    protected void prepare(XmlElement xmlElement, DiagramContext context)
    {
        // Handlers are registered with the repository during prepare, before createCore resolves
        // them as owned elements.
        super.prepare(xmlElement, context);

        // map handlers
        Iterator iterator = xmlElement.getChildren("handler");

        // for each handler,
        while (iterator.hasNext())
        {
            context.getRepository().resolveElement(((XmlElement) iterator.next()), context);
        }
    }

    /**
     * create and return underlying model element
     * @param xmlElement XmlElement to be parsed
     * @param owner ModelElement3 owning this model element
     * @param property ModelProperty of owner holding this model element
     * @param context DiagramContext
     * @return ModelElement3
     */
    @Override
    protected ModelElement3 createCore(XmlElement xmlElement, ModelElement3 owner, ModelProperty property, DiagramContext context)
    {
        ModelElement3 element = super.createCore(xmlElement, owner, property, context);

        Iterator iterator = xmlElement.getChildren("handler");

        // for each handler,
        while (iterator.hasNext())
        {
            // Handlers are resolved with no owner and no property, so they are not attached to the
            // created element here.
            context.getRepository().resolveOwnedElement(((XmlElement) iterator.next()), null, null, context);
        }

        return (element);
    }

}
