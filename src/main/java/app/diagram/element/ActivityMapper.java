/*
 * Turns one diagram node into an activity or expansion-region shape. onLoad resolves the node's
 * model object and picks the element type from its class. It then creates or fetches the diagram
 * element by the node id under the given parent, links it to the model, and copies style and the
 * m_polygon bounds. onPrepare and onPostLoad are empty, so all the work happens in the load pass,
 * and no shape is created when the model object cannot be resolved.
 */
package app.diagram.element;

import app.xml.DataNode;
import app.diagram3.ModelDiagramImporter;
import rhapsody.importer.ModelImporter;
import app.model.ActivityElement2;
import app.model.ExpansionRegionElement;
import app.model.ModelElement3;
import app.rhapsody.task.ImportContext;
import app.rhapsody.task.ImportItem;
import app.diagram.DiagramElement;

public class ActivityMapper extends ModelImporter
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
            String type = null;
            // Any model class other than an expansion region becomes "Activity", so type is never
            // null after this chain.
            if (me instanceof ActivityElement2)
                type = "Activity";
            else if (me instanceof ExpansionRegionElement)
                type = "ExpansionRegion";
            else
                type = "Activity"; // any other type is shown as an activity

            DiagramElement bt = importer.resolveElement(node.getId(), type, parent);
            attach(bt, me, importer);

            ModelDiagramImporter.applyStyleProperties(node, bt, this, importer);
            ModelDiagramImporter.applyBounds(getModel(), "m_polygon", bt, this, importer);
            // Recording the shape as this importer's parent is what lets later passes reach it
            // through getParent.
            setParent(bt);
        }
    }

    @Override
    protected void onPostLoad(ImportContext importer)
    {
    }
}
