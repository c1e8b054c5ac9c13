/*
 * Maps "BPTextAnnotation" elements in createCore alone; resolveReferences is empty. When the found
 * element is an IdentifiedData, it is registered with accepts and its documentation is written
 * into the "text" property. Any other element only gets its documentation through
 * applyDocumentation and is not registered.
 */
package app.bpmn.mapping;

import app.bpmn.ea.TaggedValues;
import app.diagram12.DiagramContext;
import app.model.IdentifiedData;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.util.Logger;
import app.xml.XmlElement;

public class BpTextAnnotationMapper extends ElementConverter
{
    @Override
    public String getTypeName()
    {
        return "BPTextAnnotation";
    }

    @Override
    protected ModelElement3 createCore(XmlElement xmlElement, ModelElement3 parent, ModelProperty property, DiagramContext context)
    {
        ModelElement3 modelElem = findModelElement(context);
        if (modelElem != null)
        {
            if (modelElem instanceof IdentifiedData)
            {
                accepts(modelElem, context);
                // The documentation goes into the "text" property, not through the usual
                // applyDocumentation route.
                applyDocumentationProperty(modelElem, "text");
                IdentifiedData ste = (IdentifiedData) modelElem;
                TaggedValues tv = TaggedValues.readTags(xmlElement);
            }
            else
            {
                // Elements that are not IdentifiedData are not passed to accepts here.
                applyDocumentation(modelElem);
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
    }
}
