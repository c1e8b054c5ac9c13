/*
 * Stored-procedure containers get four report parts, the operation, anchor, enum and pin branches,
 * with no property template, element provider or parameter branch.
 */
package app.doc.items;

import report.sections.ModelBranchRegistry;
import app.report.section2.ContentItemList;

public class ProcedureContainerSection extends DiagramElementSection {

    @Override
    public void addDiagramItems(ContentItemList items) {

        items.addFirst(ModelBranchRegistry.getInstance().getOperationBranch());
        items.addFirst(ModelBranchRegistry.getInstance().getAnchorBranch());
        items.addFirst(ModelBranchRegistry.getInstance().getEnumBranch());
        items.addFirst(ModelBranchRegistry.getInstance().getPinBranch());
    }
}
