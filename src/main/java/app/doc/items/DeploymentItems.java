/*
 * Adds thirteen registry items to the content item list for this element kind. The calls go
 * through the property template, element provider, note branch, model provider, and the sequence,
 * parameter, link and constraint branches, then the column, activity, value, enum and pin
 * branches.
 */
package app.doc.items;

import app.report.section2.ContentItemList;
import report.sections.ModelBranchRegistry;

/**
 * The class keeps no fields, so every call produces the same list contents, provided the registry
 * returns the same items.
 */
public class DeploymentItems extends DiagramElementSection
  {
    @Override
    public void addDiagramItems(ContentItemList contentItems)
      {
        contentItems.addFirst(ModelBranchRegistry.getInstance().getPropertyTemplate());
        contentItems.addFirst(ModelBranchRegistry.getInstance().getElementProvider());
        contentItems.addFirst(ModelBranchRegistry.getInstance().getNoteBranch());
        contentItems.addFirst(ModelBranchRegistry.getInstance().getModelProvider());
        contentItems.addFirst(ModelBranchRegistry.getInstance().getSequenceBranch());
        contentItems.addFirst(ModelBranchRegistry.getInstance().getParameterBranch());
        contentItems.addFirst(ModelBranchRegistry.getInstance().getLinkBranch());
        contentItems.addFirst(ModelBranchRegistry.getInstance().getConstraintBranch());
        contentItems.addFirst(ModelBranchRegistry.getInstance().getColumnBranch());
        contentItems.addFirst(ModelBranchRegistry.getInstance().getActivityBranch());
        contentItems.addFirst(ModelBranchRegistry.getInstance().getValueBranch());
        contentItems.addFirst(ModelBranchRegistry.getInstance().getEnumBranch());
        contentItems.addFirst(ModelBranchRegistry.getInstance().getPinBranch());
      }
  }
