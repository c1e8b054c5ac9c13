/*
 * Creates realization connectors only for nodes whose m_type is "149" and whose source and target
 * both have importers. onLoad builds the connector; if it has no model yet, a new Realization
 * model is created, attached and kept as the meta element. onPostLoad resolves the two ends,
 * reading them from swapped attributes for a Dependency or Realization connector. For an interface
 * generalization it fills in the classifier ends, or reports an error and deletes it, and then it
 * lays out ports and points.
 */
package app.diagram.element;

import app.model.Dependency;
import app.connector.Realization;
import app.xml.DataNode;
import app.diagram3.ModelDiagramImporter;
import rhapsody.importer.ModelImporter;
import app.model.Classifier;
import app.model.InterfaceGeneralization;
import app.model.ModelElement3;
import app.report.ImportError;
import app.rhapsody.task.ImportContext;
import app.rhapsody.task.ImportItem;
import app.diagram.Connector;
import app.diagram.DiagramElement;
import app.view.DiagramNode;

public class RealizationMapper extends ModelImporter
{
    @Override
    protected void onPrepare(DataNode node, ImportContext importer)
    {
    }

    @Override
    protected void onLoad(DataNode node, ImportItem parent, ImportContext importer)
    {
        // Any other m_type value produces no connector.
        if (!"149".equals(node.getAttribute("m_type")))
        {
            return;
        }

        // Both ends are looked up with the parent's name as context, and a missing importer on
        // either side stops the load.
        ModelImporter targetMapper = importer.lookupImporter(node.getAttribute("m_pTarget"), parent.name, parent.name);
        ModelImporter sourceMapper = importer.lookupImporter(node.getAttribute("m_pSource"), parent.name, parent.name);

        if (targetMapper == null || sourceMapper == null)
        {
            return;
        }

        DiagramElement de = importer.resolveElement(node.getId(), "Realization", parent);
        // An element already tied to a model keeps it, and the meta element is not set here.
        if (de.getModelElement() == null)
        {
            attach(de, importer.getRepository().createModelElement("Realization"), importer);
            this.setMetaElement(de.getModelElement());
        }
        ModelDiagramImporter.applyStyleProperties(node, de, this, importer);
        setParent(de);

    }

    @Override
    protected void onPostLoad(ImportContext importer)
    {
        Connector dupr = (Connector) getParent();
        if (dupr == null)
            return;

        boolean mirrorEndPoints = false;

        String sourceLink = "m_pSource", targetLink = "m_pTarget";
        // In that case source and target come from the opposite attributes, and mirrorEndPoints is
        // set so that applyConnectorPoints is told of the swap.
        if ((Object) dupr instanceof Dependency || (Object) dupr instanceof Realization)
        {
            sourceLink = "m_pTarget";
            targetLink = "m_pSource";
            mirrorEndPoints = true;
        }
        ModelImporter sourceMapper = null, targetMapper = null;
        ModelImporter sourcePortMapper = null, targetPortMapper = null;
        String sourceId = this.getModel().getAttribute(sourceLink);
        DiagramElement sourceElement = importer.findElement(sourceId, getName(), dupr.getChart());
        if (sourceElement instanceof DiagramNode)
            dupr.setSourceNode((DiagramNode) sourceElement);
        else
            dupr.setSourceConnector((Connector) sourceElement);
        sourceMapper = importer.lookupImporter(sourceId, this.getName(), getName());

        String targetId = this.getModel().getAttribute(targetLink);
        DiagramElement targetElement = importer.findElement(targetId, getName(), dupr.getChart());
        if (targetElement instanceof DiagramNode)
            dupr.setTargetNode((DiagramNode) targetElement);
        else
            dupr.setTargetConnector((Connector) targetElement);
        targetMapper = importer.lookupImporter(targetId, getName(), getName());

        // The meta element is the model recorded in onLoad; the classifier ends are checked only
        // when it is an InterfaceGeneralization.
        ModelElement3 me = getMetaElement();

        if (me instanceof InterfaceGeneralization)
        {
            InterfaceGeneralization gen = (InterfaceGeneralization) me;
            // Both ends must exist and be backed by Classifier models; otherwise an import error
            // is reported and the generalization is deleted. Port and point layout still run
            // afterwards either way.
            if (sourceElement == null || targetElement == null || !(sourceElement.getModelElement() instanceof Classifier)
                    || !(targetElement.getModelElement() instanceof Classifier))
            {
                importer.reportMessage(new ImportError(gen, importer.getRepository(), null));
                gen.delete(null);
            } else
            {
                gen.setSourceClassifier((Classifier) sourceElement.getModelElement());
                gen.setTargetClassifier((Classifier) targetElement.getModelElement());
            }
        }

        ModelDiagramImporter.applyPortPoints(getModel(), dupr, sourceMapper, targetMapper, importer);
        ModelDiagramImporter.applyConnectorPoints(getModel(), dupr, sourceElement, targetElement, mirrorEndPoints);
    }
}
