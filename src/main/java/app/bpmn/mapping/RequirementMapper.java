/*
 * Handles "Requirement" elements only in resolveReferences. createCore returns null at once, and
 * resolveReferences copies documentation onto the model element found through the context.
 */
package app.bpmn.mapping;

import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import app.diagram12.DiagramContext;

public class RequirementMapper extends ElementConverter
{
    @Override
    public String getTypeName()
    {
        return "Requirement";
    }

    @Override
    protected ModelElement3 createCore(XmlElement xmlElement, ModelElement3 parent, ModelProperty property, DiagramContext context)
    {
        return null;
    }

    @Override
    protected void resolveReferences(DiagramContext context)
    {        
        // A failed lookup is skipped without logging, and accepts is never called for
        // requirements.
        ModelElement3 modelElem = findModelElement(context);
        if (modelElem != null)
        {
            this.applyDocumentation(modelElem);
        }
    }
}
