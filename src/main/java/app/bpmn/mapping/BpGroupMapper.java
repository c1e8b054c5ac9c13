/*
 * Maps "BPGroup" elements. createCore finds the existing model element through the context,
 * registers it with accepts and copies its documentation. It sets no group-specific properties.
 * resolveReferences has an empty body, so all the work for groups happens in createCore.
 */
package app.bpmn.mapping;

import app.bpmn.ea.TaggedValues;
import app.diagram12.DiagramContext;
import app.model.IdentifiedResource;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.util.Logger;
import app.xml.XmlElement;

public class BpGroupMapper extends ElementConverter
{
    @Override
    public String getTypeName()
    {
        return "BPGroup";
    }

    @Override
    protected ModelElement3 createCore(XmlElement xmlElement, ModelElement3 parent, ModelProperty property, DiagramContext context)
    {
        // A failed lookup is logged below rather than thrown, so one unresolved group does not
        // stop the import.
        ModelElement3 modelElem = findModelElement(context);
        if (modelElem != null)
        {
            accepts(modelElem, context);
            applyDocumentation(modelElem);
            if (modelElem instanceof IdentifiedResource)
            {
                IdentifiedResource act = (IdentifiedResource) modelElem;
                TaggedValues tv = TaggedValues.readTags(xmlElement);
            }
        }
        else
        {
            // modelElem is null here, so only the xmi:idref attribute identifies the missing
            // element in the log.
            Logger.log(">>> Cannot find the modelref of ea element: " + modelElem + ", " + xmlElement.getAttribute("xmi:idref"));
        }
        return null;
    }

    @Override
    protected void resolveReferences(DiagramContext context)
    {        
    }
}
