/*
 * Fills the content item list for this element kind with thirteen branch and provider items. Each
 * item is fetched from the ModelBranchRegistry instance and handed to addFirst, in a fixed call
 * order from the model branch to the pin branch.
 */
package app.doc.items;

import app.report.section2.ContentItemList;
import report.sections.ModelBranchRegistry;

public class ActivityItems extends DiagramElementSection
  {
    @Override
    public void addDiagramItems(ContentItemList contentItems)
      {
        contentItems.addFirst(ModelBranchRegistry.getInstance().getModelBranch());
        contentItems.addFirst(ModelBranchRegistry.getInstance().getElementProvider());
        contentItems.addFirst(ModelBranchRegistry.getInstance().getModelProvider());
        contentItems.addFirst(ModelBranchRegistry.getInstance().getSequenceBranch());
        contentItems.addFirst(ModelBranchRegistry.getInstance().getParameterBranch());
        contentItems.addFirst(ModelBranchRegistry.getInstance().getConstraintBranch());
        contentItems.addFirst(ModelBranchRegistry.getInstance().getOrmDetailSection());
        contentItems.addFirst(ModelBranchRegistry.getInstance().getGeneralizationBranch());
        contentItems.addFirst(ModelBranchRegistry.getInstance().getColumnBranch());
        contentItems.addFirst(ModelBranchRegistry.getInstance().getActivityBranch());
        contentItems.addFirst(ModelBranchRegistry.getInstance().getValueBranch());
        contentItems.addFirst(ModelBranchRegistry.getInstance().getEnumBranch());
        // The pin branch is the final addFirst call here. If addFirst inserts at the head, it ends
        // up ahead of every other item this method adds.
        contentItems.addFirst(ModelBranchRegistry.getInstance().getPinBranch());
      }
  }
