/*
 * Maps an association data node to an AssociationLink that is resolved by the node id and named
 * after the node. It exposes the id of its m_end1 child so AssociationEndMapper can tell which end
 * of an association class it is loading. onPostLoad reports and deletes the link when either
 * endpoint is missing.
 */
package app.uml.importer;

import app.xml.DataNode;
import rhapsody.importer.ModelImporter;
import v.model.Association2;
import app.model.AssociationLink;
import app.report.ImportError;
import app.rhapsody.task.ImportItem;
import app.rhapsody.task.ImportContext;

public class AssociationMapper extends ModelImporter {

    /**
     * Returns null when the node has no m_end1 child.
     */
    public String getEnd1Name() {
        DataNode node = this.getModel().getChild("m_end1");
        if (node != null) {
            return node.getId();
        }
        return null;
    }

    @Override
    protected void onPrepare(DataNode node, ImportContext importer) {

    }

    @Override
    protected void onLoad(DataNode node, ImportItem item, ImportContext importer) {
        AssociationLink association = (AssociationLink) importer.resolveModelElement(node.getId(), "Association", item);

        association.setName(node.getName());

        this.setMetaElement(association);
    }

    @Override
    protected void onPostLoad(ImportContext importer) {
        Association2 association = (Association2) this.getMetaElement();

        if (association.getFromModelElement() == null || association.getToModelElement() == null) {
            importer.reportError(new ImportError(association, importer.getRepository(), null));
            association.delete(null);
        }
    }
}
