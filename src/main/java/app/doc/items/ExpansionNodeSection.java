/*
 * Report parts for expansion nodes and, through the registry, for object, data store, central
 * buffer and activity parameter nodes: a property template, an in-states section, then parameter,
 * column, activity, value, enum and pin branches.
 */
package app.doc.items;

import report.sections.ModelBranchRegistry;
import app.report.section2.ContentItemList;

public class ExpansionNodeSection extends DiagramElementSection {

    @Override
    public void addDiagramItems(ContentItemList items) {
        items.addFirst(ModelBranchRegistry.getInstance().getPropertyTemplate());

        items.addFirst(ModelBranchRegistry.getInstance().getInStatesSection());
        items.addFirst(ModelBranchRegistry.getInstance().getParameterBranch());
        items.addFirst(ModelBranchRegistry.getInstance().getColumnBranch());
        items.addFirst(ModelBranchRegistry.getInstance().getActivityBranch());
        items.addFirst(ModelBranchRegistry.getInstance().getValueBranch());
        items.addFirst(ModelBranchRegistry.getInstance().getEnumBranch());
        items.addFirst(ModelBranchRegistry.getInstance().getPinBranch());
    }
}
