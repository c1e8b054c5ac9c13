/*
 * Creates an instance-specification shape for a node whose model object resolves, links the two,
 * copies style and the m_polygon bounds, and records the shape as this importer's parent. Nothing
 * is created when the model is missing, and the prepare and post-load passes are empty.
 */
package app.diagram.element;

import app.xml.DataNode;
import app.diagram3.ModelDiagramImporter;
import rhapsody.importer.ModelImporter;
import app.model.ModelElement3;
import app.rhapsody.task.ImportContext;
import app.rhapsody.task.ImportItem;
import app.diagram.DiagramElement;

public class InstanceSpecificationMapper extends ModelImporter
{
    @Override
    protected void onPrepare(DataNode node, ImportContext importer)
    {
    }

    @Override
    protected void onLoad(DataNode node, ImportItem parent, ImportContext importer)
    {
        ModelElement3 me = ModelDiagramImporter.resolveModelObject(node, this, importer);
        if (me != null)
        {
            DiagramElement bt;
            bt = importer.resolveElement(node.getId(), "InstanceSpecification", parent);
            attach(bt, me, importer);
            ModelDiagramImporter.applyStyleProperties(node, bt, this, importer);
            ModelDiagramImporter.applyBounds(getModel(), "m_polygon", bt, this, importer);

            setParent(bt);
        }
    }

    @Override
    protected void onPostLoad(ImportContext importer)
    {
    }
}
