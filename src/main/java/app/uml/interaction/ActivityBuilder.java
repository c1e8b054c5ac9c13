/*
 * Imports an activity from an XMI model element. createCore creates an "Activity" element under
 * the given parent and property, applies the element's name and copies its isReentrant flag.
 * prepare and resolveReferences are empty, so the activity needs no setup before creation and
 * links nothing afterwards.
 */
package app.uml.interaction;

import app.diagram12.DiagramContext;
import app.lifeline.ModelElementImporter;
import app.xmi.DiagramSpecMarker;
import app.xmi.usecase.UseCaseXmiReader;
import app.model.ActivityElement2;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;

public class ActivityBuilder extends ModelElementImporter implements DiagramSpecMarker
{
    public ActivityBuilder()
    {
    }

    @Override
    protected void prepare(XmlElement modelElem, DiagramContext context)
    {
    }

    @Override
    protected ModelElement3 createCore(XmlElement modelElem, ModelElement3 parent, ModelProperty property, DiagramContext context)
    {
        ActivityElement2 a = (ActivityElement2)  createForHandle(
                modelElem, "Activity", UseCaseXmiReader.readName(modelElem), context, parent, property, this);
        UseCaseXmiReader.importName(modelElem, a, context);
        
        // The flag comes straight from the isReentrant attribute; what an absent attribute yields
        // is up to getBooleanAttribute.
        a.setReentrant(modelElem.getBooleanAttribute("isReentrant"));
        return a;
    }

    @Override
    protected void resolveReferences(DiagramContext context)
    {
    }

}
