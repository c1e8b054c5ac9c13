/*
 * Restores the layout of imported links from XMI view elements, acting as a LinkVisitor. For
 * associations shown through a DiagramElementWrapper, visitView finds the Role views, matches each
 * to the first or second association end by id, and copies the bounds of the role name and
 * multiplicity labels onto the wrapper. visitLink resolves the two diagram elements a link joins,
 * attaches them as source and target, replaces the link's points with those from computeLinkPoints
 * and then hands the view to PropertyApplier. A link with an end that cannot be found is instead
 * recorded in the context as unresolved and detached, when it belongs to a diagram. Id references
 * are read through the builder, which is cast to ModelDiagramImporter wherever it is used.
 */
package app.xmi.diagram;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Iterator;

import app.util.Logger;
import v.model.Association2;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.ModelRelationship;
import app.diagram.Connector;
import app.diagram.ConnectorTarget;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app2.view.DiagramElementWrapper;
import app.xmi.ModelXmiNames;
import app.xmi.UmlXmiNames;
import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.diagram12.ElementBuilder;
import app.diagram12.LinkVisitor;
import diagram.stereotypes.EndNameProvider;
import v.links.UnresolvedLink;
import app.xml.XmlElement;
import xmi.diagram2.ModelDiagramImporter;
import app.melvobex.XmiFormatUtils;

/**
 * Holds no fields, so one instance can visit any number of views and links; each call works only
 * on its arguments and the context.
 */
public class LinkLayoutApplier implements UmlXmiNames, ModelXmiNames, LinkVisitor {

  /**
   * @see LinkVisitor#visitView
   */
  public void visitView(XmlElement xObject, DiagramElement dObject, DiagramContext context, DiagramElementBuilder builder) {
    if ((Object)dObject instanceof DiagramElementWrapper) {
      if (dObject.getModelElement() instanceof Association2) {
        DiagramElementWrapper wrapper = (DiagramElementWrapper)(Object)dObject;
        Association2 assoc = (Association2)wrapper.getModelElement();
        ModelDiagramImporter uml = (ModelDiagramImporter)builder;
        // Role views are looked for only among the direct mdElement children of the association
        // view's mdOwnedViews.
        XmlElement ownedViews = xObject.getChild("mdOwnedViews", 0);
        if (ownedViews != null) {
          Iterator it = ownedViews.childrenNamed("mdElement");
          if (it != null) {
            while(it.hasNext()) {
              XmlElement elem = (XmlElement)it.next();
              String elemClass = elem.getAttribute("elementClass", (String)null);
              // Only children whose elementClass is Role describe an association end; any other
              // child is skipped.
              if ("Role".equals(elemClass)) {
                XmlElement ref = elem.getChild("elementID", 0);
                if (ref != null) {
                  String roleId = uml.readIdRef(ref);
                  // The builder registered under the association's id knows the ids of both ends;
                  // without one that implements EndNameProvider the role cannot be matched and is
                  // ignored.
                  ElementBuilder eb = context.getElementBuilder(assoc.getId());
                  if (eb != null && eb instanceof EndNameProvider) {
                    EndNameProvider nameProv = (EndNameProvider)eb;
                    // A role id that matches neither end leaves the wrapper unchanged. Name and
                    // multiplicity are read separately, so one label can be placed while the other
                    // is not.
                    if (nameProv.getFirstEndId().equals(roleId)) {
                      Rectangle r = roleNameBounds(elem, uml, context);
                      if (r != null) {
                        // Bounds and the placed flag are set together, and only when the Role view
                        // holds geometry for that label.
                        wrapper.setFirstRoleNameBounds(r.x, r.y, r.width, r.height);
                        wrapper.setFirstRoleNamePlaced(true);
                      }
                      r = roleMultiplicityBounds(elem, uml, context);
                      if (r != null) {
                        wrapper.setFirstMultiplicityBounds(r.x, r.y, r.width, r.height);
                        wrapper.setFirstMultiplicityPlaced(true);
                      }
                    }
                    else if (nameProv.getSecondEndId().equals(roleId)) {
                      Rectangle r = roleNameBounds(elem, uml, context);
                      if (r != null) {
                        wrapper.setSecondRoleNameBounds(r.x, r.y, r.width, r.height);
                        wrapper.setSecondRoleNamePlaced(true);
                      }
                      r = roleMultiplicityBounds(elem, uml, context);
                      if (r != null) {
                        wrapper.setSecondMultiplicityBounds(r.x, r.y, r.width, r.height);
                        wrapper.setSecondMultiplicityPlaced(true);
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
  }
  
  private Rectangle roleNameBounds(XmlElement mdElem, ModelDiagramImporter uml, DiagramContext ctx) {
    return findEndBounds(mdElem, "roleNameID", uml, ctx);
  }
  
  private Rectangle roleMultiplicityBounds(XmlElement mdElem, ModelDiagramImporter uml, DiagramContext ctx) {
    return findEndBounds(mdElem, "roleMultiplicityID", uml, ctx);
  }
  
  /**
   * Reads the id stored under elemName in the Role view, then scans the Role view's own
   * mdOwnedViews for the first mdElement whose element id equals it and returns that child's
   * geometry. Returns null when the reference is absent, no child matches, or the match has no
   * geometry; a fresh Rectangle is passed as the preference for values readGeometry cannot parse.
   */
  private Rectangle findEndBounds(XmlElement mdElem, String elemName, ModelDiagramImporter uml, DiagramContext ctx) {
    XmlElement roleNameID = mdElem.getChild(elemName, 0);
    if (roleNameID != null) {
      String roleNameID_VAL = uml.readIdRef(roleNameID);
      if (roleNameID_VAL != null) {
        XmlElement ownedViews = mdElem.getChild("mdOwnedViews", 0);
        if (ownedViews != null) {
          Iterator it = ownedViews.childrenNamed("mdElement");
          if (it != null) {
            while(it.hasNext()) {
              XmlElement ownedViewOfAssoc = (XmlElement)it.next();
              String viewRef = uml.readElementId(ownedViewOfAssoc, ctx);
              if (roleNameID_VAL.equals(viewRef)) {
                return ShapeBoundsApplier.readGeometry(ownedViewOfAssoc, new Rectangle());
              }
            }
          }
        }
      }
    }
    return null;
  }

  /**
   * @see LinkVisitor#visitLink
   * Connects the link to the diagram elements at its ends, sets its points
   * from the stored geometry and applies the stored properties.
   */
  public void visitLink(XmlElement xObject, XmlElement elem, DiagramElement dObject, DiagramContext context, DiagramElementBuilder builder) {
    DiagramElement other = null;
    Connector mlink = (Connector)dObject;
    // Generalization, Realization, Extend and Containment store their ends the other way round:
    // for them the first end becomes the source (other) and the second the target (self), while
    // for every other type the second end is the source.
    boolean isInheritance = mlink.getElementType().equals("Generalization") ||
                            mlink.getElementType().equals("Realization") ||
                            mlink.getElementType().equals("Extend") ||
                            mlink.getElementType().equals("Containment");
    // A missing diagram is only logged; the lookups in diagram contents are then skipped, only
    // context builders are consulted, and an unresolved link is dropped without being recorded.
    if (dObject.getDiagram() == null) Logger.warn("[XMI Exporter] DiagramElement has no Diagram");

    String otherId = null;
    if (!isInheritance) {
      otherId = readSecondEndId(xObject, builder);
    }
    else {
      otherId = readFirstEndId(xObject, builder);
    }
    if (otherId != null) {
      // Elements already on the diagram take precedence; only when none has this id does the
      // builder registered in the context supply its element.
      if (dObject.getDiagram() != null) other = DiagramElementBuilder.findElementById(dObject.getDiagram().getContents(), otherId);
      if (other == null) {
        DiagramElementBuilder eob = context.getBuilder(otherId);
        if (eob != null) {
          DiagramElement other2 = eob.getDiagramElement();
          if (other2 != null) other = other2;
        }
      }
    }
    // otherId is reused for the opposite end; from here on it names the element that becomes the
    // link's target.
    if (!isInheritance) {
      otherId = readFirstEndId(xObject, builder);
    }
    else {
      otherId = readSecondEndId(xObject, builder);
    }
    DiagramElement self = null;
    if (otherId != null) {
      if (dObject.getDiagram() != null) self = DiagramElementBuilder.findElementById(dObject.getDiagram().getContents(), otherId);
      if (self == null) {
        DiagramElementBuilder eob = context.getBuilder(otherId);
        if (eob != null) self = eob.getDiagramElement();
      }
    }
    // The model element must be a ModelRelationship or null; its from and to elements refine which
    // diagram elements the ends attach to.
    ModelRelationship linkObj = (ModelRelationship)dObject.getModelElement();
    if (linkObj != null) {
      ModelElement3 modE = null;
      if (other != null && other != null && other.getElementType().equals("Activation")) { // replace the activation by its anchor
        if (((DiagramNode)other).getAnchor() != null && other.getModelElement() != null) {
          // Before the end moves to the anchor, the activation's model element is stored on the
          // relationship as fromActivation, as toActivation is for the target below. An activation
          // without an anchor or model element stays as the end.
          linkObj.setModelPropertyAsMetaModelElement("fromActivation", other.getModelElement());
          other = ((DiagramNode)other).getAnchor();
        }
      }
      if (self != null && self != null && self.getElementType().equals("Activation")) {
        if (((DiagramNode)self).getAnchor() != null && self.getModelElement() != null) {
          linkObj.setModelPropertyAsMetaModelElement("toActivation", self.getModelElement());
          self = ((DiagramNode)self).getAnchor();
        }
      }
      // If the source end shows a Classifier whose parent is the relationship's from element, the
      // end is moved to the diagram element showing the from element itself; if that lookup yields
      // null, the fallback below runs.
      if (linkObj.getFromModelElement() != null && other != null) {
        modE = other.getModelElement();
        if (modE instanceof Classifier) {
          if (linkObj.getFromModelElement() != modE) {
            if (modE.getParent() == linkObj.getFromModelElement()) {
              if (mlink.getDiagram() != null) other = DiagramElementBuilder.findElementByModel(mlink.getDiagram().getContents(), linkObj.getFromModelElement());
            }
          }
        }
      }
      // Same re-targeting for the target end against the relationship's to element.
      if (linkObj.getToModelElement() != null && self != null) {
        modE = self.getModelElement();
        if (modE instanceof Classifier) {
          if (linkObj.getToModelElement() != modE) {
            if (modE.getParent() == linkObj.getToModelElement()) {
              if (mlink.getDiagram() != null) self = DiagramElementBuilder.findElementByModel(mlink.getDiagram().getContents(), linkObj.getToModelElement());
            }
          }
        }
      }
    }
    if (other == null || self == null) {
      // Not all connected elements exported as DiagramElements
      // hence use the metamodel to resolve the model elements
      // to the parts that are actually on the canvas.
      if (dObject.getDiagram() != null) {
        if (linkObj != null && other == null) {
          other = DiagramElementBuilder.findElementByModel(dObject.getDiagram().getContents(), linkObj.getFromModelElement());
        }
        if (linkObj != null && self == null) {
          self = DiagramElementBuilder.findElementByModel(dObject.getDiagram().getContents(), linkObj.getToModelElement());
        }
      }
    }
    if (other == null || self == null) {
      if (mlink.getDiagram() != null) {
        // not all of the link's end points are part of the layout:
        // record the link, delete its model element and detach it
        context.addUnresolvedLink(new UnresolvedLink(
            mlink, other, self, linkObj, context.getProject().getCurrentDiagram(), xObject));
        ModelElement3 m = mlink.getModelElement();
        // A model element that is already deleted is left alone.
        if (m != null && !m.isDeleted()) m.delete(null);
        dObject.setConnectorTarget((ConnectorTarget)null);
      }
      // The method returns here whether or not the link was recorded, so it gets no ends, points
      // or properties.
      return;
    }
    
    // A resolved end is either a node or another link; anything that is not a DiagramNode is
    // treated as a Connector, so links can end on links.
    if (other instanceof DiagramNode)
      mlink.setSourceNode((DiagramNode)other);
    else
      mlink.setSourceLink((Connector)other);
    if (self instanceof DiagramNode)
      mlink.setTargetNode((DiagramNode)self);
    else
      mlink.setTargetLink((Connector)self);

    Point[] points = computeLinkPoints(dObject, xObject, context, builder);
    // No points or a single point leaves the link's existing points and bounds untouched.
    int noi = points == null ? 0 : points.length;

    if (noi > 1) {
      mlink.clearPoints();
      Point p = points[0]; // to prevent that min only contains 0 values
      int minX = p.x;
      int minY = p.y;
      int maxX = p.x;
      int maxY = p.y;
      for (int i = 0; i < noi; i++) {
        p = points[i];
        mlink.addPoint(p);
         minX = Math.min(minX, p.x);
         minY = Math.min(minY, p.y);
         maxX = Math.max(maxX, p.x);
         maxY = Math.max(maxY, p.y);
      }
      // Bounds enclose all points with a 50-unit margin on each side: points (100,200) and
      // (300,250) give x 50, y 150, width 300, height 150.
      mlink.setBounds(minX-50, minY-50, maxX - minX + 100, maxY - minY + 100);
    }
    // Properties are applied even when no points were read.
    PropertyApplier.applyProperties(xObject, dObject, (ModelDiagramImporter)builder);
  }

  /**
   * Links as relations with associated layout are not handled

   */
  public void visitRelation(
      XmlElement xObject, XmlElement elem, DiagramElement dObject, DiagramContext context, DiagramElementBuilder builder) {
    
  }

  /**
   * Returns the id referenced by linkSecondEndID, or null when the link element has no such child.
   */
  protected String readSecondEndId(XmlElement linkObj, DiagramElementBuilder builder) {
    XmlElement ref = linkObj.getChild("linkSecondEndID", 0);
    if (ref != null) {
      return ((ModelDiagramImporter)builder).readIdRef(ref);
    }
    return null;
  }
  
  /**
   * Returns the id referenced by linkFirstEndID, or null when the link element has no such child.
   */
  protected String readFirstEndId(XmlElement linkObj, DiagramElementBuilder builder) {
    XmlElement ref = linkObj.getChild("linkFirstEndID", 0);
    if (ref != null) {
      return ((ModelDiagramImporter)builder).readIdRef(ref);
    }
    return null;
  }
  
  /**
   * Reads the points of the link from its geometry and, if it is connected
   * to a tree, from the tree's bounds.
   * @return returns {@code null} if no points are available.
   */
  private final Point[] computeLinkPoints(DiagramElement dObject, XmlElement elem, DiagramContext context, DiagramElementBuilder builder) {
    ArrayList points = null;
    // Geometry holds coordinate pairs, each x ended by a comma and each y by a semicolon. Parsing
    // stops at the first pair whose y is missing or whose numbers fail to parse, keeping the
    // points read so far; because coordx is cleared before the try, a swallowed exception ends the
    // loop.
    String geoString = XmiFormatUtils.childText(elem, "geometry");
    if (geoString != null) {
      if (points == null) points = new ArrayList();
      StringBuffer readBuf = new StringBuffer(geoString);
      String coordx = XmiFormatUtils.readToken(readBuf, ",");
      String coordy;

      while (coordx != null) {
        String xText = coordx;
        coordy = XmiFormatUtils.readToken(readBuf, ";");
        coordx = null;
        if (coordy != null) {
          try {
            int px = Integer.parseInt(xText);
            int py = Integer.parseInt(coordy);
            points.add(new Point(px, py));
            coordx = XmiFormatUtils.readToken(readBuf, ",");
          } catch (Exception e) {}
        }
      }
    }
    // A link attached to a tree gets two leading points forming a vertical segment, at the bar's x
    // offset, from the base shape's edge to the tree line.
    XmlElement tree = findEndElement(elem, "treeID", context, (ModelDiagramImporter)builder);
    if (tree != null) { // if the link is connected to a tree
      XmlElement baseShape = findEndElement(tree, "baseShape", context, (ModelDiagramImporter)builder);
      if (baseShape != null) {
        Rectangle rTemp = new Rectangle();
        // rTemp only supplies fallback values and readGeometry returns a new Rectangle, so sharing
        // it between both reads does not mix their results.
        Rectangle treeBounds = ShapeBoundsApplier.readGeometry(tree, rTemp);
        Rectangle baseBounds = ShapeBoundsApplier.readGeometry(baseShape, rTemp);

        if ((treeBounds != null) && ((treeBounds.width != 0) || (treeBounds.height != 0))) {
          if ((baseBounds != null) && ((baseBounds.width != 0) || (baseBounds.height != 0))) {
            // only trees whose bounds have no height
            if (treeBounds.height == 0) { 
              XmlElement vbX = tree.getChild("verticalBarX", 0);
              if (vbX != null) {
                int offsetToUmlX = 0;

                // retrieve value.
                String attrs[] = new String[] { "xmi:value", "xmi.value", "value" };
                // The first of the three attribute spellings that is present wins; with none
                // present the offset stays 0.
                for (int k = 0; k < attrs.length; k++) {
                  if (vbX.hasAttribute(attrs[k])) {
                    offsetToUmlX = vbX.getIntAttribute(attrs[k], 0);
                    break;
                  }
                }

                // Example: base (100,200,80,40), tree (50,150,300,0), offset 20: the base lies
                // below the tree, so sx 120, sy 200, ty 150, giving points (120,200) and
                // (120,150).
                int sx = baseBounds.x + offsetToUmlX;
                int sy;
                int ty;

                if (baseBounds.y > treeBounds.y) { // from the top border of the base shape to the tree's bottom
                  sy = baseBounds.y;
                  ty = treeBounds.y + treeBounds.height;
                } else {
                  sy = baseBounds.y + baseBounds.height; // from the bottom border of the base shape to the tree's top
                  ty = treeBounds.y;
                }
                if (points == null) points = new ArrayList();
                // Inserted at indices 0 and 1, ahead of any geometry points.
                points.add(0, new Point(sx, sy));
                points.add(1, new Point(sx, ty));
              }
            }
          }
        }
      }
    }

    if (points != null && points.size() > 0) {
      int noe = points.size();
      Point[] ess = new Point[noe];
      String elemClass = elem.getAttribute("elementClass", (String)null);
      Point[] essT = null;
      // Stored points are reversed for every element class except ContainmentLink: A, B, C becomes
      // C, B, A.
      if ("ContainmentLink".equals(elemClass)) {
        points.toArray(ess); // direction is not reversed for Containment Links
      }
      else {
        Object[] objs = points.toArray();
        for (int i = 0; i < noe; i++) ess[i] = (Point)objs[noe - i - 1];
      }
      if ("CollabLinkToSelfView".equals(elemClass) || "ConnectorToSelfView".equals(elemClass) ||
        "TransitionToSelf".equals(elemClass) || "SeqSelfMessageView".equals(elemClass)) { 
        // Self connections without exactly four points are rebuilt into a fixed shape.
        if (noe != 4) {
          // The list is not empty here, so fewer than two means one point; it is replaced by a 30
          // by 30 square starting at the link's own x and y.
          if (noe < 2) {
            ess = new Point[4];
            int x = dObject.getX();
            int y = dObject.getY();
            ess[0] = new Point(x, y);
            ess[1] = new Point(x + 30, y);
            ess[2] = new Point(x + 30, y + 30);
            ess[3] = new Point(x, y + 30);
          }
          else if (noe >= 2) {
            // The owner is the target element, or the source when there is no target, both set by
            // visitLink before this runs. Both loop classes build the same five points around the
            // owner's top right corner, 40 units out: an owner at (100,100) sized 60 by 40 gives
            // (130,100), (130,60), (200,60), (200,120), (160,120). Without an owner the reversed
            // points stay.
            if ("CollabLinkToSelfView".equals(elemClass)) {
              DiagramElement owner = ((Connector)dObject).getTargetElement();
              if (owner == null) owner = ((Connector)dObject).getSourceElement();
              if (owner != null) {
                ess = new Point[5];
                ess[0] = new Point(owner.getX() + owner.getWidth() / 2, owner.getY());
                ess[1] = new Point(owner.getX() + owner.getWidth() / 2, owner.getY() - 40);
                ess[2] = new Point(owner.getX() + owner.getWidth() + 40, owner.getY() - 40);
                ess[3] = new Point(owner.getX() + owner.getWidth() + 40, owner.getY() + owner.getHeight() / 2);
                ess[4] = new Point(owner.getX() + owner.getWidth(), owner.getY() + owner.getHeight() / 2);
              }
            }
            else if ("ConnectorToSelfView".equals(elemClass) || "TransitionToSelf".equals(elemClass)) {
              DiagramElement owner = ((Connector)dObject).getTargetElement();
              if (owner == null) owner = ((Connector)dObject).getSourceElement();
              if (owner != null) {
                ess = new Point[5];
                ess[0] = new Point(owner.getX() + owner.getWidth() / 2, owner.getY());
                ess[1] = new Point(owner.getX() + owner.getWidth() / 2, owner.getY() - 40);
                ess[2] = new Point(owner.getX() + owner.getWidth() + 40, owner.getY() - 40);
                ess[3] = new Point(owner.getX() + owner.getWidth() + 40, owner.getY() + owner.getHeight() / 2);
                ess[4] = new Point(owner.getX() + owner.getWidth(), owner.getY() + owner.getHeight() / 2);
              }
            }
            else if ("SeqSelfMessageView".equals(elemClass)) {
              // Keeps the first two reversed points and adds a point at the link's own x on each
              // of their heights; points past the second are dropped. Link x 50 with (80,100),
              // (80,140) gives (50,100), (80,100), (80,140), (50,140).
              essT = ess;
              ess = new Point[4];
              int x = dObject.getX();
              ess[0] = new Point(x, essT[0].y);
              ess[1] = essT[0];
              ess[2] = essT[1];
              ess[3] = new Point(x, essT[1].y);
            }
          }
        }
      }
      String type = dObject.getElementType();
      // For these three types this second reversal cancels the first whenever the element class is
      // not ContainmentLink and no self-link shape was built, so their points keep the stored
      // order.
      if ("Generalization".equals(type) || "Realization".equals(type) || "Extend".equals(type)) {
        // Reverse the point order for these link types.
        essT = new Point[noe];
        for (int i = 0; i < noe; i++) {
          essT[i] = ess[noe - 1 - i];
        }
        ess = essT;
      }
      return ess;
    }
    return null;
  }
  
  /**
   * Resolves the id referenced by the child endName to the XML element of the builder registered
   * under that id; null when the child, the id or the builder is missing.
   */
  private XmlElement findEndElement(XmlElement elem, String endName, DiagramContext context, ModelDiagramImporter builder) {
    XmlElement ref = elem.getChild(endName, 0);
    if (ref != null) {
      String othIdRef = builder.readIdRef(ref);
      if (othIdRef != null) {
        DiagramElementBuilder db = context.getBuilder(othIdRef);
        if (db != null) {
          return db.getXmlElement();
        }
      }
    }
    return null;
  }
  
}
