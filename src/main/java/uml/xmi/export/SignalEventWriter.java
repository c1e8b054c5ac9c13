/*
 * Writes a signal event as uml:SignalEvent. The event exporter writes the common properties first.
 * Then, when a signal is set, a signal child refers to it by xmi:idref.
 */
package uml.xmi.export;

import app.model.ModelElement3;

public class SignalEventWriter extends app.xmi.export2.EventExporter {

  public SignalEventWriter() {
    super("uml:SignalEvent");
  }

  @Override
  protected void exportProperties(ModelElement3 element,
    app.xml.XmlElement xml, app.xmi.export.ExportContext context) {

    super.exportProperties(element,xml,context);
    ModelElement3 signal = element.getModelPropertyAsMetaModelElement("signal");
    // An event without a signal gets no signal child.
    if (signal != null) {
      app.xml.XmlElement s = xml.addChild("signal");
      s.setAttribute("xmi:idref",context.getElementId(signal));
    }
  }
}
