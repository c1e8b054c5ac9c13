/*
 * Places one path from the source document as a connector on a diagram and routes it. apply picks
 * the connector symbol type from the class of the related element, reuses a node with the path's
 * name or creates one on the diagram found by key, and records whether it was created. link needs
 * apply's connector and created flag. It attaches the connector to the resolved relationship and
 * chooses source and target nodes. It then builds the line from a route point, an explicit route
 * or the nodes' bounding box, setting the label position and connector bounds as it goes.
 */
package app.pelrorex;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Iterator;

import app.util.Logger;
import app.model.ModelElement2;
import app.model.ModelElement3;
import app.model.ModelView;
import app.model.Relationship2;
import app.diagram.Connector;
import app.diagram.Diagram2;
import app.view.DiagramNode;
import app.diagram.EdgeGeometry;
import app.visio.model.Lead;
import app.visio.model.Path2;
import app.visio.model.DefaultConnection;
import app.sync8.GeometryUtil;
import app.sync8.ModelSynchronizer;

/**
 * Relationship importer.
 */
public class RelationshipImporter extends ImportTask {
    private Path2 source;
    private Connector relationship;
    /**
     * Set by apply when it creates the connector; link reads it to decide whether to detach the
     * connector from its container.
     */
    private boolean created;

    public RelationshipImporter(Path2 source) {
        this.created = false;
        this.source = source;
    }

    public Connector getRelationship() {
        return relationship;
    }

    @Override
    public void apply(ModelSynchronizer sync) {
        Path2 e = source;

        // symbol
        Diagram2 diagram = sync.getSymbolByKey(e.getDiagramKey());

        // A lead gives "DBForeignKey" and a default connection gives "Anchor"; anything else is
        // logged and also treated as "DBForeignKey".
        String symbolType = "DBForeignKey";
        if (e.getRelatedElement() instanceof Lead) {
            symbolType = "DBForeignKey";
        }
        else if (e.getRelatedElement() instanceof DefaultConnection) {
            symbolType = "Anchor";
        }
        else {
            Logger.error(">>> Unknown relationship type: " + e.getRelatedElement());
            symbolType = "DBForeignKey";
        }

        // The lookup uses the path's name rather than an id, and an existing node is reused
        // without checking its diagram.
        Connector r = (Connector) sync.findNode(e.getName());
        if (r == null) {
            r = (Connector) sync.findOrCreateNode(diagram, symbolType, e.getName());
            created = true;
        }

        // hidden
        if (e.isHidden()) {
            r.setHidden(true);
        }

        this.relationship = r;
    }

    @Override
    public void link(ModelSynchronizer sync) {
        Path2 e = source;
        Connector relationship = this.relationship;

        // connect element or folder
        ModelElement3 rel = sync.getElement(e.getRelatedElement());
        // A null element, or one that is not a relationship, ends link before the connector is
        // touched.
        if (!(rel instanceof Relationship2)) {
            return ;
        }
        Relationship2 pure = (Relationship2) rel;

        relationship.setRelationship(pure);
        if (created) {
            // disconnect view of root view
            if ((pure != null) && (pure.getMasterModelViewId() == null)) {
                relationship.setContainer((Component) null);
            }
        }

        // routing lines...
        if (pure == null) {
            return ;
        }

        ModelElement3 pureFrom = pure.getSource();
        ModelElement3 pureTo = pure.getTarget();
        if ((pureFrom == null) || (pureTo == null)) {
            return ;
        }

        Diagram2 diag = relationship.getDiagram();

        // Endpoints come first from explicit node keys; a missing key or an unresolved symbol
        // falls back to the search below.
        DiagramNode from = null;
        if (e.getFromNodeKey() != null) {
            from = sync.getSymbolByKey(e.getFromNodeKey());
        }

        DiagramNode to = null;
        if (e.getToNodeKey() != null) {
            to = sync.getSymbolByKey(e.getToNodeKey());
        }

        if (from == null) {
            // Takes the first view of the source element that is a diagram node on the connector's
            // own diagram; the loop condition stops as soon as one is found.
            for (Iterator it = pureFrom.modelViewIterator(); (from == null) && (it.hasNext());) {
                ModelView view = (ModelView) it.next();
                ModelElement2 el = view.getViewElement();
                if (el instanceof DiagramNode) {
                    DiagramNode node = (DiagramNode) el;
                    if (node.getDiagram() == diag) {
                        from = node;
                    }
                }
            }
        }
        if (to == null) {
            for (Iterator it = pureTo.modelViewIterator(); (to == null) && (it.hasNext());) {
                ModelView view = (ModelView) it.next();
                ModelElement2 el = view.getViewElement();
                if (el instanceof DiagramNode) {
                    DiagramNode node = (DiagramNode) el;
                    if (node.getDiagram() == diag) {
                        to = node;
                    }
                }
            }
        }

        // Without both nodes the connector keeps its relationship but gets no endpoints or
        // routing.
        if ((from == null) || (to == null)) {
            return ;
        }

        relationship.setSource(from);
        relationship.setTarget(to);

        boolean routed = false;
        // moved starts true and is never cleared, so every call that reaches the end marks the
        // connector as moved.
        boolean moved = true;
        boolean copied = false;

        // check for auto routing of self loop, source point and target point
        Point selfLoop = e.getRoutePoint();
        if (selfLoop != null) {
            if ((("0".equals(e.getFromSide())) || ("1".equals(e.getFromSide())) || ("2".equals(e.getFromSide())) || ("3".equals(e.getFromSide()))) && (("0".equals(e.getToSide())) || ("1".equals(e.getToSide())) || ("2".equals(e.getToSide())) || ("3".equals(e.getToSide())))) {
                if (!((e.getFromPosition() <= 1) && (e.getFromPosition() >= 0) && (e.getToPosition() <= 1) && (e.getToPosition() >= 0))) {
                    Logger.warning("[ER Importer] Unknown from/to side position: " + e.getFromPosition() + ", " + e.getToPosition());
                }
                else {

                    // both side directions must be strictly vertical or horizontal
                    if ((e.getFromDirection() != null) && (e.getToDirection() != null)
                            && (((e.getFromDirection().x == 0) && (e.getFromDirection().y != 0)) || ((e.getFromDirection().x != 0) && (e.getFromDirection().y == 0)))
                            && (((e.getToDirection().x == 0) && (e.getToDirection().y != 0)) || ((e.getToDirection().x != 0) && (e.getToDirection().y == 0)))) {
                        Point fromPoint = computeSidePoint(e.getFromSide(), e.getFromPosition(), from);
                        Point toPoint = computeSidePoint(e.getToSide(), e.getToPosition(), to);
                        relationship.clearPoints();
                        // Differing x components give one bend. A horizontal start (x != 0) bends
                        // at the route point's x on the start's y, and a vertical start bends at
                        // the start's x on the route point's y. Equal x components, as with two
                        // downward directions, give two bends, one per end, each through the route
                        // point's coordinate.
                        if (e.getFromDirection().x != e.getToDirection().x) {
                            Point bend = ((e.getFromDirection().x != 0) ? new Point(selfLoop.x, fromPoint.y) : new Point(fromPoint.x, selfLoop.y));
                            relationship.addPoint(fromPoint);
                            relationship.addPoint(bend);
                            relationship.addPoint(toPoint);
                        }
                        else {
                            Point fromBend = ((e.getFromDirection().x != 0) ? new Point(selfLoop.x, fromPoint.y) :
                                    new Point(fromPoint.x, selfLoop.y));
                            Point toBend = ((e.getToDirection().x != 0) ? new Point(selfLoop.x, toPoint.y) :
                                    new Point(toPoint.x, selfLoop.y));
                            relationship.addPoint(fromPoint);
                            relationship.addPoint(fromBend);
                            relationship.addPoint(toBend);
                            relationship.addPoint(toPoint);
                        }
                        Point[] points = relationship.getPoints();
                        int count = points.length;
                        // Example: points (10,20), (50,20), (50,80) give x1 10, y1 20, x2 50 and
                        // y2 80. That makes bounds (-90, -80, 240, 260) and puts the label at (30,
                        // 50), the centre of the box.
                        int x1 = points[0].x;
                        int y1 = points[0].y;
                        int x2 = x1;
                        int y2 = y1;
                        for (int n = 1; n < count; n++) {
                            x1 = Math.min(x1, points[n].x);
                            y1 = Math.min(y1, points[n].y);
                            x2 = Math.max(x2, points[n].x);
                            y2 = Math.max(y2, points[n].y);
                        }
                        relationship.setConnectorBounds(x1 - 100, y1 - 100, x2 - x1 + 200, y2 - y1 + 200);
                        if (relationship.getLabelGeometry() != null) {
                            relationship.getLabelGeometry().setLabelX((x2 + x1) / 2);
                            relationship.getLabelGeometry().setLabelY((y2 + y1) / 2);
                        }
                        routed = true;
                    }
                    else {
                        Logger.warning("[ER Importer] Unknown from/to side point: " + e.getFromDirection() + ", " + e.getToDirection());
                    }
                }
            }
            else {
                Logger.warning("[ER Importer] Unknown from/to side: " + e.getFromSide() + ", " + e.getToSide());
            }
        }
        else if (e.getRoute() != null) {
            // explicit line
            Point[] route = e.getRoute();
            int count = (route == null) ? 0 : route.length;
            // An empty route array adds no points but still counts as routed, so the connector
            // keeps its previous points and the fallback is skipped.
            if (count > 0) {
                relationship.clearPoints();
                for (int n = 0; n < count; n++) {
                    relationship.addPoint(route[n]);
                }
                EdgeGeometry path = relationship.getLabelGeometry();
                if (path != null) {
                    Point middle;
                    // Example: with 4 points the label goes halfway between route[1] and route[2],
                    // using integer division; with 5 points it sits on route[2].
                    if (count % 2 == 0) {
                        // two middle points
                        Point point1 = route[(count / 2) - 1];
                        Point point2 = route[count / 2];
                        middle = new Point(point1.x + ((point2.x - point1.x) / 2), point1.y + ((point2.y - point1.y) / 2));
                    }
                    else {
                        // middle point for odd length
                        middle = route[count / 2];
                    }
                    path.setLabelX(middle.x);
                    path.setLabelY(middle.y);
                    moved = true;
                }
            }
            routed = true;
        }

        // The fallback runs when neither a route point nor a route was given, or when a route
        // point failed its checks.
        if (!routed) {
            // use old connector bounding box
            Rectangle oldBounds = GeometryUtil.getConnectorBounds(from, to);
            relationship.clearPoints();
            // Bounds use min and abs so a box with a negative width or height still covers a
            // positive area, padded by 100 on each side. For example, x 100 with width -40 gives
            // left -40 and width 240.
            relationship.setConnectorBounds(Math.min(oldBounds.x, oldBounds.x + oldBounds.width) - 100, Math.min(oldBounds.y, oldBounds.y + oldBounds.height) - 100, Math.abs(oldBounds.width) + 200, Math.abs(oldBounds.height) + 200);
            relationship.addPoint(new Point(oldBounds.x, oldBounds.y));
            relationship.addPointAt(oldBounds.x + oldBounds.width, oldBounds.y + oldBounds.height);
            if (relationship.getLabelGeometry() != null) {
                relationship.getLabelGeometry().setLabelX((oldBounds.x + oldBounds.x + oldBounds.width) / 2);
                relationship.getLabelGeometry().setLabelY((oldBounds.y + oldBounds.y + oldBounds.height) / 2);
            }
        }

        if (moved) {
            relationship.setMoved(true);
        }
        if (copied) {
            relationship.setCopied(true);
        }
    }

    /**
     * Maps a side code and a 0..1 fraction to a point on the node's edge: "0" is at top plus
     * height, "2" at top, "1" at left, and any other code at left plus width. Fractions are
     * truncated; for example, left 100, width 200 and pos 0.25 give x 150.
     */
    private Point computeSidePoint(String side, float pos, DiagramNode node) {
        int x;
        int y;
        if (side.equals("0")) {
            x = node.getLeft() + (int) (node.getNodeWidth() * pos);
            y = node.getTop() + node.getNodeHeight();
        }
        else if (side.equals("2")) {
            x = node.getLeft() + (int) (node.getNodeWidth() * pos);
            y = node.getTop();
        }
        else if (side.equals("1")) {
            x = node.getLeft();
            y = node.getTop() + (int) (node.getNodeHeight() * pos);
        }
        else {
            x = node.getLeft() + node.getNodeWidth();
            y = node.getTop() + (int) (node.getNodeHeight() * pos);
        }
        return new Point(x, y);
    }
}
