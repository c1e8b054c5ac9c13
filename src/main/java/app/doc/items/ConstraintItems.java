/*
 * Adds five registry items to the content item list for this element kind: the operation, property
 * and state branches, then the enum and pin branches.
 */
package app.doc.items;

import app.report.section2.ContentItemList;
import report.sections.ModelBranchRegistry;

public class ConstraintItems extends DiagramElementSection
  {
    @Override
    public void addDiagramItems(ContentItemList contentItems)
      {
        contentItems.addFirst(ModelBranchRegistry.getInstance().getOperationBranch());
        contentItems.addFirst(ModelBranchRegistry.getInstance().getPropertyBranch());
        contentItems.addFirst(ModelBranchRegistry.getInstance().getStateBranch());
        contentItems.addFirst(ModelBranchRegistry.getInstance().getEnumBranch());
        // The pin branch is the last addFirst call here.
        contentItems.addFirst(ModelBranchRegistry.getInstance().getPinBranch());
      }
  }
