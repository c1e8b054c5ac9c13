/*
 * Adds fourteen registry items to the content item list for this element kind. The calls run from
 * the URI, version, artifact, body, extension, diagram, profile and component branches through the
 * parameter, column, activity, value, enum and pin branches.
 */
package app.doc.items;

import app.report.section2.ContentItemList;
import report.sections.ModelBranchRegistry;

public class SequenceItems extends DiagramElementSection
  {
    @Override
    public void addDiagramItems(ContentItemList contentItems)
      {
        // The URI branch is added first of the fourteen. If addFirst places each later item ahead
        // of the earlier ones, it ends up last among them.
        contentItems.addFirst(ModelBranchRegistry.getInstance().getUriBranch());
        contentItems.addFirst(ModelBranchRegistry.getInstance().getVersionBranch());
        contentItems.addFirst(ModelBranchRegistry.getInstance().getArtifactBranch());
        contentItems.addFirst(ModelBranchRegistry.getInstance().getBodyBranch());
        contentItems.addFirst(ModelBranchRegistry.getInstance().getExtensionBranch());
        contentItems.addFirst(ModelBranchRegistry.getInstance().getDiagramBranch());
        contentItems.addFirst(ModelBranchRegistry.getInstance().getProfileBranch());
        contentItems.addFirst(ModelBranchRegistry.getInstance().getComponentBranch());
        contentItems.addFirst(ModelBranchRegistry.getInstance().getParameterBranch());
        contentItems.addFirst(ModelBranchRegistry.getInstance().getColumnBranch());
        contentItems.addFirst(ModelBranchRegistry.getInstance().getActivityBranch());
        contentItems.addFirst(ModelBranchRegistry.getInstance().getValueBranch());
        contentItems.addFirst(ModelBranchRegistry.getInstance().getEnumBranch());
        contentItems.addFirst(ModelBranchRegistry.getInstance().getPinBranch());
      }
  }
