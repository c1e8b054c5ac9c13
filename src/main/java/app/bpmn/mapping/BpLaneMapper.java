/*
 * Defers all lane handling to resolveReferences: createCore returns null immediately, and
 * resolveReferences finds the model element, registers it with accepts and copies its
 * documentation.
 */
package app.bpmn.mapping;

import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import app.diagram12.DiagramContext;

public class BpLaneMapper extends ElementConverter
{
    @Override
    public String getTypeName()
    {
        return "BPLane";
    }

    @Override
    protected ModelElement3 createCore(XmlElement xmlElement, ModelElement3 parent, ModelProperty property, DiagramContext context)
    {
        return null;
    }

    @Override
    protected void resolveReferences(DiagramContext context)
    {
        // When the lookup finds nothing, the lane is skipped without being logged.
        ModelElement3 modelElem = findModelElement(context);
        if (modelElem != null)
        {
            this.accepts(modelElem, context);

            this.applyDocumentation(modelElem);
        }
    }
}
