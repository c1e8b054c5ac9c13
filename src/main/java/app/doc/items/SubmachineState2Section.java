/*
 * Submachine states get a property template, dependency, realization, association and attribute
 * branches, then parameter, column, activity, value, enum and pin, eleven parts in all. They
 * differ from State2Section only by having no comment branch, and this class extends
 * DiagramElementSection, not State2Section, so the two lists are kept apart.
 */
package app.doc.items;

import report.sections.ModelBranchRegistry;
import app.report.section2.ContentItemList;

public class SubmachineState2Section extends DiagramElementSection {

    @Override
    public void addDiagramItems(ContentItemList items) {

        items.addFirst(ModelBranchRegistry.getInstance().getPropertyTemplate());

        items.addFirst(ModelBranchRegistry.getInstance().getDependencyBranch());
        items.addFirst(ModelBranchRegistry.getInstance().getRealizationBranch());
        items.addFirst(ModelBranchRegistry.getInstance().getAssociationBranch());
        items.addFirst(ModelBranchRegistry.getInstance().getAttributeBranch());

	    items.addFirst(ModelBranchRegistry.getInstance().getParameterBranch());
	    items.addFirst(ModelBranchRegistry.getInstance().getColumnBranch());
	    items.addFirst(ModelBranchRegistry.getInstance().getActivityBranch());
        items.addFirst(ModelBranchRegistry.getInstance().getValueBranch());
        items.addFirst(ModelBranchRegistry.getInstance().getEnumBranch());
        items.addFirst(ModelBranchRegistry.getInstance().getPinBranch());
    }
}
