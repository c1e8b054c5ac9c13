/*
 * Adds ten registry items to the content item list for this element kind. The calls start with the
 * property template and nested artifacts branch and end with the column, activity, value, enum and
 * pin branches.
 */
package app.doc.items;

import app.report.section2.ContentItemList;
import report.sections.ModelBranchRegistry;

public class ActorItems extends DiagramElementSection
  {
    /**
     * The method only calls addFirst and clears nothing, so whatever the list already held stays
     * for addFirst to place around.
     */
    @Override
    public void addDiagramItems(ContentItemList contentItems)
      {
        contentItems.addFirst(ModelBranchRegistry.getInstance().getPropertyTemplate());
        contentItems.addFirst(ModelBranchRegistry.getInstance().getNestedArtifactsBranch());
        contentItems.addFirst(ModelBranchRegistry.getInstance().getModelProvider());
        contentItems.addFirst(ModelBranchRegistry.getInstance().getSequenceBranch());
        contentItems.addFirst(ModelBranchRegistry.getInstance().getParameterBranch());
        contentItems.addFirst(ModelBranchRegistry.getInstance().getColumnBranch());
        contentItems.addFirst(ModelBranchRegistry.getInstance().getActivityBranch());
        contentItems.addFirst(ModelBranchRegistry.getInstance().getValueBranch());
        contentItems.addFirst(ModelBranchRegistry.getInstance().getEnumBranch());
        contentItems.addFirst(ModelBranchRegistry.getInstance().getPinBranch());
      }
  }
