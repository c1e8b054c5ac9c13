/*
 * Adds three registry items to the content item list for this element kind, in the call order
 * property template, text branch, port branch.
 */
package app.doc.items;

import app.report.section2.ContentItemList;
import report.sections.ModelBranchRegistry;

public class TextItems extends DiagramElementSection
  {
    @Override
    public void addDiagramItems(ContentItemList contentItems)
      {
        contentItems.addFirst(ModelBranchRegistry.getInstance().getPropertyTemplate());
        contentItems.addFirst(ModelBranchRegistry.getInstance().getTextBranch());
        contentItems.addFirst(ModelBranchRegistry.getInstance().getPortBranch());
      }
  }
