/*
 * Lists the report parts for this element type: a property template, element and model providers,
 * then sequence, parameter and constraint branches, then column, activity, value, enum and pin
 * branches. The inherited buildElements renders whatever this list holds.
 */
package app.doc.items;

import report.sections.ModelBranchRegistry;
import app.report.section2.ContentItemList;

public class ActivityPartitionSection extends DiagramElementSection {

    /**
     * Blank lines group the calls only visually; each call adds one item, eleven in all, and their
     * order fixes where each part appears.
     */
    @Override
    public void addDiagramItems(ContentItemList items) {

        items.addFirst(ModelBranchRegistry.getInstance().getPropertyTemplate());

        items.addFirst(ModelBranchRegistry.getInstance().getElementProvider());
        items.addFirst(ModelBranchRegistry.getInstance().getModelProvider());

        items.addFirst(ModelBranchRegistry.getInstance().getSequenceBranch());
        items.addFirst(ModelBranchRegistry.getInstance().getParameterBranch());
        items.addFirst(ModelBranchRegistry.getInstance().getConstraintBranch());

        items.addFirst(ModelBranchRegistry.getInstance().getColumnBranch());
        items.addFirst(ModelBranchRegistry.getInstance().getActivityBranch());
        items.addFirst(ModelBranchRegistry.getInstance().getValueBranch());
        items.addFirst(ModelBranchRegistry.getInstance().getEnumBranch());
        items.addFirst(ModelBranchRegistry.getInstance().getPinBranch());
    }
}
