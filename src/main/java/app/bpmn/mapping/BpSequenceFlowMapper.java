/*
 * Maps "BPSequenceFlow" elements onto existing SequenceConnection model elements. createCore
 * copies documentation, then sets the condition expression and a numeric condition type from tags.
 * resolveReferences finds the element and reads its tags again but sets no links. Unlike the node
 * mappers, accepts is not called for sequence flows.
 */
package app.bpmn.mapping;

import app.bpmn.ea.TaggedValues;
import app.diagram12.DiagramContext;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.SequenceConnection;
import app.util.Logger;
import app.xml.XmlElement;

public class BpSequenceFlowMapper extends ElementConverter
{
    @Override
    public String getTypeName()
    {
        return "BPSequenceFlow";
    }

    @Override
    protected ModelElement3 createCore(XmlElement xmlElement, ModelElement3 parent, ModelProperty property, DiagramContext context)
    {
        ModelElement3 modelElem = findModelElement(context);
        if (modelElem != null)
        {
            // Documentation is applied to any element found, even one that is not a
            // SequenceConnection.
            this.applyDocumentation(modelElem);
            if (modelElem instanceof SequenceConnection)
            {
                SequenceConnection act = (SequenceConnection) modelElem;
                TaggedValues tv = TaggedValues.readTags(xmlElement);
                // The expression is copied even when ConditionType is None or missing, so a flow
                // can keep expression text alongside type 0.
                act.setConditionExpression(tv.getTagValue("ConditionExpression"));
                // Example: ConditionType "Expression" sets 1. A missing or unrecognised value
                // matches no branch and leaves the stored condition type unchanged.
                String st = tv.getTagValue("ConditionType");
                // condition type codes: 2 = default, 1 = expression, 0 = none
                if ("Default".equals(st))
                {
                    act.setConditionType(2);
                }
                else if ("Expression".equals(st))
                {
                    act.setConditionType(1);
                }
                else if ("None".equals(st))
                {
                    act.setConditionType(0);
                }
            }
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
            if (modelElem instanceof SequenceConnection)
            {
                SequenceConnection act = (SequenceConnection) modelElem;
                TaggedValues tv = TaggedValues.readTags(xmlElement);
            }
        }
    }
}
