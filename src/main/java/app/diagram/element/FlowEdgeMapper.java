/*
 * Builds a flow connector (control flow, object flow or other transition) from a node in onLoad
 * and connects its ends in onPostLoad. When the importer for the model object is an
 * InitialNodeMapper holding an initial node, onLoad also creates an initial shape keyed by the
 * node id plus "_initial". That shape becomes the connector's source and is kept in initialNode
 * for the later pass. onPostLoad resolves m_pSource and m_pTarget, puts the initial shape beside
 * the first point and lays out the route.
 */
package app.diagram.element;

import java.awt.Point;

import app.xml.DataNode;
import app.diagram3.ModelDiagramImporter;
import rhapsody.importer.ModelImporter;
import app.model.ControlFlowElement;
import app.model.InitialPseudoStateElement;
import app.model.ModelElement3;
import app.model.ObjectNodeElement;
import app.report.DiagramProblem;
import app.rhapsody.task.ImportContext;
import app.rhapsody.task.ImportItem;
import app.uml.importer.InitialNodeMapper;
import app.diagram.Connector;
import app.diagram.DiagramElement;
import app.view.DiagramNode;

public class FlowEdgeMapper extends ModelImporter
{
    /**
     * Set only in onLoad when an initial model node exists and null otherwise; onPostLoad uses it
     * to decide whether to position that shape.
     */
    private DiagramNode initialNode;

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
            // A missing model is reported as a level-2 diagram problem carrying the node type and
            // id, and no connector is made.
            importer.reportMessage(new DiagramProblem(parent.extra, me, importer.getRepository(), node.getId(),
                2, "Model not found, failed to create the diagram element, type: " + node.getType()
                    + ", id: " + node.getId(), null));
            return;
        }
        // "Transition2" is kept for any model that is neither a control flow nor an object node.
        String type = "Transition2";
        if (me instanceof ControlFlowElement)
            type = "ControlFlow";
        else if (me instanceof ObjectNodeElement)
            type = "ActivityObjectFlow";

        Connector de = (Connector) importer.resolveElement(node.getId(), type, parent);
        attach(de, me, importer);
        ModelDiagramImporter.applyStyleProperties(node, de, this, importer);
        setParent(de);

        // This looks up the importer that owns the referenced model object, not this mapper.
        ModelImporter decisionFlowMapper = importer.findImporter(node.getChild("m_pModelObject"), getName());
        if (decisionFlowMapper instanceof InitialNodeMapper)
        {
            InitialNodeMapper mapper = (InitialNodeMapper) decisionFlowMapper;
            // An InitialNodeMapper with no initial node leaves the connector as built, with no
            // generated source.
            if (mapper.getInitialNode() == null)
                return;
            ModelElement3 initalNode2 = mapper.getInitialNode();
            String initialType = "InitialNode";
            if (initalNode2 instanceof InitialPseudoStateElement)
                initialType = "InitialPseudoState";

            // create initial DiagramNode
            initialNode = (DiagramNode) importer.resolveElement(node.getId() + "_initial", initialType, parent);
            attach(initialNode, initalNode2, importer);
            de.setSourceNode(initialNode);
        }
    }

    @Override
    protected void onPostLoad(ImportContext importer)
    {
        Connector connector = (Connector) getParent();

        // Returns when onLoad made no connector or when the connector's isEmpty reports true.
        if (connector == null || connector.isEmpty())
            return;

        String sourceLink = "m_pSource", targetLink = "m_pTarget";
        ModelImporter sourceMapper = null, targetMapper = null;
        ModelImporter sourcePortMapper = null, targetPortMapper = null;
        String sourceId = this.getModel().getAttribute(sourceLink);
        DiagramElement sourceElement = importer.findElement(sourceId, getName(), connector.getChart());
        if (sourceElement instanceof DiagramNode)
            connector.setSourceNode((DiagramNode) sourceElement);
        else
            connector.setSourceConnector((Connector) sourceElement);
        sourceMapper = importer.lookupImporter(sourceId, this.getName(), getName());

        String targetId = this.getModel().getAttribute(targetLink);
        DiagramElement targetElement = importer.findElement(targetId, getName(), connector.getChart());
        if (targetElement instanceof DiagramNode)
            connector.setTargetNode((DiagramNode) targetElement);
        else
            connector.setTargetConnector((Connector) targetElement);
        targetMapper = importer.lookupImporter(targetId, getName(), getName());

        // Layout runs only when a target exists and either a real source or the generated initial
        // shape does.
        if ((sourceElement != null || initialNode != null) && targetElement != null)
        {
            ModelDiagramImporter.applyPortPoints(getModel(), connector, sourceMapper, targetMapper, importer);

            if (initialNode != null && connector.getPointCount() > 0)
            {
                // The initial shape is offset 10 left of and 10 above the first route point, so a
                // first point of (200, 150) places it at (190, 140).
                Point start = connector.getPoint(0);
                initialNode.setX(start.x - 10);
                initialNode.setY(start.y - 10);

                // With no source shape found, the generated initial shape is passed as the source
                // so the route is laid out from it.
                if (sourceElement == null)
                    sourceElement = initialNode;
            }
            ModelDiagramImporter.applyConnectorPoints(getModel(), connector, sourceElement, targetElement, false);
        }
    }
}
