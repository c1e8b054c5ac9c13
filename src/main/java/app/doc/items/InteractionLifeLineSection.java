/*
 * Report parts for interaction lifelines: a property template and a gate provider, then the common
 * run of parameter, column, activity, value, enum and pin branches. It calls getGateProvider,
 * whereas FrameSection calls getGatesBranch.
 */
package app.doc.items;

import report.sections.ModelBranchRegistry;
import app.report.section2.ContentItemList;

public class InteractionLifeLineSection extends DiagramElementSection {

    @Override
    public void addDiagramItems(ContentItemList items) {

        items.addFirst(ModelBranchRegistry.getInstance().getPropertyTemplate());
        items.addFirst(ModelBranchRegistry.getInstance().getGateProvider());

        items.addFirst(ModelBranchRegistry.getInstance().getParameterBranch());
        items.addFirst(ModelBranchRegistry.getInstance().getColumnBranch());
        items.addFirst(ModelBranchRegistry.getInstance().getActivityBranch());
        items.addFirst(ModelBranchRegistry.getInstance().getValueBranch());
        items.addFirst(ModelBranchRegistry.getInstance().getEnumBranch());
        items.addFirst(ModelBranchRegistry.getInstance().getPinBranch());
    }
}
