/*
 * Writes a state condition as a stateCondition element that carries only its XMI id and name. No
 * other properties or children are written.
 */
package uml.xmi.export;

import app.model.ModelElement3;
import uml.model.StateConditionHandler;

public class StateConditionWriter extends app.xmi.export2.ModelElementExporter
  implements StateConditionHandler {

  @Override
    protected void exportProperties(ModelElement3 element, app.xml.XmlElement xml,
                                    app.xmi.export.ExportContext context) {

    xml.setAttribute("xmi:type","stateCondition");
    xml.setAttribute("xmi:id",context.getElementId(element));
    xmi.model2.XmiPropertyIo.exportName(element,xml);
  }
}
