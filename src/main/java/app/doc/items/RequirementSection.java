/*
 * Requirements get six report parts: a property template, a buffer branch, then parameter, value,
 * enum and pin branches, with no column or activity branch, unlike GenericElementSection.
 */
package app.doc.items;

import report.sections.ModelBranchRegistry;
import app.report.section2.ContentItemList;

public class RequirementSection extends DiagramElementSection {

    @Override
    public void addDiagramItems(ContentItemList items) {

        items.addFirst(ModelBranchRegistry.getInstance().getPropertyTemplate());

        items.addFirst(ModelBranchRegistry.getInstance().getBufferBranch());
        items.addFirst(ModelBranchRegistry.getInstance().getParameterBranch());
        items.addFirst(ModelBranchRegistry.getInstance().getValueBranch());
        items.addFirst(ModelBranchRegistry.getInstance().getEnumBranch());
        items.addFirst(ModelBranchRegistry.getInstance().getPinBranch());
    }

}
