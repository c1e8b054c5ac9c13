/*
 * Writes a duration constraint as an XMI node with its type, id and name. It adds the ids of its
 * start and end time elements as startTime and endTime attributes when they are set.
 */
package uml.xmi.export;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.model.ModelElement3;
import app2.model.TimingConstraintExporter;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;

public class DurationConstraintWriter extends ModelElementExporter implements TimingConstraintExporter {

    @Override
    protected void exportProperties(ModelElement3 e, XmlElement node, ExportContext context) {
        node.setAttribute("xmi:type", "durationConstraint");
        node.setAttribute("xmi:id", context.getElementId(e));
        XmiPropertyIo.exportName(e, node);

        ModelElement3 res;
        // The variable res is reused for both lookups. Each reference is written only when the
        // property resolves to an element, so a constraint may carry one, both or neither
        // attribute.
        res = e.getModelPropertyAsMetaModelElement("startTime");
        if (res != null) {
            String resId = context.getElementId(res);
            node.setAttribute("startTime", resId);
        }

        res = e.getModelPropertyAsMetaModelElement("endTime");
        if (res != null) {
            String resId = context.getElementId(res);
            node.setAttribute("endTime", resId);
        }
    }

}
