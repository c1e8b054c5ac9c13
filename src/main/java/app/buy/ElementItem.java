/*
 * Column-1 cell of an ElementRow that shows an element's display name. Applying it copies the
 * entry built by its ChangeFactory into the owner grid's repository. On success it resets its text
 * through AbstractElementGrid.displayName and marks the element's id selected in the parent grid,
 * if there is one. Ordering compares the display text.
 */
package app.buy;

import javax.swing.SwingUtilities;

import app.project.Project2;
import app.model.ModelElement3;
import app.diff.DescribableItem;
import app.diff.DetailItem;

class ElementItem extends EditableValue implements Comparable {
  private ModelElement3 element;
  private ChangeFactory source;
  /**
   * The element found in the first model for this change; ElementRow passes null when no element
   * matches.
   */
  ModelElement3 target;

  final AbstractElementGrid owner;

  public ElementItem(AbstractElementGrid owner, String name, boolean readOnly,
      ModelElement3 fromModel, ModelElement3 toModel, ChangeFactory source) {
    super(readOnly, name);
    this.owner = owner;
    element = fromModel;
    target = toModel;
    this.source = source;
  }

  @Override
  protected boolean applyChange() {
    DetailItem item = source.createEntry(element);
    Project2 src = element.getModelRepository().getProject();
    if (new ModelCopier().copyElement(SwingUtilities.getRoot(owner), src, item,
        owner.context.getRepository())) {
      DescribableItem elem = getElement();
      setText(AbstractElementGrid.displayName(elem.getName(), elem.getType()));
      if (null != owner.parentGrid)
        owner.parentGrid.markSelected(elem.getId());
      return true;
    }
    return false;
  }

  /** The row shows a changed element (a detail item), whose editor opens in both grids. */
  public boolean isDetail() {
    return getElement() instanceof DetailItem;
  }

  public DescribableItem getElement() {
    return source.getModel();
  }

  /**
   * A null argument compares as equal.
   */
  public int compareItem(ElementItem other) {
    if (other != null)
      return this.toString().compareTo(other.toString());
    return 0;
  }

  @Override
  public int compareTo(Object o) {
    return compareItem((ElementItem) o);
  }
}
