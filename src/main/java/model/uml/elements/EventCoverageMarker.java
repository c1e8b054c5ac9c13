package model.uml.elements;

import app.diagram12.DiagramContext;
import app.mapping2.AbstractElementMapper;
import app.xmi.util.XmiUtil;
import app.model.Lifeline;
import app.uml.sequence.EventMapper;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;

/**
 * mark lifelines covered by events
 *
 */
public class EventCoverageMarker extends AbstractElementMapper
{
    /**
     * return whether we handle the source model elements and do the mapping on our own
     * @return boolean
     */
    public boolean handlesMapping()
    {
        // Returns false, so the framework keeps doing the mapping for this element.
        return (false);
    }

    /**
     * prepare parsing the XmlElement
     * @param xmlElement XmlElement
     * @param context DiagramContext
     */
    @Override
    protected void prepare(XmlElement xmlElement, DiagramContext context)
    {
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
        // No model element is created; this mapper only marks an existing lifeline during
        // reference resolution.
        return (null);
    }

    /**
     * resolve model elements associated with XML
     * @param context DiagramContext
     */
    @Override
    protected void resolveReferences(DiagramContext context)
    {
        // resolve id covered
        String resolveenti;

        resolveenti = XmiUtil.readString(getXmlElement(), "covered", null, context);

        if (resolveenti != null)
        {
            // resolve covered element
            ModelElement3 element = context.findModel(resolveenti);

            // instanceof is false for null, so an unknown "covered" id is ignored.
            if (element instanceof Lifeline)
            {
                // resolve id event
                resolveenti = XmiUtil.readString(getXmlElement(), "event", null, context);

                // if the element registered for this id is an event
                if (resolveenti != null && context.findElementByName(resolveenti) instanceof EventMapper)
                {
                    ((Lifeline) element).setCovered(true);
                }
            }
        }
    }
}
