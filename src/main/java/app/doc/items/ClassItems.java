/*
 * Adds seven registry items to the content item list for this element kind. The calls begin with
 * the documentation section and parameter branch and end with the column, activity, value, enum
 * and pin branches.
 */
package app.doc.items;

import app.report.section2.ContentItemList;
import report.sections.ModelBranchRegistry;

public class ClassItems extends DiagramElementSection
  {
    @Override
    public void addDiagramItems(ContentItemList contentItems)
        {
          // This item is added first, so if the later calls insert at the head, it is left last of
          // these seven.
          contentItems.addFirst(ModelBranchRegistry.getInstance().getDocumentationSection());
          contentItems.addFirst(ModelBranchRegistry.getInstance().getParameterBranch());
          contentItems.addFirst(ModelBranchRegistry.getInstance().getColumnBranch());
          contentItems.addFirst(ModelBranchRegistry.getInstance().getActivityBranch());
          contentItems.addFirst(ModelBranchRegistry.getInstance().getValueBranch());
          contentItems.addFirst(ModelBranchRegistry.getInstance().getEnumBranch());
          contentItems.addFirst(ModelBranchRegistry.getInstance().getPinBranch());
        }
  }
