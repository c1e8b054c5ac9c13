/*
 * Gives data-flow processes five report parts, the action, parameter, value, enum and pin
 * branches, which buildElements renders into the element's section.
 */
package app.doc.items;

import report.sections.ModelBranchRegistry;
import app.report.section2.ContentItemList;

public class DFProcessSection extends DiagramElementSection {

    @Override
    public void addDiagramItems(ContentItemList items) {

        items.addFirst(ModelBranchRegistry.getInstance().getActionBranch());
        items.addFirst(ModelBranchRegistry.getInstance().getParameterBranch());
        items.addFirst(ModelBranchRegistry.getInstance().getValueBranch());
        items.addFirst(ModelBranchRegistry.getInstance().getEnumBranch());
        items.addFirst(ModelBranchRegistry.getInstance().getPinBranch());
    }
}
