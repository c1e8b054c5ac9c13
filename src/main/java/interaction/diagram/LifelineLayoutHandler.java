/*
 * Imports diagram shapes from XML whose y axis points up, turning each stored center and size into
 * top-left bounds with y flipped, and for lifelines storing that y on the builder as an ordinal.
 * When visitView finds an AssociationNode whose companion "_link" builder carries a
 * CommunicationConnection with no shape yet, it creates a lifeline link and keeps it, with a
 * MessageConnectionHandler, in fields. visitLink and visitRelation delegate to that handler only
 * after visitView has set it.
 */
package interaction.diagram;

import java.awt.Dimension;
import java.awt.Point;

import app.model.CommunicationConnection;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.uml.GeneralizationConnector;
import v.cju.AssociationNode;
import app.shape.OrientableShape;
import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.diagram12.DiagramElementImporter;
import app.diagram12.ElementBuilder;
import app.layout3.ActivityShapeLayout;
import app.xmi.DiagramSpecMarker;
import netbeans.importer.ProjectScan;
import app.xml.XmlElement;

public class LifelineLayoutHandler extends DiagramElementImporter implements DiagramSpecMarker {
  private final ProjectScan context;
  /**
   * Set only by visitView; visitLink routes geometry into this link instead of the element it
   * receives.
   */
  private GeneralizationConnector lifelineLink;
  /**
   * Stays null until visitView creates a link, and while it is null visitLink and visitRelation
   * skip delegation.
   */
  private MessageConnectionHandler connectionHandler;

  public LifelineLayoutHandler(ProjectScan context) {
    this.context = context;
  }

  @Override
  protected void applyBounds(DiagramElementBuilder builder, XmlElement xml, DiagramElement element, DiagramContext context) {
    int x = element.getX();
    int y = element.getY();

    // The XML size wins over the element's current size, which passes through when there is no
    // size child.
    Dimension size = readSize(xml, element.getWidth(), element.getHeight());
    int width = size.width;
    int height = size.height;

    Point point = toCenterPoint(xml.getChild("center", 0), x, y, size);
    x = point.x;
    y = point.y;

    // lifeline의 y좌표를 저장한다.
    if (element.getTypeName().equals("InteractionLifeLine")) {
      // Lifeline position 저장
      ((ActivityShapeLayout) builder).setOrdinal(y);
    }

    // A zero width or height counts as no size, so only the position moves and the element keeps
    // its current size.
    if ((width == 0) || (height == 0)) {
      element.setX(x);
      element.setY(y);
    } else {
      element.setBounds(x, y, width, height);
    }

    // Square or taller shapes get orientation 0, wider ones 1: 40x60 gives 0, 80x20 gives 1.
    if (element instanceof OrientableShape) {
      if (height >= width) ((OrientableShape) element).setOrientation(0);
      else ((OrientableShape) element).setOrientation(1);
    }
  }

  /**
   * Turns a y-up center into a y-down point, the top-left corner when a size is given: center
   * (100,-50) with size 40x60 gives x=100-20=80 and y=-(-50+30)=20. With a null size only y is
   * negated; with no center the defaults come back unflipped.
   */
  public static Point toCenterPoint(XmlElement center, int defaultX, int defaultY, Dimension size) {
    Point point = new Point(defaultX, defaultY);

    if (center != null) {
      point.x = (int) center.getDouble("x", (double) defaultX);
      point.y = (int) center.getDouble("y", (double) defaultY);

      if (size != null) {
        point.x -= size.width / 2;
        point.y += size.height / 2;
      }
      point.y *= -1;
    }
    return point;
  }

  /**
   * Width and height fall back to the defaults separately, and fractional values are truncated.
   */
  public static Dimension readSize(XmlElement node, int defaultWidth, int defaultHeight) {
    Dimension size = new Dimension(defaultWidth, defaultHeight);

    XmlElement boundNode = node.getChild("size", 0);
    if (boundNode != null) {
      size.width = (int) boundNode.getDouble("width", (double) defaultWidth);
      size.height = (int) boundNode.getDouble("height", (double) defaultHeight);
    }
    return size;
  }

  @Override
  public void visitView(XmlElement xml, DiagramElement element, DiagramContext context, DiagramElementBuilder builder) {
    super.visitView(xml, element, context, builder);

    if (element instanceof AssociationNode) {
      ElementBuilder et = context.findElementByName(builder.getHandlerKey() + "_link");

      if ((et != null) && (et.getModelElement() instanceof CommunicationConnection)) {
        CommunicationConnection message = (CommunicationConnection) et.getModelElement();
        Diagram2 diagram = element.getDiagram();

        // An existing shape for the message means nothing is created or repositioned.
        GeneralizationConnector link = (GeneralizationConnector) DiagramElementBuilder.findElementByModel(diagram.getElements(), message);

        if (link == null) {
          link = (GeneralizationConnector) diagram.createElement("InteractionLifeLineLink");

          // The link is registered before MessageConnectionHandler visits it with the same XML.
          context.addRegisteredView(link);

          MessageConnectionHandler messageHandler = new MessageConnectionHandler(this.context);
          messageHandler.visitView(xml, link, context, builder);

          lifelineLink = link;
          connectionHandler = messageHandler;

          link.attachTo((AssociationNode) element);

          // The node's top-left is set to the link's center.
          element.setX(link.getX() + link.getWidth() / 2);
          element.setY(link.getY() + link.getHeight() / 2);
        }
      }
    }
  }

  @Override
  public void visitLink(XmlElement xml, XmlElement context, DiagramElement diagramElement, DiagramContext diagramContext, DiagramElementBuilder diagramElementBuilder) {
    super.visitLink(xml, context, diagramElement, diagramContext, diagramElementBuilder);

    if (connectionHandler != null) {
      // Passes the stored lifeline link, not diagramElement, so its points are filled before being
      // read below.
      connectionHandler.visitLink(xml, context, lifelineLink, diagramContext, diagramElementBuilder);

      // center the element on the bounding box of the lifeline link
      Point point[] = lifelineLink.getPoints();
      int nPoint = (point == null ? 0 : point.length);
      // Points (10,20) and (50,80) give center (30,50), so a 20x10 element lands at (20,45); with
      // no points the element stays put.
      if (nPoint > 0) {
        Point minPoint = new Point(point[0]);
        Point maxPoint = new Point(point[0]);

        for (int i = 1; i < nPoint; i++) {
          minPoint.x = Math.min(minPoint.x, point[i].x);
          minPoint.y = Math.min(minPoint.y, point[i].y);

          maxPoint.x = Math.max(maxPoint.x, point[i].x);
          maxPoint.y = Math.max(maxPoint.y, point[i].y);
        }

        diagramElement.setX((minPoint.x + (maxPoint.x - minPoint.x) / 2) - (diagramElement.getWidth() / 2));
        diagramElement.setY((minPoint.y + (maxPoint.y - minPoint.y) / 2) - (diagramElement.getHeight() / 2));
      }
    }
  }

  @Override
  public void visitRelation(XmlElement xml, XmlElement context,
                            DiagramElement diagramElement, DiagramContext diagramContext, DiagramElementBuilder diagramElementBuilder) {
    super.visitRelation(xml, context, diagramElement, diagramContext, diagramElementBuilder);

    if (connectionHandler != null) {
      // Unlike visitLink, the visited element itself goes to the handler.
      connectionHandler.visitRelation(xml, context, diagramElement, diagramContext, diagramElementBuilder);
    }
  }
}
