/*
 * Report parts for interaction frames: property template, element provider and gates branch, then
 * column, activity, enum and pin. Unlike GenericElementSection it lists no parameter or value
 * branch.
 */
package app.doc.items;

import report.sections.ModelBranchRegistry;
import app.report.section2.ContentItemList;

public class FrameSection extends DiagramElementSection {

    @Override
    public void addDiagramItems(ContentItemList items) {

        items.addFirst(ModelBranchRegistry.getInstance().getPropertyTemplate());
        items.addFirst(ModelBranchRegistry.getInstance().getElementProvider());

        items.addFirst(ModelBranchRegistry.getInstance().getGatesBranch());
        items.addFirst(ModelBranchRegistry.getInstance().getColumnBranch());
        items.addFirst(ModelBranchRegistry.getInstance().getActivityBranch());
        items.addFirst(ModelBranchRegistry.getInstance().getEnumBranch());
        items.addFirst(ModelBranchRegistry.getInstance().getPinBranch());
    }
}
