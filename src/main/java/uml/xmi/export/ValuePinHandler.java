/*
 * Writes a value pin through the object node exporter set up for uml:ValuePin, then adds the pin's
 * body as an OpaqueExpression value child. The child's id is the pin id plus _value, so pin P1
 * yields P1_value. A null body, or an element that is not a ValuePin, adds nothing beyond the base
 * output.
 */
package uml.xmi.export;

import app.xmi.export2.ObjectNodeExporter;
import app.xmi.export.ExportContext;
import app.xml.XmlElement;
import app.model.ModelElement3;
import uml.metamodel.ValuePin;

public class ValuePinHandler extends ObjectNodeExporter {
    public ValuePinHandler() {
        super("uml:ValuePin");
    }
    
    @Override
    protected void exportProperties(ModelElement3 oelement, XmlElement xelement, ExportContext context) {
        super.exportProperties(oelement, xelement, context);
        
        if (oelement instanceof ValuePin) {
            ValuePin element = (ValuePin) oelement;
            if (element.getBody() != null) {
                XmlElement xvalue = xelement.addChild("value");
                xvalue.setAttribute("xmi:type", "uml:OpaqueExpression");
                xvalue.setAttribute("xmi:id", context.getElementId(oelement) + "_value");
                xvalue.setAttribute("body", element.getBody());
            }
        }
    }
}
