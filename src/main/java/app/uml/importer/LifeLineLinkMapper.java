/*
 * Maps a data node to a communication connection between lifelines. onLoad resolves the connection
 * by node id and names it. onPostLoad then looks up the elements given by the m_pSource and
 * m_pTarget children and, when they are classifiers, binds them to the from and to ends. A
 * connection left without either end is reported and deleted.
 */
package app.uml.importer;

import app.xml.DataNode;
import rhapsody.importer.ModelImporter;
import v.model.Association2;
import app.model.Classifier;
import app.model.CommunicationConnection;
import app.model.LifeLineAware;
import app.model.ModelElement3;
import app2.model.SequenceAware;
import app.report.ImportError;
import app.rhapsody.task.ImportItem;
import app.rhapsody.task.ImportContext;

public class LifeLineLinkMapper extends ModelImporter implements SequenceAware,LifeLineAware {

    @Override
    protected void onPrepare(DataNode node, ImportContext importer) {

    }

    @Override
    protected void onLoad(DataNode node, ImportItem item, ImportContext importer) {
        CommunicationConnection relation = (CommunicationConnection) importer.resolveModelElement(node.getId(), "InteractionLifeLineLink", item);

        relation.setName(node.getName());

        this.setMetaElement(relation);
    }

    @Override
    protected void onPostLoad(ImportContext importer) {
        // The element stored in onLoad was cast to CommunicationConnection and is cast here to
        // Association2, so it must be both.
        Association2 relation = (Association2) this.getMetaElement();

        DataNode sourceNode = this.getModel().getChild("m_pSource");
        if(sourceNode != null) {
            ModelElement3 element = importer.findModelElementByNode(sourceNode, this.getName());
            // A missing child, or a lookup that is not a classifier, leaves that end unset, and
            // the check below then turns that into a deletion.
            if(element != null && element instanceof Classifier) {
                relation.getFrom().setClassifier((Classifier) element);
            }
        }

        DataNode targetNode = this.getModel().getChild("m_pTarget");
        if(targetNode != null) {
            ModelElement3 element = importer.findModelElementByNode(targetNode, this.getName());
            if(element != null && element instanceof Classifier) {
                relation.getTo().setClassifier((Classifier) element);
            }
        }

        if(relation.getFromModelElement() == null || relation.getToModelElement() == null) {
            importer.reportError(new ImportError(relation, importer.getRepository(), null));
            relation.delete(null);
        }
    }
}
