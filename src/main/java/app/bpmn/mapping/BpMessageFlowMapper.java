/*
 * Attaches message flows. createCore copies documentation onto the found element and returns null.
 * resolveReferences resolves the MessageRef tag and, if the found element is a MessageFlow and the
 * reference is a Message2, sets that as the flow's message.
 */
package app.bpmn.mapping;

import app.bpmn.ea.BpmnExportHelper;
import app.bpmn.ea.TaggedValues;
import app.diagram12.DiagramContext;
import app.model.Message2;
import app.model.MessageFlow;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.util.Logger;
import app.xml.XmlElement;

public class BpMessageFlowMapper extends ElementConverter
{
    @Override
    public String getTypeName()
    {
        return "BPMessageFlow";
    }

    @Override
    protected ModelElement3 createCore(XmlElement xmlElement, ModelElement3 parent, ModelProperty property, DiagramContext context)
    {
        ModelElement3 modelElem = findModelElement(context);
        if (modelElem != null)
        {
            // Documentation is the only thing applied in this step; accepts is not called for
            // message flows.
            this.applyDocumentation(modelElem);
        }
        else
        {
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

            if (modelElem instanceof MessageFlow)
            {
                MessageFlow act = (MessageFlow) modelElem;
                TaggedValues tv = TaggedValues.readTags(xmlElement);

                // A reference that does not resolve, or resolves to something other than a
                // Message2, leaves the flow's message as it was.
                ModelElement3 message = BpmnExportHelper.findModelElement(tv.getTagValue("MessageRef"), context);
                if (message instanceof Message2)
                {
                    act.setMessage((Message2) message);
                }
            }
        }
    }
}
