/*
 * Adds eight registry items to the content item list for this element kind. The call order is
 * property template, interaction operands section and message branch, then the column, activity,
 * value, enum and pin branches.
 */
package app.doc.items;

import app.report.section2.ContentItemList;
import report.sections.ModelBranchRegistry;

public class ArtifactItems extends DiagramElementSection
  {
    @Override
    public void addDiagramItems(ContentItemList contentItems)
      {
        contentItems.addFirst(ModelBranchRegistry.getInstance().getPropertyTemplate());
        contentItems.addFirst(ModelBranchRegistry.getInstance().getInteractionOperandsSection());
        contentItems.addFirst(ModelBranchRegistry.getInstance().getMessageBranch());
        contentItems.addFirst(ModelBranchRegistry.getInstance().getColumnBranch());
        contentItems.addFirst(ModelBranchRegistry.getInstance().getActivityBranch());
        contentItems.addFirst(ModelBranchRegistry.getInstance().getValueBranch());
        contentItems.addFirst(ModelBranchRegistry.getInstance().getEnumBranch());
        // This is the last addFirst call, so with head insertion the pin branch leads the list.
        contentItems.addFirst(ModelBranchRegistry.getInstance().getPinBranch());
      }
  }
