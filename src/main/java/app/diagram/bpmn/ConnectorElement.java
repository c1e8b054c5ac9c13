package app.diagram.bpmn;

import java.util.Iterator;

import app.diagram.base.AbstractElement;
import v.model.Association2;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.Relationship2;
import app.xml.XmlElement;
import app.diagram.Connector;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import galnetia.bpmn.AbstractElementImporter;
import symbolstyle.SymbolStyler;
import v.saimporter.SaImporter;

/**
 * Common ancestor of text connector elements. The element is able to connect itself to other
 * elements using relations and attachments.
 * 
 */
public class ConnectorElement extends ShapeElement {
//----------------------------------------- DATA -------------------------------------//
//----------------------------------------- CODE -------------------------------------//

  protected ConnectorElement(AbstractElementImporter elImp, String typeName) {
    super(elImp, typeName);
  }

  protected ConnectorElement(AbstractElementImporter elImp) {
    super(elImp);
  }

  protected void afterResolve(SaImporter importer, AbstractElement container) {
    // The base runs first so the shape and its style are in place before the points are applied.
    super.afterResolve(importer, container);
    // Apply line bounds.
    SymbolStyler.applyPoints((Connector) getShape(), getXmlNode(), container);
  }

  public void finish(SaImporter importer) {
    // Have to finish own model.
    super.finish(importer);
    XmlElement node = getXmlNode();
    Connector conn = (Connector) getShape();
    // Connect source node.
    DiagramElement sourceShape = findSourceShape(node, importer);
    if (sourceShape != null) {
      // Connect diagram elements.
      if (sourceShape instanceof DiagramNode) {
        conn.setSourceNode((DiagramNode) sourceShape);
      }
      else if (sourceShape instanceof Connector) {
        conn.setSourceConnector((Connector) sourceShape);
      }
      // Model ends are bound only when the related shape carries a Classifier model; otherwise
      // only the diagram ends are connected.
      if (sourceShape.getModelElement() instanceof Classifier) {
        ModelElement3 others = conn.getModelElement();
        if (others instanceof Relationship2) {
          // Bind appropriate part by.
          ((Relationship2) others).setSource((Classifier) sourceShape.getModelElement());
        }
        else if (others instanceof Association2) {
          // Bind appropriate part by.
          ((Association2) others).getFrom().setParticipant((Classifier) sourceShape.getModelElement());
        }
        else {
          importer.reportElementIssue(conn, "Unknown model of connector: " +
              (others == null ? "null" : others.getName()),
              node);
        }
      }
    }
    else {
      // A missing source is reported, and the target is still tried.
      importer.reportModelIssue(conn.getModelElement(), "Unknown from shap of relationship", node);
    }
    // Connect target node.
    DiagramElement targetShape = findTargetShape(node, importer);
    if (targetShape instanceof DiagramNode) {
      conn.setTargetNode((DiagramNode) targetShape);
    }
    else if (targetShape instanceof Connector) {
      conn.setTargetConnector((Connector) targetShape);
    }
    if (targetShape != null) {
      if (targetShape.getModelElement() instanceof Classifier) {
        ModelElement3 others = conn.getModelElement();
        if (others instanceof Relationship2) {
          // Bind appropriate part by.
          ((Relationship2) others).setTarget((Classifier) targetShape.getModelElement());
        }
        else if (others instanceof Association2) {
          // Bind appropriate part by.
          ((Association2) others).getTo().setParticipant((Classifier) targetShape.getModelElement());
        }
        else {
          importer.reportElementIssue(conn, "Unknown model of connector: " +
              (others == null ? "null" : others.getName()),
              node);
        }
      }
    }
    else {
      importer.reportModelIssue(conn.getModelElement(), "Unknown to shap of relationship", node);
    }
  }

  /**
   * Search for source element thru it's relationship. This does not necessarily mean the relation
   * has its own line representation.
   * 
   * @return AbstractElement or null, if from element is missing.
   */
  public static AbstractElement findSourceElement(XmlElement symbol, SaImporter importer) {
    // Relation type "7" is the 'From Element' end.
    return findRelated(symbol, "7", importer);
  }

  /**
   * Search for target element thru it's relationship. This does not necessarily mean the relation
   * has its own line representation.
   * 
   * @return AbstractElement or null, if target element is missing.
   */
  public static AbstractElement findTargetElement(XmlElement symbol, SaImporter importer) {
    // Relation type "9" is the 'To Element' end.
    return findRelated(symbol, "9", importer);
  }

  /**
   * Search for related element with specified relation. This does not necessarily mean the relation
   * has its own line representation.
   * 
   * @param typeNum <ul>
   * <li>7 'From Element'</li>
   * <li>9 'To Element'</li>
   * </ul>
   * @return AbstractElement or null, if from element is missing.
   */
  private static AbstractElement findRelated(XmlElement symbol, String typeNum,
      SaImporter importer) {
    // There should be single relation.
    Iterator it = symbol.getChildren("SARelation");
    while (it.hasNext()) {
      XmlElement rel = (XmlElement) it.next();
      String handleId = rel.getAttribute("SARelId", (String) null);
      if (handleId == null) {
        continue;
      }
      // The first relation of the matching type wins; relations without an id are skipped.
      if (typeNum.equals(rel.getAttribute("SARelTypeNum", (String) null))) {
        // Get object of source diagram element.
        return importer.getHandler(handleId);
      }
    }
    return null;
  }

  /**
   * Search for source lement thru it's relationship. This does not necessarily mean the relation
   * has its own line representation.
   * 
   * @return DiagramElement or null, if from element is missing.
   */
  public static DiagramElement findSourceShape(XmlElement symbol, SaImporter importer) {
    return findRelatedShape(symbol, "7", importer);
  }

  /**
   * Search for target element thru it's relationship. This does not necessarily mean the relation
   * has its own line representation.
   * 
   * @return DiagramElement or null, if target element is missing.
   */
  public static DiagramElement findTargetShape(XmlElement symbol, SaImporter importer) {
    return findRelatedShape(symbol, "9", importer);
  }

  /**
   * Search for target elelement thru it's relationship where target symbol is searched. This does not
   * necessarily mean the relation has its own line representation.
   * 
   * @param typeNum <ul>
   * <li>7 'From Element'</li>
   * <li>9 'To Element'</li>
   * </ul>
   * @return DiagramElement or null, if from element is missing.
   */
  private static DiagramElement findRelatedShape(XmlElement symbol, String typeNum,
      SaImporter importer) {
    // There should be single relation.
    Iterator it = symbol.getChildren("SARelation");
    while (it.hasNext()) {
      XmlElement rel = (XmlElement) it.next();
      String handleId = rel.getAttribute("SARelId", (String) null);
      if (handleId == null) {
        continue;
      }
      if (typeNum.equals(rel.getAttribute("SARelTypeNum", (String) null))) {
        // Get object of source diagram element.
        return importer.findElement(handleId);
      }
    }
    return null;
  }
}
