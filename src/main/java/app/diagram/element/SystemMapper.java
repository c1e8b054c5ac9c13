/*
 * Creates a system boundary shape only for nodes that have no resolvable model object and whose
 * m_type is "123". It reuses the shape's model or creates a System model, names it from m_name's
 * m_str, and applies style and m_polygon bounds. It then records the shape as parent and the
 * shape's model as the meta element.
 */
package app.diagram.element;

import app.xml.DataNode;
import app.diagram3.ModelDiagramImporter;
import rhapsody.importer.ModelImporter;
import app.model.ModelElement3;
import app.rhapsody.task.ImportContext;
import app.rhapsody.task.ImportItem;
import app.diagram.DiagramElement;

public class SystemMapper extends ModelImporter
{
    @Override
    protected void onPrepare(DataNode node, ImportContext importer)
    {
    }

    @Override
    protected void onLoad(DataNode node, ImportItem parent, ImportContext importer)
    {
        ModelElement3 me = ModelDiagramImporter.resolveModelObject(node, this, importer);
        // Nodes with a resolvable model object are skipped by this mapper; only nodes without one
        // go on.
        if (me != null)
        {
            return;
        }

        String type = null;
        if ("123".equals(node.getAttribute("m_type")))
            type = "System";

        if (type != null)
        {
            DiagramElement de = importer.resolveElement(node.getId(), type, parent);
            ModelElement3 bt;
            if (de.getModelElement() == null)
            {
                bt = importer.getRepository().createModelElement("System");
                attach(de, bt, importer);
            } else
            {
                bt = de.getModelElement();
            }

            DataNode nameNode = node.getChild("m_name");
            if (nameNode != null)
                bt.setName(nameNode.getAttribute("m_str"));
            ModelDiagramImporter.applyStyleProperties(node, de, this, importer);
            ModelDiagramImporter.applyBounds(getModel(), "m_polygon", de, this, importer);
            setParent(de);

            this.setMetaElement(de.getModelElement());
        }
    }

    @Override
    protected void onPostLoad(ImportContext importer)
    {
    }
}
