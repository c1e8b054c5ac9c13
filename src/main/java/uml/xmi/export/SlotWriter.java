/*
 * Writes a slot as uml:Slot with its id, its name and, when set, a definingFeature id. Each
 * non-null value specification becomes a value child typed uml:OpaqueExpression with its own id.
 * The body attribute is written only when the body is non-empty, and the type reference is written
 * through the export context only when a type is set.
 */
package uml.xmi.export;

import app.model.ModelElement3;
import app.model.Slot;
import uml.model.SlotHandler;
import app.model.ValueSpecification;

public class SlotWriter extends app.xmi.export2.ModelElementExporter implements SlotHandler {

  @Override
  protected void exportProperties(ModelElement3 element,
    app.xml.XmlElement xml, app.xmi.export.ExportContext context) {

    // The element must be a Slot. Any other type fails at this cast.
    Slot slot = (Slot) element;
    ValueSpecification[] values;
    ValueSpecification value;

    xml.setAttribute("xmi:type","uml:Slot");
    xml.setAttribute("xmi:id",context.getElementId(slot));
    xmi.model2.XmiPropertyIo.exportName(slot,xml);

    if (slot.getDefiningFeature() != null) {
      xml.setAttribute("definingFeature",
        context.getElementId(slot.getDefiningFeature()));
    }

    values = slot.getValues();
    int inc = 0;
    int size = values == null ? 0 : values.length;
    for(; inc < size; inc++) {
      value = values[inc];
      // Null entries in the values array are skipped, and no value child is written for them.
      if (value == null) {
        continue;
      }
      app.xml.XmlElement valElement = xml.addChild("value");
      valElement.setAttribute("xmi:id",context.getElementId(value));
      valElement.setAttribute("xmi:type","uml:OpaqueExpression");
      // A null or empty body leaves the attribute off rather than writing an empty string.
      if (value.getBody() != null && value.getBody().length() > 0) {
        valElement.setAttribute("body",value.getBody());
      }
      if (value.getType() != null) {
        context.writeReference(value.getType(),valElement,"type",value);
      }
    }
  }
}
