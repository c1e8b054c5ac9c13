/*
 * Adds eight registry items to the content item list for this element kind. The calls run from the
 * property template, element provider and component branch through the column, activity, value,
 * enum and pin branches.
 */
package app.doc.items;

import app.report.section2.ContentItemList;
import report.sections.ModelBranchRegistry;

public class DataTypeItems extends DiagramElementSection
  {
    /**
     * The method only adds items; the list passed in is neither cleared nor checked for items it
     * already holds.
     */
    @Override
    public void addDiagramItems(ContentItemList contentItems)
        {
          contentItems.addFirst(ModelBranchRegistry.getInstance().getPropertyTemplate());
          contentItems.addFirst(ModelBranchRegistry.getInstance().getElementProvider());
          contentItems.addFirst(ModelBranchRegistry.getInstance().getComponentBranch());
          contentItems.addFirst(ModelBranchRegistry.getInstance().getColumnBranch());
          contentItems.addFirst(ModelBranchRegistry.getInstance().getActivityBranch());
          contentItems.addFirst(ModelBranchRegistry.getInstance().getValueBranch());
          contentItems.addFirst(ModelBranchRegistry.getInstance().getEnumBranch());
          contentItems.addFirst(ModelBranchRegistry.getInstance().getPinBranch());
        }
  }
