/*
 * Adds eleven registry items to the content item list for this element kind. The call order is the
 * event, tag, element provider, flow, activity parameter and parameter branches, then the column,
 * activity, value, enum and pin branches.
 */
package app.doc.items;

import app.report.section2.ContentItemList;
import report.sections.ModelBranchRegistry;

public class OperationItems extends DiagramElementSection
  {
    @Override
    public void addDiagramItems(ContentItemList contentItems)
      {
        contentItems.addFirst(ModelBranchRegistry.getInstance().getEventBranch());
        contentItems.addFirst(ModelBranchRegistry.getInstance().getTagBranch());
        contentItems.addFirst(ModelBranchRegistry.getInstance().getElementProvider());
        contentItems.addFirst(ModelBranchRegistry.getInstance().getFlowBranch());
        // The activity parameter branch is a separate registry item from the parameter branch
        // added right after it.
        contentItems.addFirst(ModelBranchRegistry.getInstance().getActivityParameterBranch());
        contentItems.addFirst(ModelBranchRegistry.getInstance().getParameterBranch());
        contentItems.addFirst(ModelBranchRegistry.getInstance().getColumnBranch());
        contentItems.addFirst(ModelBranchRegistry.getInstance().getActivityBranch());
        contentItems.addFirst(ModelBranchRegistry.getInstance().getValueBranch());
        contentItems.addFirst(ModelBranchRegistry.getInstance().getEnumBranch());
        contentItems.addFirst(ModelBranchRegistry.getInstance().getPinBranch());
      }
  }
