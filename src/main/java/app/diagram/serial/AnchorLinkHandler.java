/*
 * Builds anchor connectors from the model relationships of a node's classifier rather than from
 * XML, so readFrom does nothing and all work happens in postLoad. For each relationship whose
 * other end has an element on the same diagram, postLoad creates an "Anchor" connector joining the
 * two. Outgoing relationships make the current node the source and incoming ones make it the
 * target. alignAnchor places each outgoing anchor halfway between its two ends.
 */
package app.diagram.serial;

import java.util.Iterator;

import app.layout.AnchorPlacement;
import app.diagram12.CacheResetListener;
import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.diagram12.ElementBuilder;
import app.diagram.Connector;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import importer.core.ElementResolver;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.ModelRelationship;
import app.xml.XmlElement;

/**
 * Draws anchor links between a diagram element and the diagram elements
 * of the model elements it is related to.
 */
public class AnchorLinkHandler implements ElementCodec
{
  /**
   * No-op. The anchors are built from the model relationships, not from XML.
   */
  public void readFrom(DiagramElement current, XmlElement parent, DiagramContext context, DiagramElementBuilder highestId)
  {
  }

  /**
   * Nothing happens unless the repository's version check against the context passes; in that case
   * the element gets no anchors.
   */
  public void postLoad(DiagramElement target, DiagramContext context, XmlElement definition)
  {
    // this method goes through all the relationships of the current
    // element and will draw anchor lines to all the drawable
    // relationships (essentially the rels that end with a node on the diagram)

    if (context.getRepository().matchesVersion("6.2.1",context))
    {
      // The casts require a DiagramNode whose model element is a Classifier; any other type throws
      // ClassCastException.
      DiagramNode current = (DiagramNode) target;
      Classifier element = (Classifier) target.getModelElement();

      ElementResolver scheme = null;

      // The optional "subject" attribute names a context element. When that element is an
      // ElementResolver, it resolves outgoing relationships that have no target model element.
      String schemeName = definition.getString("subject", (String) null);

      if (schemeName != null)
      {
        ElementBuilder owner = context.findElementByName(schemeName);

        if (owner instanceof ElementResolver)
          scheme = (ElementResolver) owner;
      }

      Diagram2 diagram = target.getDiagram();

      if (diagram != null)
      {
        Iterator relationships1 = element.fromRelationshipIterator();

        if (relationships1 != null)
        {
          while (relationships1.hasNext())
          {
            ModelRelationship relationship = (ModelRelationship) relationships1.next();
            ModelElement3 target2 = relationship.getToModelElement();

            if (target2 == null && scheme != null)
              target2 = scheme.resolve(relationship);

            // Relationships whose other end is not shown on this diagram get no anchor.
            DiagramElement node = DiagramElementBuilder.findElementByModel(diagram.getElements(), target2);

            if (node != null)
            {
              Connector anchor = (Connector) diagram.createElement("Anchor");

              // Outgoing anchors are registered as views before their layout is looked up. An
              // AnchorPlacement, when one is found, is added to the context wrapped in a
              // CacheResetListener.
              context.addRegisteredView(anchor);

              anchor.setRelationship(relationship);

              AnchorPlacement layout = AnchorPlacement.forConnector(anchor, context.isRegisteredView(anchor));

              if (layout != null)
                context.addCallback(new CacheResetListener(layout));

              alignAnchor(anchor, current, node);

              anchor.setSourceNode(current);

              // The found end may be a node or a connector; anything that is not a DiagramNode is
              // cast to Connector.
              if (node instanceof DiagramNode)
                anchor.setTargetNode((DiagramNode) node);
              else
                anchor.setTargetConnector((Connector) node);
            }
          }
        }

        Iterator relationships2 = element.toRelationshipIterator();

        if (relationships2 != null)
        {
          while (relationships2.hasNext())
          {
            ModelRelationship relationship = (ModelRelationship) relationships2.next();
            // Incoming relationships are matched by their source model element only, without the
            // resolver fallback.
            Classifier source = relationship.getFromModelElement();

            DiagramElement node = DiagramElementBuilder.findElementByModel(diagram.getElements(), source);

            if (node != null)
            {
              Connector anchor = (Connector) diagram.createElement("Anchor");

              anchor.setRelationship(relationship);

              anchor.setTargetNode(current);

              if (node instanceof DiagramNode)
                anchor.setSourceNode((DiagramNode) node);
              else
                anchor.setSourceConnector((Connector) node);
            }
          }
        }
      }
    }
  }

  /**
   * Sets the anchor's location to the integer midpoint of the two positions; alpha at (10, 20) and
   * beta at (50, 4) give (10 + 40/2, 4 + 16/2) = (30, 12).
   */
  private void alignAnchor(Connector anchor, DiagramElement alpha, DiagramElement beta)
  {
    int x1 = alpha.getX();
    int y1 = alpha.getY();

    int x2 = beta.getX();
    int y2 = beta.getY();

    // x calc
    int x3 = Math.min(x1,x2);
    // Integer division truncates, so x positions 10 and 15 give 10 + 5/2 = 12.
    x3 += (Math.abs(x1 - x2)) / 2;

    // y calc
    int y3 = Math.min(y1,y2);
    y3 += (Math.abs(y1 - y2)) / 2;

    anchor.getLocation().setX(x3);
    anchor.getLocation().setY(y3);
  }
}
