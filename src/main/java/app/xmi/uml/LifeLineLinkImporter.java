/*
 * Imports a UML:Link joining two lifelines as an "InteractionLifeLineLink" association. createCore
 * takes the nested UML:Association out of UML:Link.association and builds the element through the
 * AssociationImporter helper. It stores that helper in the repository under the association's
 * xmi.id, then works out the from and to lifelines from the two UML:LinkEnd children.
 * resolveReferences connects those ends and deletes the link if either end is missing.
 */
package app.xmi.uml;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.lifeline.ModelElementImporter;
import v.model.Association2;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;

public class LifeLineLinkImporter extends ModelElementImporter {

  /** Helper responsible for interpreting the nested UML:Association payload. */
  private AssociationImporter linkHelper = new AssociationImporter("InteractionLifeLineLink");

  /** Source lifeline reference declared inside the XMI. */
  private String fromLifeLine;

  /** Target lifeline reference declared inside the XMI. */
  private String toLifeLine;

  protected final String getFromLifeLine() {
    return fromLifeLine;
  }

  protected final String getToLifeLine() {
    return toLifeLine;
  }

  @Override
  public ModelElement3 getElement() {
    ModelElement3 element = super.getElement();
    // Falls back to the helper's element when the base class holds none. Once resolveReferences
    // discards the link, the helper is null, so this returns null.
    if ((null == element) && (null != linkHelper)) {
      element = linkHelper.getElement();
    }
    return element;
  }

  @Override
  protected void prepare(XmlElement handle, DiagramContext context) {
    // Nothing to prepare.
  }

  @Override
  protected ModelElement3 createCore(XmlElement handle, ModelElement3 parent,
                                     ModelProperty mp, DiagramContext context) {
    return buildLink(handle, parent, mp, context);
  }

  /**
   * Creates the link model element through the shared
   * {@link AssociationImporter} helper and records which lifelines are
   * its ends.
   */
  private ModelElement3 buildLink(XmlElement handle, ModelElement3 parent,
                                  ModelProperty mp, DiagramContext context) {
    XmlElement association = null;
    XmlElement linkRoot = handle.getChild("UML:Link.association", 0);
    if (null != linkRoot) {
      association = linkRoot.getChild("UML:Association", 0);
    }

    ModelElement3 link = null;
    if (null != association) {
      link = linkHelper.createAssociation(association, parent, mp, context);
      context.getRepository().putData(association.getAttribute("xmi.id", null),
                                      linkHelper, context);
      XmlElement linkCon = handle.getChild("UML:Link.connection", 0);
      // Ends are read only when there are exactly two UML:LinkEnd children. Any other count leaves
      // fromLifeLine and toLifeLine null.
      if ((null != linkCon) && (2 == linkCon.countChildren("UML:LinkEnd"))) {
        Iterator linkEnds = linkCon.getChildren("UML:LinkEnd");
        // One-element arrays serve as out-parameters, so readLinkEnd can report the
        // association-end id next to the instance id it returns.
        String[] endId2 = new String[1];
        String[] endId3 = new String[1];
        String lineID2 = readLinkEnd((XmlElement) linkEnds.next(), endId2);
        String lineID3 = readLinkEnd((XmlElement) linkEnds.next(), endId3);
        if ((null != lineID2) && (null != lineID3)) {
          String[] endIds = AssociationImporter.endIds(association);
          if (endIds != null) {
            // If the first LinkEnd refers to the association's second end, the ends were listed in
            // reverse and are swapped. Example: endIds ["e1","e2"] with the first LinkEnd on "e2"
            // makes the second LinkEnd's instance the from lifeline. A null endIds leaves both
            // fields unset.
            if (endIds[1].equals(endId2[0])) {
              fromLifeLine = lineID3;
              toLifeLine = lineID2;
            } else {
              fromLifeLine = lineID2;
              toLifeLine = lineID3;
            }
          }
        }
      }
    }

    return link;
  }

  /**
   * Reads a LinkEnd element returning its lifeline instance id while the
   * associationEnd reference is reported through {@code endTarget}. The method
   * tolerates both attribute-based and nested forms of serialisation.
   */
  private String readLinkEnd(XmlElement linkEnd, String[] endTarget) {
    // The attribute form wins. The nested UML:LinkEnd.Instance/UML:Instance xmi.idref is read only
    // when the attribute is absent, and the association end is read in the same order.
    String instanceID = linkEnd.getAttribute("instance", null);
    if (null == instanceID) {
      XmlElement child = linkEnd.getChild("UML:LinkEnd.Instance", 0);
      if (null != child) {
        child = child.getChild("UML:Instance", 0);
        if (null != child) {
          instanceID = child.getAttribute("xmi.idref", null);
        }
      }
    }

    String assocEnd = linkEnd.getAttribute("associationEnd", null);
    if (null == assocEnd) {
      XmlElement child = linkEnd.getChild("UML:LinkEnd.AssociationEnd", 0);
      if (null != child) {
        child = child.getChild("UML:AssociationEnd", 0);
        if (null != child) {
          assocEnd = child.getAttribute("xmi.idref", null);
        }
      }
    }

    endTarget[0] = assocEnd;
    return instanceID;
  }

  @Override
  protected void resolveReferences(DiagramContext context) {
    Association2 link = (Association2) getElement();
    if (null != link) {
      AssociationImporter.linkEnds(link, getHandle(), fromLifeLine, null,
                                   toLifeLine, null, context, this);

      // A link missing either end is deleted, its element is cleared and the helper is dropped, so
      // getElement returns null from then on.
      if ((link.getFromModelElement() == null) || (link.getToModelElement() == null)) {
        link.delete(null);
        setElement((ModelElement3) null);
        linkHelper = null;
      }
    }
  }
}
