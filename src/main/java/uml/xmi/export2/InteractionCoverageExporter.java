/*
 * Writes the covered attribute of an occurrence from its parent. Only when the parent is a
 * CombinedFragment are that fragment's covered lifelines formatted by XmiContentLocator into one
 * attribute value.
 */
package uml.xmi.export2;

import app.xmi.export.ExportContext;
import app.model.CombinedFragment;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelParent;
import app.xml.XmlElement;
import v.fkconstraint.XmiContentLocator;
import uml.xmi.export.InteractionOperandExporter;

public class InteractionCoverageExporter extends InteractionOperandExporter {

    @Override
    protected void writeCoveredLifelines(ModelElement3 occurrenceSpec, XmlElement xmlElement, ExportContext context) {
        ModelParent parent = occurrenceSpec.getParent();
        // A missing parent, a parent of another type, a null covered set or an empty id array all
        // leave covered unset.
        if (parent == null) return;
        if ((Object) parent instanceof CombinedFragment) {
            ModelElementCollection set = ((CombinedFragment) (Object) parent).getCovered();
            if (set != null) {
                ModelElement3[] refArray = set.toMetaModelElementArray();
                int refCount = (refArray == null) ? 0 : refArray.length;
                if (refCount > 0) {
                    String formatElementIds = XmiContentLocator.formatElementIds(refArray, context);
                    xmlElement.setAttribute("covered", formatElementIds);
                }

            }
        }
    }

}
