/*
 * Writes a relationship as a Satisfy element with its id and name. In the XMI extension it records
 * a from child for the source classifier and a to child for the target, each as an idref.
 */
package uml.xmi.export;

import app.model.Classifier;
import app.model.ModelElement3;
import uml.model.RequirementHandler;
import app.model.Relationship2;

public class SatisfyWriter extends app.xmi.export2.ModelElementExporter implements RequirementHandler {

  @Override
  protected void exportProperties(ModelElement3 element,
    app.xml.XmlElement xml, app.xmi.export.ExportContext context) {

    Classifier classifier;

    xml.setAttribute("xmi:id",context.getElementId(element));
    xml.setAttribute("xmi:type","Satisfy");
    xmi.model2.XmiPropertyIo.exportName(element,xml);
    app.xml.XmlElement extension = xmi.model.XmiPropertyWriter
      .getOrCreateExtension(xml);

    // The element must be a Relationship2. A null source or target leaves out just that child, and
    // the other end is still written.
    classifier = ((Relationship2) element).getSource();
    if (classifier != null) {
      app.xml.XmlElement from = extension.addChild("from");
      from.setAttribute("idref",context.getElementId(classifier));
    }
        
    classifier = ((Relationship2) element).getTarget();
    if (classifier != null) {
      // Despite the local name from, this child is named to and refers to the target.
      app.xml.XmlElement from = extension.addChild("to");
      from.setAttribute("idref",context.getElementId(classifier));
    }
  }
}
