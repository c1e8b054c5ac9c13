package app.solrotix;

import app.diagram12.DiagramContext;
import app.xmi.export.ExportContext;
import app.xml.XmlElement;
import app.diagram.ComponentDescriptor;
import app.diagram.Diagram2;
import app.model.PropertyAccessor;

public class IntValueConverter extends AbstractValueConverter {

    @Override
    public void writeTo(PropertyAccessor pa, XmlElement parent, ExportContext export) {
        XmlElement p = parent.addChild(elementName(pa));
        p.setIntAttribute("value", pa.getIntValue());
    }

    @Override
    public void readFrom(PropertyAccessor pa, XmlElement p, DiagramContext context, Diagram2 d2) {
        // not read for component descriptors when the version check against 6.3.0 holds
        if ("displayLifeLinesAsRobustnessAnalysisIcon".equals(pa.getName())) {
            // Component descriptors from repositories before 6.3.0 keep their current value for
            // this property.
            if ((d2 instanceof ComponentDescriptor)
                    && context.getRepository().isVersionBefore("6.3.0", context)) {
                return;
            }
        }
        int value = p.getIntAttribute("value", pa.getIntValue());
        if ("qualityScore".equals(pa.getName())) {
            // For unregistered types, a score that differs from the current value is replaced with
            // -1.
            if (!context.isRegisteredType(d2) && (value != pa.getIntValue())) {
                value = -1;
            }
        }
        pa.setValue(value);
    }

    @Override
    public void afterRead(PropertyAccessor pa, XmlElement p, DiagramContext context, Diagram2 d2) { }

}
