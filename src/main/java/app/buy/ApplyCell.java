/*
 * Wraps one element change as a table cell. Applying it copies the element through ModelCopier
 * into the owner grid's repository and then asks the parent grid, if any, to show it. The applied
 * flag starts false and becomes true after a successful copy or a call to markApplied. isPending
 * reports the inverse of that flag.
 */
package app.buy;

import javax.swing.SwingUtilities;

import app.project.Project2;
import app.model.ModelElement3;
import app.diff.DetailItem;

class ApplyCell {
  private ModelElement3 element;
  private boolean applied;
  private ChangeFactory source;
  final AbstractElementGrid owner;

  public ApplyCell(AbstractElementGrid owner, ModelElement3 fromModel, ChangeFactory source) {
    this.owner = owner;
    applied = false;
    element = fromModel;
    this.source = source;
  }

  public void apply() {
    DetailItem item = source.createEntry(element);
    Project2 src = element.getModelRepository().getProject();
    if (new ModelCopier().copyElement(SwingUtilities.getRoot(owner), src, item,
        owner.context.getRepository())) {
      applied = true;
      if (null != owner.parentGrid) {
        String group = null;
        // Only a NamedSource carries a group name; any other source passes a null group to
        // showElement.
        if (source instanceof NamedSource) {
          group = ((NamedSource) source).getName();
        }
        owner.parentGrid.showElement(group, source.getModel());
      }
    }
  }

  @Override
  public String toString() {
    return "";
  }

  public boolean isPending() {
    return !applied;
  }

  public void markApplied() {
    applied = true;
  }
}
