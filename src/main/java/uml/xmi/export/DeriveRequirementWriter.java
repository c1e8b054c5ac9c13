/*
 * Writes a relationship as a RequirementDerive element with its id and name. Its two ends go into
 * the XMI extension as a from child and a to child, each pointing by idref at a classifier.
 */
package uml.xmi.export;

import app.model.Classifier;
import app.model.ModelElement3;
import uml.model.RequirementHandler;
import app.model.Relationship2;

public class DeriveRequirementWriter extends app.xmi.export2.ModelElementExporter implements RequirementHandler {

  @Override
  protected void exportProperties(ModelElement3 element,
    app.xml.XmlElement xml, app.xmi.export.ExportContext context) {

    Classifier classifier;
    app.xml.XmlElement from;
        
    xml.setAttribute("xmi:id",context.getElementId(element));
    xml.setAttribute("xmi:type","RequirementDerive");
    xmi.model2.XmiPropertyIo.exportName(element,xml);
    app.xml.XmlElement extension = xmi.model.XmiPropertyWriter
      .getOrCreateExtension(xml);

    // The element must be a Relationship2. A null source or target omits only that child, so the
    // extension may hold one end or neither.
    classifier = ((Relationship2) element).getSource();
    if (classifier != null) {
      from = extension.addChild("from");
      from.setAttribute("idref",context.getElementId(classifier));
    }
        
    classifier = ((Relationship2) element).getTarget();
    if (classifier != null) {
      // Although the local is named from, this child is named to and refers to the target.
      from = extension.addChild("to");
      from.setAttribute("idref",context.getElementId(classifier));
    }
  }
}
