/*
 * Creates a class shape for a node, switching to a structured-class shape when the node's model
 * object has parts or blocks. onLoad resolves the model and finds the importer for the
 * m_pModelObject child. It then scans that importer's Associations children, and any child of type
 * IPart or IBlock changes the type. The shape is then linked, styled, bounded by m_polygon and
 * recorded as this importer's parent.
 */
package app.diagram.element;

import app.xml.DataNode;
import app.diagram3.ModelDiagramImporter;
import rhapsody.importer.ModelImporter;
import app.model.ModelElement3;
import app.rhapsody.task.ImportContext;
import app.rhapsody.task.ImportItem;
import app.diagram.DiagramElement;

public class ClassMapper extends ModelImporter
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
            ModelImporter mapper = importer.findImporter(node.getChild("m_pModelObject"), getName());
            String type = "Class";
            // Without an importer for the referenced model, the shape stays a plain "Class".
            if (mapper != null)
            {
                DataNode[] associations = mapper.getModel().getChildren("Associations");
                if (associations != null)
                    for (DataNode assoc : associations)
                    {
                        // One IPart or IBlock entry is enough, and later entries cannot switch the
                        // type back.
                        if (assoc.getType().equals("IPart") || assoc.getType().equals("IBlock"))
                            type = "StructuredClass";
                    }
            }

            DiagramElement bt;
            bt = importer.resolveElement(node.getId(), type, parent);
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
