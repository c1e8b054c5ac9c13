/*
 * Maps a "BPGateway" XML element onto a model element that already exists and is found through the
 * diagram context. createCore registers that element with accepts and copies its documentation.
 * For a GatewayFigure it then picks a gateway model type from the GatewayType and ExclusiveType
 * tags and stores it in the composite "gatewayType" property, filling any fields specific to that
 * type. Every branch goes through getOrCreateProperty, so a child that already has the wanted type
 * is reused and updated in place. createCore returns null on every path.
 */
package app.bpmn.mapping;

import app.bpmn.ea.TaggedValues;
import app.diagram12.DiagramContext;
import app.model.ComplexGatewayType;
import app.model.EventGatewayType;
import app.model.GatewayFigure;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.util.Logger;
import app.xml.XmlElement;

public class BpGatewayMapper extends ElementConverter
{
    @Override
    public String getTypeName()
    {
        return "BPGateway";
    }

    @Override
    protected ModelElement3 createCore(XmlElement xmlElement, ModelElement3 parent, ModelProperty property, DiagramContext context)
    {        
        // The lookup is given only the context, not the XML element. When it yields null, nothing
        // is mapped and the else branch logs the miss.
        ModelElement3 modelElem = findModelElement(context);
        if (modelElem != null)
        {
            accepts(modelElem, context);
            applyDocumentation(modelElem);
            if (modelElem instanceof GatewayFigure)
            {
                GatewayFigure act = (GatewayFigure) modelElem;
                TaggedValues tv = TaggedValues.readTags(xmlElement);
                String gt = tv.getTagValue("GatewayType");
                // Tags are compared with equals against literals. A missing tag or an unlisted
                // value therefore matches no branch, and the current gatewayType property is left
                // as it is.
                if ("Inclusive".equals(gt))
                {
                    createGatewayElement(act, context, "BPGatewayOR");
                }
                else if ("Exclusive".equals(gt))
                {
                    // Example: GatewayType Exclusive with ExclusiveType Data gives
                    // BPGatewayDataBasedXOR, and with Event gives BPGatewayEventBasedXOR. With a
                    // missing or any other ExclusiveType it gives BPGatewayOR, the same model type
                    // chosen for Inclusive.
                    String et = tv.getTagValue("ExclusiveType");
                    if ("Data".equals(et))
                    {
                        createGatewayElement(act, context, "BPGatewayDataBasedXOR");
                    }
                    else if ("Event".equals(et))
                    {
                        // The cast relies on the meta-model creating an EventGatewayType for this
                        // type name. The element's current Instantiate value is passed as the
                        // second argument of getBooleanTag.
                        EventGatewayType egt = (EventGatewayType) createGatewayElement(act, context, "BPGatewayEventBasedXOR");
                        egt.setInstantiate(tv.getBooleanTag("Instantiate", egt.isInstantiate()));

                    }
                    else
                    {
                        createGatewayElement(act, context, "BPGatewayOR");
                    }
                }
                else if ("Parallel".equals(gt))
                {
                    // An event-based gateway of parallel mode is written as Parallel with
                    // ExclusiveType Event; it stays event-based.
                    if ("Event".equals(tv.getTagValue("ExclusiveType")))
                    {
                        EventGatewayType egt = (EventGatewayType) createGatewayElement(act, context, "BPGatewayEventBasedXOR");
                        egt.setInstantiate(tv.getBooleanTag("Instantiate", egt.isInstantiate()));
                    }
                    else
                    {
                        // Example: GatewayType Parallel with no ExclusiveType tag reaches this
                        // line and stores BPGatewayAND.
                        createGatewayElement(act, context, "BPGatewayAND");
                    }
                }
                else if ("Complex".equals(gt))
                {
                    // Both conditions are copied as the raw tag strings, with no parsing or
                    // checking.
                    ComplexGatewayType cgt = (ComplexGatewayType) createGatewayElement(act, context, "BPGatewayComplex");
                    cgt.setIncomingCondition(tv.getTagValue("IncomingCondition"));
                    cgt.setOutgoingCondition(tv.getTagValue("OutgoingCondition"));
                }
            }
        }
        else
        {
            // modelElem is always null on this branch, so the message shows "null" followed by the
            // element's xmi:idref attribute.
            Logger.log(">>> Cannot find the modelref of ea element: " + modelElem + ", " + xmlElement.getAttribute("xmi:idref"));
        }
        return null;
    }

    @Override
    protected void resolveReferences(DiagramContext context)
    {
        ModelElement3 modelElem = findModelElement(context);
        if (modelElem != null)
        {
            XmlElement xmlElement = this.getXmlElement();

            if (modelElem instanceof GatewayFigure)
            {
                GatewayFigure act = (GatewayFigure) modelElem;
                TaggedValues tv = TaggedValues.readTags(xmlElement);                
            }
        }
    }
    
    /**
     * Every gateway kind is stored under the single property "gatewayType", so setting one kind
     * replaces any other kind held before.
     */
    private ModelElement3 createGatewayElement(GatewayFigure gateway, DiagramContext context, String modelType)
    {
        return getOrCreateProperty(gateway, "gatewayType", context, modelType);
    }
    
    // Reuses the existing composite property if it already has the required model type, otherwise replaces it
    private ModelElement3 getOrCreateProperty(ModelElement3 current, String propertyName, DiagramContext context, String requiredType)
    {
        ModelElement3 result = current.getModelPropertyAsCompositeMetaModelElement(propertyName);
        // Example: if the property holds a BPGatewayAND and BPGatewayOR is required, a new element
        // is created and replaces it. If it already holds a BPGatewayOR, that same object is
        // returned and the caller updates its fields in place.
        if ((result == null) || (!requiredType.equals(result.getModelType())))
        {
            // The new child is built by type name through the project's meta-model, which the
            // context supplies.
            result = context.getProject().getMetaModel().createByType(requiredType);
            current.setModelPropertyAsCompositeMetaModelElement(propertyName, result);
        }
        return result;
    }
}
