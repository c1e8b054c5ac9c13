/*
 * Adds seven registry items to the content item list for this element kind. The property template
 * and node branch come first, then the column, activity, value, enum and pin branches.
 */
package app.doc.items;

import app.report.section2.ContentItemList;
import report.sections.ModelBranchRegistry;

public class AttributeItems extends DiagramElementSection
  {
    @Override
    public void addDiagramItems(ContentItemList contentItems)
      {
        contentItems.addFirst(ModelBranchRegistry.getInstance().getPropertyTemplate());
        // The node branch is added right after the property template, which fixes its place
        // relative to the other items.
        contentItems.addFirst(ModelBranchRegistry.getInstance().getNodeBranch());
        contentItems.addFirst(ModelBranchRegistry.getInstance().getColumnBranch());
        contentItems.addFirst(ModelBranchRegistry.getInstance().getActivityBranch());
        contentItems.addFirst(ModelBranchRegistry.getInstance().getValueBranch());
        contentItems.addFirst(ModelBranchRegistry.getInstance().getEnumBranch());
        contentItems.addFirst(ModelBranchRegistry.getInstance().getPinBranch());
      }
  }
