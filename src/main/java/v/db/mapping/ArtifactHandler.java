/*
 * Imports an XMI element as an editable Artifact model element, copying only its name and
 * visibility; prepare and resolveReferences are empty, so nothing is read ahead or linked
 * afterwards.
 */
package v.db.mapping;

import app.diagram12.DiagramContext;
import app.lifeline.ModelElementImporter;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xmi.usecase.UseCaseXmiReader;
import app.xmi.DiagramTags;
import app.xml.XmlElement;

/**
 * Give support to editable <strong>Artifact</strong> in diagram.
 *
 */
public class ArtifactHandler extends ModelElementImporter implements DiagramTags
{
    @Override
    protected void prepare(XmlElement xmlObject, DiagramContext context)
    {
    }

    @Override
    protected ModelElement3 createCore(XmlElement f, ModelElement3 parent, ModelProperty prop,
        DiagramContext context)
    {
        // The name read from the XML is passed at creation and then imported again through
        // importName, which also receives the diagram context.
        ModelElement3 e = createForHandle(f, "Artifact",
                UseCaseXmiReader.readName(f), context, parent, prop, this);
        UseCaseXmiReader.importName(f, e, context);
        UseCaseXmiReader.importVisibility(f, e);

        return e;
    }

    @Override
    protected void resolveReferences(DiagramContext d)
    {
    }
}
