/*
 * Adds seven registry items to the content item list for this element kind. The call order is
 * property template, usage and component branches, then the column, activity, enum and pin
 * branches.
 */
package app.doc.items;

import app.report.section2.ContentItemList;
import report.sections.ModelBranchRegistry;

public class InterfaceItems extends DiagramElementSection
  {
    @Override
    public void addDiagramItems(ContentItemList contentItems)
      {
        contentItems.addFirst(ModelBranchRegistry.getInstance().getPropertyTemplate());
        contentItems.addFirst(ModelBranchRegistry.getInstance().getUsageBranch());
        contentItems.addFirst(ModelBranchRegistry.getInstance().getComponentBranch());
        contentItems.addFirst(ModelBranchRegistry.getInstance().getColumnBranch());
        contentItems.addFirst(ModelBranchRegistry.getInstance().getActivityBranch());
        // There is no value branch call, so the enum branch follows the activity branch directly.
        contentItems.addFirst(ModelBranchRegistry.getInstance().getEnumBranch());
        contentItems.addFirst(ModelBranchRegistry.getInstance().getPinBranch());
      }
  }
