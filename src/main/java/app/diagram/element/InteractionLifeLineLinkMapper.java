/*
 * Builds a lifeline-link connector from a node and joins it to its ends after the other shapes are
 * loaded. onLoad resolves the model, reporting a diagram problem and stopping when it is absent,
 * then creates the connector, attaches the model and applies style. onPostLoad reaches that
 * connector through getParent and looks up the elements named by m_pSource and m_pTarget. It sets
 * each as a node or connector end, then applies port points followed by route points without
 * mirroring.
 */
package app.diagram.element;

import app.xml.DataNode;
import app.diagram3.ModelDiagramImporter;
import rhapsody.importer.ModelImporter;
import app.model.ModelElement3;
import app.report.DiagramProblem;
import app.rhapsody.task.ImportContext;
import app.rhapsody.task.ImportItem;
import app.diagram.Connector;
import app.diagram.DiagramElement;
import app.view.DiagramNode;

public class InteractionLifeLineLinkMapper extends ModelImporter
{
    @Override
    protected void onPrepare(DataNode node, ImportContext importer)
    {
    }

    @Override
    protected void onLoad(DataNode node, ImportItem parent, ImportContext importer)
    {
        ModelElement3 me = ModelDiagramImporter.resolveModelObject(node, this, importer);
        if (me == null)
        {
            importer.reportMessage(new DiagramProblem(parent.extra, me, importer.getRepository(), node.getId(),
                2, "Model not found, failed to create the diagram element, type: " + node.getType()
                    + ", id: " + node.getId(), null));
            return;
        }
        String type = "InteractionLifeLineLink";

        DiagramElement de = importer.resolveElement(node.getId(), type, parent);
        attach(de, me, importer);
        ModelDiagramImporter.applyStyleProperties(node, de, this, importer);
        setParent(de);
    }

    @Override
    protected void onPostLoad(ImportContext importer)
    {
        Connector connector = (Connector) getParent();
        // Null when onLoad stopped early, in which case no ends are wired.
        if (connector == null)
            return;

        String sourceLink = "m_pSource", targetLink = "m_pTarget";

        String sourceId = this.getModel().getAttribute(sourceLink);
        DiagramElement sourceElement = importer.findElement(sourceId, getName(), connector.getChart());
        // A non-node end, including a failed lookup, is set as a connector end.
        if (sourceElement instanceof DiagramNode)
            connector.setSourceNode((DiagramNode) sourceElement);
        else
            connector.setSourceConnector((Connector) sourceElement);
        // The endpoint importers are handed to applyPortPoints so port positions come from each
        // end's raw data.
        ModelImporter sourceMapper = importer.lookupImporter(sourceId, this.getName(), getName());

        String targetId = this.getModel().getAttribute(targetLink);
        DiagramElement targetElement = importer.findElement(targetId, getName(), connector.getChart());
        if (targetElement instanceof DiagramNode)
            connector.setTargetNode((DiagramNode) targetElement);
        else
            connector.setTargetConnector((Connector) targetElement);
        ModelImporter targetMapper = importer.lookupImporter(targetId, getName(), getName());

        ModelDiagramImporter.applyPortPoints(getModel(), connector, sourceMapper, targetMapper, importer);
        ModelDiagramImporter.applyConnectorPoints(getModel(), connector, sourceElement, targetElement, false);
    }
}
