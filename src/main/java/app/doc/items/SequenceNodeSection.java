/*
 * Sequence nodes get documentation, element provider and tag parts, then parameter, column,
 * activity, value, enum and pin branches. The list matches StructuredActivityNodeSection call for
 * call, but this class extends DiagramElementSection directly, so changing one does not change the
 * other.
 */
package app.doc.items;

import report.sections.ModelBranchRegistry;
import app.report.section2.ContentItemList;

public class SequenceNodeSection extends DiagramElementSection {

    @Override
    public void addDiagramItems(ContentItemList items) {

        items.addFirst(ModelBranchRegistry.getInstance().getDocumentationSection());
        items.addFirst(ModelBranchRegistry.getInstance().getElementProvider());
        items.addFirst(ModelBranchRegistry.getInstance().getTagBranch());

        items.addFirst(ModelBranchRegistry.getInstance().getParameterBranch());
        items.addFirst(ModelBranchRegistry.getInstance().getColumnBranch());
        items.addFirst(ModelBranchRegistry.getInstance().getActivityBranch());
        items.addFirst(ModelBranchRegistry.getInstance().getValueBranch());
        items.addFirst(ModelBranchRegistry.getInstance().getEnumBranch());
        items.addFirst(ModelBranchRegistry.getInstance().getPinBranch());
    }
}
