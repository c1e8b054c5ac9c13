/*
 * Builds an association connector from an association-end node and wires its ends once the other
 * shapes exist. onLoad resolves the end, creates a connector bound to the end's owning association
 * and applies style. onPostLoad then finds source and target through m_pSource and m_pTarget and
 * applies port and route points. Finally it places a qualifier box at each end when the connector
 * has points. attachQualifier finds or creates a qualifier shape on the end's shape and snaps it
 * just outside that shape's border, beside the connector end.
 */
package app.diagram.element;

import java.awt.Point;

import app.xml.DataNode;
import app.diagram3.ModelDiagramImporter;
import rhapsody.importer.ModelImporter;
import app.model.AssociationEnd2;
import app.model.AssociationLink;
import app.model.ModelElement3;
import app.rhapsody.task.ImportContext;
import app.rhapsody.task.ImportItem;
import app.shape.QualifierShape;
import app.diagram.Connector;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.util.Logger;

public class AssociationMapper extends ModelImporter
{
    @Override
    protected void onPrepare(DataNode node, ImportContext importer)
    {
    }

    @Override
    protected void onLoad(DataNode node, ImportItem parent, ImportContext importer)
    {
        ModelElement3 me = ModelDiagramImporter.resolveModelObject(node, this, importer);
        // A missing model and one of the wrong class are both only logged, leaving no connector so
        // onPostLoad returns early.
        if (me == null || !(me instanceof AssociationEnd2))
        {
            Logger.log(">>>> AssociationEndUIModel's modelref not found: " + me + ", " + node.getId()
                    + ", " + getName());
            return;
        }

        DiagramElement da = importer.resolveElement(node.getId(), "Association",
                parent);
        // The connector is attached to the association that owns this end, not to the end itself.
        attach(da, ((AssociationEnd2) me).getAssociation(), importer);
        ModelDiagramImporter.applyStyleProperties(node, da, this, importer);
        setParent(da);
    }

    @Override
    protected void onPostLoad(ImportContext importer)
    {
        if (getParent() == null)
            return;
        // getParent is only ever set to the connector made in onLoad, so this cast holds whenever
        // it is non-null.
        Connector dEdge = (Connector) getParent();

        String sourceLink = "m_pSource", targetLink = "m_pTarget";
        ModelImporter sourceMapper = null, targetMapper = null;
        String sourceId = this.getModel().getAttribute(sourceLink);
        DiagramElement sourceElement = importer.findElement(sourceId, getName(), dEdge.getChart());
        // Any end that is not a DiagramNode, including a failed lookup, takes the connector
        // branch.
        if (sourceElement instanceof DiagramNode)
            dEdge.setSourceNode((DiagramNode) sourceElement);
        else
            dEdge.setSourceConnector((Connector) sourceElement);
        // The endpoint's importer is kept so applyPortPoints can read port data from that end's
        // raw model.
        sourceMapper = importer.lookupImporter(sourceId, this.getName(), getName());

        String targetId = this.getModel().getAttribute(targetLink);
        DiagramElement targetElement = importer.findElement(targetId, getName(), dEdge.getChart());
        if (targetElement instanceof DiagramNode)
            dEdge.setTargetNode((DiagramNode) targetElement);
        else
            dEdge.setTargetConnector((Connector) targetElement);
        targetMapper = importer.lookupImporter(targetId, getName(), getName());

        ModelDiagramImporter.applyPortPoints(getModel(), dEdge, sourceMapper, targetMapper, importer);
        // Route points are laid between the two found elements with mirroring off, since source
        // and target here are read straight from m_pSource and m_pTarget.
        ModelDiagramImporter.applyConnectorPoints(getModel(), dEdge, sourceElement, targetElement, false);

        // Qualifiers are placed only when the connector has at least one point, because the first
        // and last points give where each end meets its shape.
        if (dEdge.getModelElement() instanceof AssociationLink && dEdge.getPointCount() > 0)
        {
            AssociationLink link = (AssociationLink) dEdge.getModelElement();
            Point[] points = dEdge.getPoints();
            // The source qualifier uses the first point and the target qualifier the last; when
            // one is returned, that connector end is moved onto the qualifier shape.
            DiagramNode sourceNode = attachQualifier(link.getFrom(), sourceElement, points[0],
                    importer);
            if (sourceNode != null)
                dEdge.setSourceNode(sourceNode);

            DiagramNode targetNode = attachQualifier(link.getTo(), targetElement,
                    points[points.length - 1], importer);
            if (targetNode != null)
                dEdge.setTargetNode(targetNode);
        }
    }

    /**
     * Returns null when the end's classifier has no Attribute children or there is no shape at
     * that end. Otherwise it reuses a QualifierShape child tied to the same classifier, or
     * creates, attaches and adds a new one.
     */
    private DiagramNode attachQualifier(AssociationEnd2 end, DiagramElement associatedElement, Point point,
            ImportContext importer)
    {
        ModelElement3[] qualifiers = end.getClassifier().toChildrenArray("Attribute");
        if (qualifiers == null || qualifiers.length <= 0 || associatedElement == null)
            return null;

        DiagramNode qualifierShape = null;
        DiagramNode[] nodes = associatedElement.getChildNodes();
        int count = nodes == null ? 0 : nodes.length;
        // The loop stops at the first match, so at most one existing qualifier per classifier is
        // reused.
        for (int i = 0; qualifierShape == null && i < count; i++)
        {
            if ((Object) nodes[i] instanceof QualifierShape
                    && nodes[i].getModelElement() == end.getClassifier())
                qualifierShape = nodes[i];
        }
        // create qualifier shape
        if (qualifierShape == null)
        {
            qualifierShape = (DiagramNode) associatedElement.getChart().createElement("Qualifier");
            attach(qualifierShape, end.getClassifier(), importer);
            associatedElement.addChildNode(qualifierShape);
        }

        qualifierShape.setFixed(true);
        // Each axis is clamped on its own. A point at or left of the left edge puts the
        // qualifier's right edge on the shape's left edge, and one at or past the right edge puts
        // it just right of the shape; otherwise the point's x is kept. With shape x=100, width=80
        // and qualifier width 20: point.x=100 gives 80, point.x=200 gives 180, point.x=130 stays
        // 130.
        int x = point.x;
        if (point.x <= associatedElement.getX())
            x = associatedElement.getX() - qualifierShape.getWidth();
        else if (point.x >= associatedElement.getX() + associatedElement.getWidth())
            x = associatedElement.getX() + associatedElement.getWidth();
        // The y axis follows the same rule using the top and bottom edges and the qualifier's
        // height.
        int y = point.y;
        if (point.y <= associatedElement.getY())
            y = associatedElement.getY() - qualifierShape.getHeight();
        else if (point.y >= associatedElement.getY() + associatedElement.getHeight())
            y = associatedElement.getY() + associatedElement.getHeight();
        qualifierShape.setX(x);
        qualifierShape.setY(y);
        return qualifierShape;
    }
}
