/*
 * Writes a requirement model as a RequirementModel element with its id and name. When its model
 * property names another element, it adds a model child to the XMI extension that refers to that
 * element by idref.
 */
package uml.xmi.export;

import app.model.ModelElement3;
import uml.model.RequirementHandler;

public class RequirementModelWriter extends app.xmi.export2.ModelElementExporter
  implements RequirementHandler {

  @Override
  protected void exportProperties(ModelElement3 element,
    app.xml.XmlElement xml, app.xmi.export.ExportContext context) {

    ModelElement3 modelElement;

    xml.setAttribute("xmi:id",context.getElementId(element));
    xml.setAttribute("xmi:type","RequirementModel");
    xmi.model2.XmiPropertyIo.exportName(element,xml);
    app.xml.XmlElement extension = xmi.model.XmiPropertyWriter
      .getOrCreateExtension(xml);

    modelElement = element.getModelPropertyAsMetaModelElement("model");
    // When the model property is unset, nothing follows the id, type and name.
    if (modelElement != null) {
      app.xml.XmlElement modelId = extension.addChild("model");
      modelId.setAttribute("idref",context.getElementId(modelElement));
    }
  }
}
