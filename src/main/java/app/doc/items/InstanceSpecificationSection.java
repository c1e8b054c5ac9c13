/*
 * Report parts for instance specifications: specification property, child and name branches, then
 * parameter, column, activity, enum and pin. No property template, element provider or value
 * branch is listed for this type.
 */
package app.doc.items;

import report.sections.ModelBranchRegistry;
import app.report.section2.ContentItemList;

public class InstanceSpecificationSection extends DiagramElementSection {

    @Override
    public void addDiagramItems(ContentItemList items) {

        items.addFirst(ModelBranchRegistry.getInstance().getSpecificationProperty());
        items.addFirst(ModelBranchRegistry.getInstance().getChildBranch());
        items.addFirst(ModelBranchRegistry.getInstance().getNameBranch());

        items.addFirst(ModelBranchRegistry.getInstance().getParameterBranch());
        items.addFirst(ModelBranchRegistry.getInstance().getColumnBranch());
        items.addFirst(ModelBranchRegistry.getInstance().getActivityBranch());
        items.addFirst(ModelBranchRegistry.getInstance().getEnumBranch());
        items.addFirst(ModelBranchRegistry.getInstance().getPinBranch());
    }
}
