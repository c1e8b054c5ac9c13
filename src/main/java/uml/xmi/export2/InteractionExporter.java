/*
 * Customises CombinedFragmentWriter output for a fragment. Every InteractionOperand child becomes
 * an operand node written through exportOwnedElement, in array order. The covered lifelines are
 * written as one covered attribute of ids formatted by XmiContentLocator.
 */
package uml.xmi.export2;

import app.xmi.export.ExportContext;
import app.model.CombinedFragment;
import app.model.ModelElement3;
import app.xml.XmlElement;
import v.fkconstraint.XmiContentLocator;
import uml.xmi.export.CombinedFragmentWriter;

public class InteractionExporter extends CombinedFragmentWriter {

    @Override
    protected void writeOperandElements(CombinedFragment modelElement2, XmlElement xmlElement, ExportContext exportContext) {
        ModelElement3[] modelElements = modelElement2.toChildrenArray("InteractionOperand");
        int numOperands = (modelElements == null) ? 0 : modelElements.length;
        for (int i = 0; i < numOperands; i++) {
            XmlElement child = xmlElement.addChild("operand");
            super.exportOwnedElement(modelElements[i], child, exportContext);
        }
    }

    @Override
    protected void writeCoveredLifelines(CombinedFragment fragment, XmlElement xmlElement, ExportContext exportContext) {
        // Unlike InteractionCoverageExporter, getCovered is used without a null check, so this
        // path needs a non-null covered collection; an empty array leaves covered unset.
        ModelElement3[] refArray = fragment.getCovered().toMetaModelElementArray();
        int refCount = (refArray == null) ? 0 : refArray.length;
        if (refCount > 0) {
            String formatElementIds = XmiContentLocator.formatElementIds(refArray, exportContext);
            xmlElement.setAttribute("covered", formatElementIds);
        }
    }
}
