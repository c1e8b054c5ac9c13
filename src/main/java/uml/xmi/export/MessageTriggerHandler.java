/*
 * Exports a message trigger as a uml:AnyReceiveEvent through the base event exporter. It then adds
 * a "type" extension entry with the value "message event" so it can be told apart from other
 * receive events.
 */
package uml.xmi.export;

import app.xmi.export.ExportContext;
import app.xmi.export2.EventExporter;
import app.model.ModelElement3;
import app.xml.XmlElement;
import xmi.model.XmiPropertyWriter;

public class MessageTriggerHandler extends EventExporter
{
  public MessageTriggerHandler()
  {
    super("uml:AnyReceiveEvent");
  }
  
  @Override
  protected void exportProperties(
    ModelElement3 modelElement, XmlElement xmlElement, ExportContext context)
  {
    super.exportProperties(modelElement, xmlElement, context);
    XmlElement extension = XmiPropertyWriter.getOrCreateExtension(xmlElement);
    extension.addChild("type").setAttribute("value", "message event");
    return;
  }
}
