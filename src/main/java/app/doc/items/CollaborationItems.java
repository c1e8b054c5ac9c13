/*
 * Adds fourteen registry items to the content item list for this element kind. The calls run from
 * the wire, XMI, artifact, body, extension, diagram, profile and component branches through the
 * parameter, column, activity, value, enum and pin branches.
 */
package app.doc.items;

import app.report.section2.ContentItemList;
import report.sections.ModelBranchRegistry;

/**
 * The class holds no state, and every item is fetched from the registry each time addDiagramItems
 * runs. Calling it twice on one list therefore adds each item twice, unless the list itself drops
 * duplicates.
 */
public class CollaborationItems extends DiagramElementSection
  {
    @Override
    public void addDiagramItems(ContentItemList contentItems)
      {
        contentItems.addFirst(ModelBranchRegistry.getInstance().getWireBranch());
        contentItems.addFirst(ModelBranchRegistry.getInstance().getXmiBranch());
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
