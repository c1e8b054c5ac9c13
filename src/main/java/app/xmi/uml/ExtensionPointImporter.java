/*
 * Creates an ExtensionPoint model element from the handle and imports its name. It needs no
 * preparation or later reference resolution, so prepare and resolveReferences do nothing.
 */
package app.xmi.uml;

import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import app.diagram12.DiagramContext;
import app.xmi.usecase.UseCaseXmiReader;
import app.lifeline.ModelElementImporter;

public class ExtensionPointImporter extends ModelElementImporter
{
    @Override
    protected void prepare(XmlElement handle, DiagramContext context)
    {
    }

    @Override
    protected ModelElement3 createCore(XmlElement handle,  ModelElement3 parent, ModelProperty property,  DiagramContext context)
    {
        ModelElement3 exPoint = createForHandle(handle, "ExtensionPoint", UseCaseXmiReader.readName(handle), context, parent, property, this);
        UseCaseXmiReader.importName(handle, exPoint, context);
        return(exPoint);
    }

    @Override
    protected void resolveReferences(DiagramContext context)
    {
    }
}
