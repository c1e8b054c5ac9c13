/*
 * Gives database tables seven report parts: operation, property, state, index, transition,
 * parameter and pin branches, with no property template or element provider.
 */
package app.doc.items;

import report.sections.ModelBranchRegistry;
import app.report.section2.ContentItemList;

public class DBTableSection extends DiagramElementSection {

    /**
     * The order of these calls, combined with buildElements walking the list from its end, fixes
     * where each part appears.
     */
    @Override
    public void addDiagramItems(ContentItemList items) {

            items.addFirst(ModelBranchRegistry.getInstance().getOperationBranch());
            items.addFirst(ModelBranchRegistry.getInstance().getPropertyBranch());
            items.addFirst(ModelBranchRegistry.getInstance().getStateBranch());
            items.addFirst(ModelBranchRegistry.getInstance().getIndexBranch());
            items.addFirst(ModelBranchRegistry.getInstance().getTransitionBranch());
            items.addFirst(ModelBranchRegistry.getInstance().getParameterBranch());
            items.addFirst(ModelBranchRegistry.getInstance().getPinBranch());
    }
}
