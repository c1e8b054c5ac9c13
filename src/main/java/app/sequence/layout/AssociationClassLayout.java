/*
 * Imports XMI diagram-interchange geometry for diagram views, with extra handling for association
 * classes. applyBounds reads position and size from the element, and pins lifeline heights. When
 * the view's model maps to an AssociationClassMapper, it reads them instead from a nested
 * AssociationClassNode and adds the container's offset. visitLink offsets a view by its parent
 * node. For association classes it also builds an Association connector between the two classifier
 * ends, and an AssociationClass connector from that association to the view. Each is routed
 * through EdgeRouter or a two-point fallback. readPosition and findSemanticChild serve both paths.
 */
package app.sequence.layout;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.Iterator;

import app.layout.AnchorPlacement;
import model.uml.elements.AssociationClassMapper;
import app.diagram.Connector;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.diagram.util.ElementUtil;
import app.diagram12.CacheResetListener;
import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.diagram12.DiagramElementImporter;
import app.diagram12.ElementBuilder;
import app.util.Logger;
import v.model.Association2;
import app.model.Classifier;
import app.model.Relationship2;
import app.diagram.swimlane2.DiagramNodeBase;
import app.xmi.UmlSemanticNames;
import app.melvobex.XmiFormatUtils;
import app.xml.XmlElement;

public class AssociationClassLayout extends DiagramElementImporter
  implements UmlSemanticNames
{
  /**
   * Selects the lifeline placement rule in applyBounds and is passed on to EdgeRouter when
   * waypoints are routed.
   */
  private final boolean actorStyle;

  public AssociationClassLayout(boolean actorStyle)
  {
    this.actorStyle = actorStyle;
  }

  @Override
  protected void applyBounds(DiagramElementBuilder builder, XmlElement element, DiagramElement view, DiagramContext context)
  {
    // The current geometry serves as the default for any coordinate the XMI does not supply.
    int x = view.getX();
    int y = view.getY();
    int width = view.getWidth();
    int height = view.getHeight();

    XmlElement container = null;

    // Association class nodes keep their geometry in a nested graph node
    if ((view.getModelElement() != null) && ((context.findElement(view.getModelElement().getId()) instanceof AssociationClassMapper)))
    {
      // container keeps the outer element so its position can be added afterwards; without a
      // nested node, the outer element's own geometry is used.
      XmlElement nodeElement = findSemanticChild(element, "AssociationClassNode");
      if (nodeElement != null) {
        container = element;
        element = nodeElement;
      }
    }

    Point position = readPosition(element, "UML:GraphElement.position", x, y);
    int posX = position.x;
    int posY = position.y;

    Point size = readPosition(element, "UML:GraphNode.size", width, height);
    int sizeWidth = size.x;
    int sizeHeight = size.y;

    // Lifelines get a fixed y of 40 unless actorStyle is set; with actorStyle, the read y moves
    // down by 40 only when the element's handle carries the actorLifeline flag.
    if (view.getTypeName().equals("InteractionLifeLine"))
      if (!this.actorStyle)
        posY = 40;
      else {
        ElementBuilder elementBuilder = context.findElement(builder.getHandlerKey());
        if ((elementBuilder != null) && (elementBuilder.getHandle() != null) && (elementBuilder.getHandle().getFlag("actorLifeline", false)))
        {
          posY += 40;
        }
      }
    if (container != null)
    {
      // Nested node coordinates are relative to the container: a nested position of (10, 20)
      // inside a container at (300, 150) places the view at (310, 170).
      Point containerPosition = readPosition(container, "UML:GraphElement.position", 0, 0);
      posX += containerPosition.x;
      posY += containerPosition.y;
    }

    // A zero width or height leaves the view's size unchanged and only moves it.
    if ((sizeWidth != 0) && (sizeHeight != 0)) {
      view.setBounds(posX, posY, sizeWidth, sizeHeight);
    } else {
      view.setX(posX);
      view.setY(posY);
    }
  }

  /**
   * Reads the first two XMI.field children of the named child as x and y through parseDoubleAsInt,
   * passing each coordinate's default; a missing child or missing field keeps the default for that
   * coordinate.
   */
  public static Point readPosition(XmlElement element, String name, int defaultX, int defaultY) {
    Point point = new Point(defaultX, defaultY);
    XmlElement child = element.getChild(name, 0);
    if (child != null) {
      Iterator iterator = child.getChildren("XMI.field");

      if (iterator != null) {
        if (iterator.hasNext()) {
          XmlElement field = (XmlElement)iterator.next();
          String text = XmiFormatUtils.textOf(field);
          point.x = XmiFormatUtils.parseDoubleAsInt(text, defaultX);
        }
        if (iterator.hasNext()) {
          XmlElement field = (XmlElement)iterator.next();
          String text = XmiFormatUtils.textOf(field);
          point.y = XmiFormatUtils.parseDoubleAsInt(text, defaultY);
        }
      }
    }
    return point;
  }

  /**
   * Searches graph nodes first, then graph edges, under UML:GraphElement.contained. Returns the
   * first whose semantic model's first child has the given typeInfo, or null when none match or
   * the container is absent.
   */
  private XmlElement findSemanticChild(XmlElement element, String typeInfo) {
    XmlElement contained = element.getChild("UML:GraphElement.contained", 0);
    if (contained != null)
    {
      Iterator iterator = contained.getChildren("UML:GraphNode");
      while ((iterator != null) && (iterator.hasNext())) {
        XmlElement node = (XmlElement)iterator.next();
        XmlElement semanticModel = node.getChild("UML:GraphElement.semanticModel", 0);

        if (semanticModel != null && semanticModel.getChildCount() > 0
          && typeInfo.equals(semanticModel.getChildAt(0).getAttribute("typeInfo", (String)null)))
        {
          return node;
        }
      }

      Iterator edgeIterator = contained.getChildren("UML:GraphEdge");
      while ((edgeIterator != null) && (edgeIterator.hasNext())) {
        XmlElement edge = (XmlElement)edgeIterator.next();
        XmlElement semanticModel = edge.getChild("UML:GraphElement.semanticModel", 0);

        if (semanticModel != null && semanticModel.getChildCount() > 0
          && typeInfo.equals(semanticModel.getChildAt(0).getAttribute("typeInfo", (String)null)))
        {
          return edge;
        }
      }
    }
    return null;
  }

  @Override
  public void visitLink(XmlElement element, XmlElement parent, DiagramElement view, DiagramContext context, DiagramElementBuilder builder)
  {
    super.visitLink(element, parent, view, context, builder);
    DiagramNodeBase nodeBuilder = (DiagramNodeBase)builder;
    // A view inside a parent node is shifted by that parent's position plus the builder's offset;
    // a parent that is a connector gives no shift.
    if ((nodeBuilder.getParentNode() != null) && (nodeBuilder.getParentNode().getElement() != null))
    {
      DiagramElement parentElement = nodeBuilder.getParentNode().getElement();
      if (!(parentElement instanceof Connector)) {
        int offsetX = parentElement.getX() + nodeBuilder.getOffsetX();
        int offsetY = parentElement.getY() + nodeBuilder.getOffsetY();
        view.setX(view.getX() + offsetX);
        view.setY(view.getY() + offsetY);
      }
    }

    if (view.getModelElement() == null) {
      return;
    }
    // Everything below applies only to views whose model element maps to an AssociationClassMapper
    // with both an association and an association class.
    ElementBuilder elementBuilder = context.findElement(view.getModelElement().getId());
    if ((elementBuilder == null) || (!(elementBuilder instanceof AssociationClassMapper))) {
      return;
    }
    AssociationClassMapper importer = (AssociationClassMapper)elementBuilder;
    Relationship2 association = (Relationship2) importer.getAssociation();
    Relationship2 associationClass = (Relationship2) importer.getAssociationClass();
    if ((association == null) || (associationClass == null))
    {
      return;
    }

    Diagram2 diagram = view.getDiagram();
    if (diagram == null) {
      Logger.log("[XMI Exporter] DiagramElement has no Diagram");
      return;
    }
    DiagramElement fromElement;
    if (association != null)
    {
      Classifier fromModelElement = association.getFromModelElement();
      // Ends are found by their model classifiers first, falling back to the diagram element ids
      // stored on the XMI element; both must be found, or no connector is built.
      fromElement = DiagramElementBuilder.findElementByModel(diagram.getElementIterator(), fromModelElement);
    } else {
      fromElement = null;
    }
    if (fromElement == null)
    {
      String fromId = element.getAttribute("fromDiagramElement", (String)null);
      if (fromId != null) {
        fromElement = DiagramElementBuilder.findElementById(diagram.getElementIterator(), fromId);
      }
    }

    DiagramElement toElement;
    if (association != null)
    {
      Classifier toModelElement = association.getToModelElement();
      toElement = DiagramElementBuilder.findElementByModel(diagram.getElementIterator(), toModelElement);
    } else {
      toElement = null;
    }
    if (toElement == null)
    {
      String toId = element.getAttribute("toDiagramElement", (String)null);
      if (toId != null) {
        toElement = DiagramElementBuilder.findElementById(diagram.getElementIterator(), toId);
      }
    }
    if ((fromElement == null) || (toElement == null))
    {
      return;
    }
    Connector connector = (Connector)diagram.createElement("Association");

    context.addRegisteredView(connector);
    connector.setModelElement(association);

    AnchorPlacement placement = AnchorPlacement.place(connector, context.getAnchorData(connector));
    if (placement != null) {
      context.addCallback(new CacheResetListener(placement));
    }
    // An end may be a node or another connector, so the matching setter overload is chosen.
    if ((fromElement instanceof DiagramNode))
      connector.setSource((DiagramNode)fromElement);
    else
      connector.setSource((Connector)fromElement);
    if ((toElement instanceof DiagramNode))
      connector.setTarget((DiagramNode)toElement);
    else {
      connector.setTarget((Connector)toElement);
    }
    Point position = readPosition(element, "UML:GraphElement.position", 0, 0);
    int offsetX = position.x;
    int offsetY = position.y;

    Point[] points = EdgeRouter.computeWaypoints(builder, connector, element, this.actorStyle);
    int count = points == null ? 0 : points.length;

    // With fewer than two routed points, the connector runs along the diagonal of the box around
    // both ends, from its top-left to its bottom-right corner.
    if (count < 2) {
      Rectangle bounds = ElementUtil.computeBounds(fromElement, toElement);
      points = new Point[2];
      points[0] = new Point(bounds.x, bounds.y);
      points[1] = new Point(bounds.x + bounds.width, bounds.y + bounds.height);
      count = 2;
    }

    int minX = points[0].x;
    int minY = points[0].y;
    int maxX = minX;
    int maxY = minY;

    for (int i = 0; i < count; i++) {
      Point point = points[i];
      connector.addPoint(point);
      minX = Math.min(minX, point.x);
      minY = Math.min(minY, point.y);
      maxX = Math.max(maxX, point.x);
      maxY = Math.max(maxY, point.y);
    }
    // Bounds cover all waypoints with 100 pixels of margin on each side: points (10, 20) and (110,
    // 70) give x −90, y −80, width 300, height 250.
    connector.setBounds(minX - 100, minY - 100, maxX - minX + 200, maxY - minY + 200);

    Connector classConnector = (Connector)diagram.createElement("AssociationClass");

    context.addRegisteredView(classConnector);
    classConnector.setModelElement(associationClass);
    classConnector.setSource(connector);
    // The class connector joins the association connector to the association class's own view.
    classConnector.setTarget((DiagramNode)view);

    AnchorPlacement classPlacement = AnchorPlacement.place(classConnector, context.getAnchorData(classConnector));
    if (classPlacement != null) {
      context.addCallback(new CacheResetListener(classPlacement));
    }
    // Its route comes from the nested AssociationClassEdge when present; otherwise the same
    // two-point diagonal fallback is used, between the association connector and the view.
    XmlElement edgeElement = findSemanticChild(element, "AssociationClassEdge");
    Point[] classPoints;
    if (edgeElement != null) {
      classPoints = EdgeRouter.computeWaypoints(builder, classConnector, edgeElement, this.actorStyle);
    }
    else
    {
      classPoints = null;
    }
    int classCount = classPoints == null ? 0 : classPoints.length;
    if (classCount < 2) {
      Rectangle bounds = ElementUtil.computeBounds(connector, view);
      classPoints = new Point[2];
      classPoints[0] = new Point(bounds.x, bounds.y);
      classPoints[1] = new Point(bounds.x + bounds.width, bounds.y + bounds.height);
      classCount = 2;
    }

    // Only the class connector's points are shifted by the element's position; the shift is
    // applied to the point objects in place before they are added.
    int classMinX = classPoints[0].x + offsetX;
    int classMinY = classPoints[0].y + offsetY;
    int classMaxX = classMinX;
    int classMaxY = classMinY;

    for (int i = 0; i < classCount; i++) {
      Point point = classPoints[i];
      point.x += offsetX;
      point.y += offsetY;
      classConnector.addPoint(point);
      classMinX = Math.min(classMinX, point.x);
      classMinY = Math.min(classMinY, point.y);
      classMaxX = Math.max(classMaxX, point.x);
      classMaxY = Math.max(classMaxY, point.y);
    }
    classConnector.setBounds(classMinX - 100, classMinY - 100, classMaxX - classMinX + 200, classMaxY - classMinY + 200);
  }
}
