/*
 * Adds nine registry items to the content item list for this element kind. The call order is
 * property template, name-value, artifact, component and parameter branches, then the column,
 * activity, enum and pin branches.
 */
package app.doc.items;

import app.report.section2.ContentItemList;
import report.sections.ModelBranchRegistry;

public class ComponentItems extends DiagramElementSection
  {
    @Override
    public void addDiagramItems(ContentItemList contentItems)
      {
        contentItems.addFirst(ModelBranchRegistry.getInstance().getPropertyTemplate());
        contentItems.addFirst(ModelBranchRegistry.getInstance().getNameValueBranch());
        contentItems.addFirst(ModelBranchRegistry.getInstance().getArtifactBranch());
        contentItems.addFirst(ModelBranchRegistry.getInstance().getComponentBranch());
        contentItems.addFirst(ModelBranchRegistry.getInstance().getParameterBranch());
        contentItems.addFirst(ModelBranchRegistry.getInstance().getColumnBranch());
        contentItems.addFirst(ModelBranchRegistry.getInstance().getActivityBranch());
        // No value branch is added for this kind, so the enum branch follows the activity branch
        // directly.
        contentItems.addFirst(ModelBranchRegistry.getInstance().getEnumBranch());
        contentItems.addFirst(ModelBranchRegistry.getInstance().getPinBranch());
      }
  }
