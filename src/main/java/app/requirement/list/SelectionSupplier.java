/*
 * Supplies the element to lock: the single selected non-deleted requirement as a one-element
 * array, or null when there is none or several rows are selected.
 */
package app.requirement.list;

import app.core.LockableElement;
import app.model.Classifier2;
import app.locking.LockableSource;

class SelectionSupplier implements LockableSource {
  final RequirementListPanel owner ;

  SelectionSupplier(RequirementListPanel owner) { this.owner = owner; }

  public LockableElement[] getSelection() {
    Classifier2 cuc = owner.findSingleSelection();

    if (cuc == null)
      return null;
    else
      return new LockableElement[]{cuc};
    }
}
