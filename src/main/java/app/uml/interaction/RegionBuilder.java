/*
 * Imports a region from an XMI element. createCore creates a "Region" element under the given
 * parent and property and applies the element's name, copying no other attributes. prepare and
 * resolveReferences are empty, so nothing is set up beforehand or linked afterwards.
 */
package app.uml.interaction;

import app.diagram12.DiagramContext;
import app.lifeline.ModelElementImporter;
import app.xmi.usecase.UseCaseXmiReader;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.RegionElement;
import app.xml.XmlElement;

public class RegionBuilder extends ModelElementImporter
{
    public RegionBuilder()
    {
    }

    @Override
    protected void prepare(XmlElement modelElem, DiagramContext context)
    {
    }

    @Override
    protected ModelElement3 createCore(XmlElement modelElem, ModelElement3 parent, ModelProperty property, DiagramContext context)
    {
        RegionElement a = (RegionElement)  createForHandle(
                modelElem, "Region", UseCaseXmiReader.readName(modelElem), context, parent, property, this);
        UseCaseXmiReader.importName(modelElem, a, context);
        return a;
    }

    @Override
    protected void resolveReferences(DiagramContext context)
    {
    }

}
