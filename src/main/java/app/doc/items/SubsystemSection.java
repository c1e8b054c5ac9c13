/*
 * Subsystems get a property template, a sequence branch and an element provider, then parameter,
 * column, activity and value branches, and finally enum and pin: nine parts whose call order, with
 * buildElements reading the list from its end, sets their order in the report.
 */
package app.doc.items;

import report.sections.ModelBranchRegistry;
import app.report.section2.ContentItemList;

public class SubsystemSection extends DiagramElementSection {

    @Override
    public void addDiagramItems(ContentItemList items) {

		items.addFirst(ModelBranchRegistry.getInstance().getPropertyTemplate());

		items.addFirst(ModelBranchRegistry.getInstance().getSequenceBranch());
		items.addFirst(ModelBranchRegistry.getInstance().getElementProvider());

		items.addFirst(ModelBranchRegistry.getInstance().getParameterBranch());
		items.addFirst(ModelBranchRegistry.getInstance().getColumnBranch());
	    items.addFirst(ModelBranchRegistry.getInstance().getActivityBranch());
		items.addFirst(ModelBranchRegistry.getInstance().getValueBranch());

		items.addFirst(ModelBranchRegistry.getInstance().getEnumBranch());
		items.addFirst(ModelBranchRegistry.getInstance().getPinBranch());
	}
}
