/*
 * Maps "BPMessage" elements in two steps. createCore finds the existing model element, registers
 * it with accepts and copies its documentation. resolveReferences then reads the From and To tags,
 * resolves each one through the helper, and, for a Message2, sets its source and target flow
 * nodes.
 */
package app.bpmn.mapping;

import app.bpmn.ea.BpmnExportHelper;
import app.bpmn.ea.TaggedValues;
import app.diagram12.DiagramContext;
import app.model.FlowNode;
import app.model.Message2;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.util.Logger;
import app.xml.XmlElement;

public class BpMessageMapper extends ElementConverter
{
    @Override
    public String getTypeName()
    {
        return "BPMessage";
    }

    @Override
    protected ModelElement3 createCore(XmlElement xmlElement, ModelElement3 parent, ModelProperty property, DiagramContext context)
    {
        ModelElement3 modelElem = findModelElement(context);
        if (modelElem != null)
        {
            this.accepts(modelElem, context);

            this.applyDocumentation(modelElem);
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

            if (modelElem instanceof Message2)
            {
                Message2 act = (Message2) modelElem;
                TaggedValues tv = TaggedValues.readTags(xmlElement);

                // Source and target are resolved independently, and each is set only if it is a
                // FlowNode. One end can therefore be linked while the other keeps its previous
                // value.
                ModelElement3 source = BpmnExportHelper.findModelElement(tv.getTagValue("From"), context);
                if (source instanceof FlowNode)
                {
                    act.setSource((FlowNode) source);
                }

                // Example: From resolves to a flow node but To names no known element. setSource
                // runs and setTarget is skipped.
                ModelElement3 target = BpmnExportHelper.findModelElement(tv.getTagValue("To"), context);
                if (target instanceof FlowNode)
                {
                    act.setTarget((FlowNode) target);
                }
            }
        }
    }
}
