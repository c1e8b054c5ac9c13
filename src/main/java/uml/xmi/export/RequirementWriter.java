/*
 * Writes a requirement as a Requirement element with its id and name. When AccessPolicy returns a
 * requirement id for the element, that id is stored as the value of a requirementId child in the
 * XMI extension.
 */
package uml.xmi.export;

import app.naming.AccessPolicy;
import app.model.Classifier2;
import app.model.ModelElement3;
import uml.model.RequirementHandler;

public class RequirementWriter extends app.xmi.export2.ModelElementExporter implements RequirementHandler {

  @Override
  protected void exportProperties(ModelElement3 element,
    app.xml.XmlElement xml, app.xmi.export.ExportContext context) {

    // The element must be a Classifier2. Any other type fails at this cast.
    Classifier2 e = (Classifier2) element;

    xml.setAttribute("xmi:id",context.getElementId(e));
    xml.setAttribute("xmi:type","Requirement");
    xmi.model2.XmiPropertyIo.exportName(e,xml);
        
    AccessPolicy.init();
    // The extension is only requested when a requirement id exists. Requirements without one get
    // no requirementId child.
    if  (AccessPolicy.getRequirementId(e) != null) {
      app.xml.XmlElement extension = xmi.model.XmiPropertyWriter
        .getOrCreateExtension(xml);
      app.xml.XmlElement requirementId = extension.addChild("requirementId");
      AccessPolicy.init();
      requirementId.setAttribute("value",AccessPolicy.getRequirementId(e));
    }
  }
}
