/*
 * Resolves endpoint ids and route points for imported links, then fixes containment and rejects
 * links to OperationNode shapes. getFromElementId and getToElementId map a source or target
 * attribute to an XMI id through the ProjectScan, swapping the two keys for the types
 * isEndpointType names, and fall back to the superclass. buildRoutePoints gathers bend points,
 * adds endpoint centers or a self-loop and reverses inner points for swapped types; without bends
 * it builds a horizontal run from lifeline ordinals via resolveConnectorPosition.
 */
package interaction.diagram;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.model.ActionElement;
import app.report.ImportError;
import app.diagram.Connector;
import app.diagram.ConnectorTarget;
import app.diagram.DiagramElement;
import app2.connector.Actor;
import v.model.Association2;
import app.connector.AssociationConnectionFigure;
import app.connector.ContainmentConnector;
import app.model.Dependency;
import app.shapes.PolylineShape;
import app.connector.Realization;
import app.shapes.OperationNode;
import app.xmi.DiagramSpecMarker;
import app.diagram12.ConnectorXmiExporter;
import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.diagram12.ElementBuilder;
import app.layout3.ActivityShapeLayout;
import app.layout3.ConnectorInfo;
import netbeans.importer.DiagramEntry;
import netbeans.importer.DiagramObject;
import netbeans.importer.ProjectScan;
import app.xml.XmlElement;

public class MessageConnectionHandler extends ConnectorXmiExporter implements DiagramSpecMarker {
  private final ProjectScan context;

  public MessageConnectionHandler(ProjectScan context) {
    this.context = context;
  }

  // link types whose source and target are read swapped
  private static boolean isEndpointType(DiagramElement element) {
    // This set decides both which attribute each end is read from and whether buildRoutePoints
    // reverses the inner points.
    return (((Object) element instanceof Dependency)
        || ((Object) element instanceof Realization)
        || ((Object) element instanceof Actor)
        || (element instanceof ContainmentConnector));
  }

  /**
   * The attribute gives a local id, buildKey(xml) names the DiagramEntry, and the entry maps the
   * id to a DiagramObject whose xmiId is returned; a miss at any step gives null so callers fall
   * back.
   */
  private static String resolveEndpointId(XmlElement xml, String key, ProjectScan scan) {
    String sourceId = xml.getAttribute(key, (String) null);
    if (sourceId != null) {
      DiagramEntry entry = scan.findEntryByName(ActivityShapeLayout.buildKey(xml));
      if (entry != null) {
        DiagramObject obj = entry.getObject(sourceId);
        if (obj != null) {
          return obj.xmiId;
        }
      }
    }
    return null;
  }

  @Override
  protected String getFromElementId(DiagramElementBuilder builder, DiagramElement element, DiagramContext context) {
    String key = isEndpointType(element) ? "target" : "source";
    XmlElement node = builder.getNode();
    String fromId = resolveEndpointId(node, key, this.context);
    // An AssociationConnectionFigure with node data, or any Association2, replaces the node-based
    // id even with null, which then falls back to the superclass.
    if (element instanceof AssociationConnectionFigure) {
      ActivityShapeLayout d = (ActivityShapeLayout) builder;
      XmlElement momtree = d.getNodeData();
      if (momtree != null)
        fromId = resolveEndpointId(momtree, key, this.context);
    } else if (element instanceof Association2) {
      ActivityShapeLayout d = (ActivityShapeLayout) builder;
      XmlElement assoc = d.getStyleData();
      // Association2 takes its from end from the style data's id attribute instead of source or
      // target.
      fromId = resolveEndpointId(assoc, "id", this.context);
    }
    if (fromId != null) return fromId;
    return super.getFromElementId(builder, element, context);
  }

  @Override
  protected String getToElementId(DiagramElementBuilder builder, DiagramElement element, DiagramContext context) {
    // Mirrors getFromElementId, using connector data for AssociationConnectionFigure and having no
    // Association2 branch.
    String key = isEndpointType(element) ? "source" : "target";
    XmlElement node = builder.getNode();
    String toId = resolveEndpointId(node, key, this.context);
    if (element instanceof AssociationConnectionFigure) {
      ActivityShapeLayout d = (ActivityShapeLayout) builder;
      XmlElement connectorTree = d.getConnectorData();
      if (connectorTree != null)
        toId = resolveEndpointId(connectorTree, key, this.context);
    }
    if (toId != null) return toId;
    return super.getToElementId(builder, element, context);
  }

  @Override
  protected Point[] parseGeometryPoints(DiagramElementBuilder builder, Connector connector, XmlElement geometry, DiagramContext context) {
    return buildRoutePoints(builder, connector, geometry, this.context, context);
  }

  protected static Point[] buildRoutePoints(
      DiagramElementBuilder builder, DiagramElement element,
      XmlElement geometry, ProjectScan context, DiagramContext diagramContext) {
    List<Point> points = new ArrayList<Point>();
    // Becomes true once node and connector data both exist, even if they yield no points, which
    // keeps geometry bends from being read.
    boolean findPoint = false;
    if (element instanceof AssociationConnectionFigure) {
      ActivityShapeLayout d = (ActivityShapeLayout) builder;

      // Points come in order: node bends, label center, connector bends; toCenterPoint with a null
      // size only negates y, so (5,10) becomes (5,-10).
      if ((d.getNodeData() != null) && (d.getConnectorData() != null)) {
        XmlElement bends = d.getNodeData().getChild("bends", 0);
        if (bends != null) {
          for (Iterator iter = bends.getChildren("point"); iter.hasNext();)
            points.add(LifelineLayoutHandler.toCenterPoint((XmlElement) iter.next(), 0, 0, null));
        }
        if (d.getLabelData() != null) {
          XmlElement center = d.getLabelData().getChild("center", 0);
          if (center != null) points.add(LifelineLayoutHandler.toCenterPoint(center, 0, 0, null));
        }
        XmlElement sourceBends = d.getConnectorData().getChild("bends", 0);
        if (sourceBends != null) {
          for (Iterator iter = sourceBends.getChildren("point"); iter.hasNext();)
            points.add(LifelineLayoutHandler.toCenterPoint((XmlElement) iter.next(), 0, 0, null));
        }
        findPoint = true;
      }
    }
    if (!findPoint) {
      XmlElement bends = geometry.getChild("bends", 0);
      if (bends != null) {
        for (Iterator iter = bends.getChildren("point"); iter.hasNext();)
          points.add(LifelineLayoutHandler.toCenterPoint((XmlElement) iter.next(), 0, 0, null));
      }
    }

    if (points.size() > 0) {
      Connector connector = (Connector) element;
      DiagramElement fromElement = connector.getSource();
      DiagramElement toElement = connector.getTarget();
      // Attached shapes are preferred; the end objects stand in when a shape is missing.
      if (fromElement == null) fromElement = connector.getSourceEnd();
      if (toElement == null) toElement = connector.getTargetEnd();

      if ((fromElement != null) && (toElement != null)) {
        // self link: draw a small loop
        if ((fromElement == toElement) && (connector instanceof PolylineShape)) {
          Point p1 = points.get(0);
          points.clear();
          points.add(p1);
          points.add(new Point(p1.x + 30, p1.y));
          points.add(new Point(p1.x + 30, p1.y + 20));
          points.add(new Point(p1.x, p1.y + 20));
        } else {
          // Otherwise the two shape centers bracket the bends, e.g. a 40x20 source at (0,0) adds
          // (20,10) at the front.
          points.add(0, new Point(
              fromElement.getX() + fromElement.getWidth() / 2,
              fromElement.getY() + fromElement.getHeight() / 2));
          points.add(new Point(
              toElement.getX() + toElement.getWidth() / 2,
              toElement.getY() + toElement.getHeight() / 2));
        }

        // Routing is marked only when both ends are known; otherwise the raw bends are returned.
        connector.setRouted(true);
      }

      int nElem = points.size();
      Point routePoints[] = new Point[nElem];
      points.toArray(routePoints);

      // Swapped types keep the first and last point and reverse the rest: [A,b1,b2,B] becomes
      // [A,b2,b1,B].
      if (isEndpointType(connector)) {
        Point tmp[] = new Point[nElem];
        tmp[0] = routePoints[0];
        tmp[nElem - 1] = routePoints[nElem - 1];
        for (int i = 1; i < (nElem - 1); i++) {
          tmp[i] = routePoints[nElem - i - 1];
        }
        routePoints = tmp;
      }

      return routePoints;
    }
    // With no points, a polyline between two shapes runs between their horizontal centers at the
    // heights resolveConnectorPosition finds.
    if (element instanceof PolylineShape) {
      PolylineShape link = (PolylineShape) element;

      if ((link.getSource() != null) && (link.getTarget() != null)) {
        int x1 = link.getSource().getX() + link.getSource().getWidth() / 2;
        int x2 = link.getTarget().getX() + link.getTarget().getWidth() / 2;

        int y1 = resolveConnectorPosition(geometry, "sourceConnector", "source", context, diagramContext);
        int y2 = resolveConnectorPosition(geometry, "targetConnector", "target", context, diagramContext);
        // The self-loop is checked before the -1 test, so it is drawn even when no height was
        // found.
        if (link.getSource() == link.getTarget()) {
          Point routePoints[] = new Point[4];
          routePoints[0] = new Point(x1, y1);
          routePoints[1] = new Point(x1 + 30, y1);
          routePoints[2] = new Point(x1 + 30, y1 + 20);
          routePoints[3] = new Point(x1, y1 + 20);
          return routePoints;
        }
        // -1 means unresolved: with neither height nothing is routed, and with one the other is
        // copied so the line stays horizontal, e.g. y1=-1 and y2=65 give both 65.
        if (y1 == -1 && y2 == -1) return null;
        if (y1 == -1) {
          y1 = y2;
        } else if (y2 == -1) {
          y2 = y1;
        }
        Point routePoints[] = new Point[2];
        routePoints[0] = new Point(x1, y1);
        routePoints[1] = new Point(x2, y2);
        return routePoints;
      }
    }
    return null;
  }

  /**
   * Gives a link end's y as the endpoint handler's ordinal plus the named connector's offset, e.g.
   * ordinal 40 and offset 25 give 65; for lifelines LifelineLayoutHandler.applyBounds stores the
   * top y as that ordinal. Returns -1 when the connector child, its value, the endpoint id, the
   * handler or the connector is missing, or the offset is -1.
   */
  private static int resolveConnectorPosition(
      XmlElement xml, String connector, String key,
      ProjectScan context, DiagramContext diagramContext)
  {
    XmlElement connectorNode = xml.getChild(connector, 0);

    if (connectorNode != null) {
      String connectorName = connectorNode.getAttribute("value", (String) null);

      if (connectorName != null) {
        String sourceId = resolveEndpointId(xml, key, context);

        if (sourceId != null) {
          // The resolved XMI id is used as the key of the endpoint's handler.
          ActivityShapeLayout d = (ActivityShapeLayout) diagramContext.getHandlerByKey(sourceId);

          if (d != null) {
            int ordinal = d.getOrdinal();
            ConnectorInfo conn = d.findConnector(connectorName);
            if ((conn != null) && (conn.offset != -1))
              return (ordinal + conn.offset);
          }
        }
      }
    }
    return -1;
  }

  @Override
  public void visitLink(XmlElement xml, XmlElement context, DiagramElement diagramElement,
                        DiagramContext diagramContext, DiagramElementBuilder diagramElementBuilder) {
    super.visitLink(xml, context, diagramElement, diagramContext, diagramElementBuilder);

    // When the target sits directly in the source, it is moved to the source's container, or just
    // removed from the source if that has no container.
    if (diagramElement instanceof ContainmentConnector) {
      ContainmentConnector containmentLink = (ContainmentConnector) diagramElement;

      // move the contained target out of its source
      if ((containmentLink.getSource() != null) && (containmentLink.getTarget() != null) &&
          (containmentLink.getTarget().getContainer() == containmentLink.getSource())) {
        if (containmentLink.getSource().getContainer() != null) containmentLink.getSource().getContainer().addChild(containmentLink.getTarget());
        else containmentLink.getSource().removeChildShape(containmentLink.getTarget());
      }
    }

    // CombinedFragment 쪽에 연결된 것이 있다면 삭제한다.
    if ((diagramElement instanceof PolylineShape) &&
        ((diagramElement.getModel() instanceof ActionElement) && (!diagramElement.getModel().isDeleted()))) {
      PolylineShape link = (PolylineShape) diagramElement;
      ActionElement action = (ActionElement) diagramElement.getModel();

      // A live action message touching an OperationNode at either end is detached, its model
      // deleted and an error reported.
      if ((link.getSource() instanceof OperationNode) ||
          (link.getTarget() instanceof OperationNode)) {
        ElementBuilder et = diagramContext.findElementByName(diagramElementBuilder.getHandlerKey());
        // The builder's XML node goes into the error report, or null when no builder is found.
        XmlElement momNode = (et == null ? null : et.getXmlNode());
        link.setConnectorTarget((ConnectorTarget) null);
        action.delete(null);
        diagramContext.addError(new ImportError(action, diagramContext.getProject().getRootRepository(),
            2, " cannot connect with Combined Fragment.", momNode));
      }
     }
  }
}
