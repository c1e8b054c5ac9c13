/*
 * Fallback layout that DiagramSectionRegistry hands out for any type name without its own entry: a
 * property template, an element provider, then parameter, column, activity, value, enum and pin
 * branches. Many other sections repeat this last run of six calls.
 */
package app.doc.items;

import report.sections.ModelBranchRegistry;
import app.report.section2.ContentItemList;

public class GenericElementSection extends DiagramElementSection {

    @Override
    public void addDiagramItems(ContentItemList items) {

        items.addFirst(ModelBranchRegistry.getInstance().getPropertyTemplate());
        items.addFirst(ModelBranchRegistry.getInstance().getElementProvider());

	    items.addFirst(ModelBranchRegistry.getInstance().getParameterBranch());
	    items.addFirst(ModelBranchRegistry.getInstance().getColumnBranch());
	    items.addFirst(ModelBranchRegistry.getInstance().getActivityBranch());
	    items.addFirst(ModelBranchRegistry.getInstance().getValueBranch());
        items.addFirst(ModelBranchRegistry.getInstance().getEnumBranch());
        items.addFirst(ModelBranchRegistry.getInstance().getPinBranch());
    }
}
