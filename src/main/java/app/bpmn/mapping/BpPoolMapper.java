/*
 * Maps "BPPool" elements. createCore finds the existing model element, registers it with accepts
 * and copies its documentation. resolveReferences then links a ContainerElement to two other
 * elements named by tags: a FlowNode from ParticipantRef as its participant, and a BusinessPool
 * from ProcessRef as its pool. Each link is set only when its reference resolves to the expected
 * kind.
 */
package app.bpmn.mapping;

import app.bpmn.ea.BpmnExportHelper;
import app.bpmn.ea.TaggedValues;
import app.diagram12.DiagramContext;
import app.model.BusinessPool;
import app.model.ContainerElement;
import app.model.FlowNode;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.util.Logger;
import app.xml.XmlElement;

public class BpPoolMapper extends ElementConverter
{
    @Override
    public String getTypeName()
    {
        return "BPPool";
    }

    @Override
    protected ModelElement3 createCore(XmlElement xmlElement, ModelElement3 parent, ModelProperty property, DiagramContext context)
    {
        ModelElement3 modelElem = findModelElement(context);
        if (modelElem != null)
        {
            accepts(modelElem, context);
            applyDocumentation(modelElem);
        }
        else
        {
            // modelElem is null on this branch, so only the xmi:idref attribute identifies the
            // missing element in the log.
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
            if (modelElem instanceof ContainerElement)
            {
                ContainerElement act = (ContainerElement) modelElem;
                TaggedValues tv = TaggedValues.readTags(xmlElement);

                // ParticipantRef is resolved through the helper; anything other than a FlowNode
                // leaves the participant unchanged.
                ModelElement3 participant = BpmnExportHelper.findModelElement(tv.getTagValue("ParticipantRef"), context);
                if (participant instanceof FlowNode)
                {
                    act.setParticipant((FlowNode) participant);
                }

                // The element named by ProcessRef is stored through setPool, and only when it is a
                // BusinessPool.
                ModelElement3 process = BpmnExportHelper.findModelElement(tv.getTagValue("ProcessRef"), context);
                if (process instanceof BusinessPool)
                {
                    act.setPool((BusinessPool) process);
                }
            }
        }
    }
}
