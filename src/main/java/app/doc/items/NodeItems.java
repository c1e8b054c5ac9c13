/*
 * Adds nine registry items to the content item list for this element kind. The call order is
 * property template, package, artifact, component and parameter branches, then the column,
 * activity, enum and pin branches.
 */
package app.doc.items;

import app.report.section2.ContentItemList;
import report.sections.ModelBranchRegistry;

public class NodeItems extends DiagramElementSection
  {
    @Override
    public void addDiagramItems(ContentItemList contentItems)
      {
        contentItems.addFirst(ModelBranchRegistry.getInstance().getPropertyTemplate());
        // The package branch comes right after the property template in call order, ahead of the
        // artifact and component branches.
        contentItems.addFirst(ModelBranchRegistry.getInstance().getPackageBranch());
        contentItems.addFirst(ModelBranchRegistry.getInstance().getArtifactBranch());
        contentItems.addFirst(ModelBranchRegistry.getInstance().getComponentBranch());
        contentItems.addFirst(ModelBranchRegistry.getInstance().getParameterBranch());
        contentItems.addFirst(ModelBranchRegistry.getInstance().getColumnBranch());
        contentItems.addFirst(ModelBranchRegistry.getInstance().getActivityBranch());
        contentItems.addFirst(ModelBranchRegistry.getInstance().getEnumBranch());
        contentItems.addFirst(ModelBranchRegistry.getInstance().getPinBranch());
      }
  }
