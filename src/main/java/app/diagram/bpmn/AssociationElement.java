package app.diagram.bpmn;

import app.diagram.base.AbstractElement;
import galnetia.bpmn.AssociationImporter;
import v.saimporter.SaImporter;

/**
 * Association connection. It is a class association if either end is a class,
 * otherwise a business process association.
 * 
 */
public class AssociationElement extends ConnectorElement {
//----------------------------------------- DATA -------------------------------------//
//----------------------------------------- CODE -------------------------------------//

  public AssociationElement() {
    super(new AssociationImporter());
  }

  public String getTypeName(SaImporter importer) {
    // Depends on the handlers for the related elements already existing, so it is only valid from
    // link onward.
    AbstractElement container = findSourceElement(getXmlNode(), importer);
    if ((container != null) && "Class".equals(container.getXmlNode().
        getAttribute("SAObjMinorTypeName", (String) null))) {
      return "Association";
    }
    // Target element may be in class container.
    container = findTargetElement(getXmlNode(), importer);
    if ((container != null) && "Class".equals(container.getXmlNode().
        getAttribute("SAObjMinorTypeName", (String) null))) {
      return "Association";
    }
    return "BPAssociation";
  }
}
