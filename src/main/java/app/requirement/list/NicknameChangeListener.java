/*
 * Ignores every per-item model event and reloads the owning panel's table only when the repository
 * reports a change to its "nickname" property, so the displayed names follow that setting.
 */
package app.requirement.list;

import app.model.ModelElement3;
import app.model.ModelListener;
import app.model.ModelRepository2;

class NicknameChangeListener implements ModelListener {
  final RequirementListPanel owner ;

  NicknameChangeListener(RequirementListPanel owner) { this.owner = owner; }

  public void onItemAdded(ModelRepository2 repos, ModelElement3 item) {
  }

  public void onItemMoved(ModelRepository2 repos, ModelElement3 item, int bucket, int position) {
  }

  public void onItemRefreshed(ModelRepository2 repos, ModelElement3 item) {
  }

  public void onItemRemoved(ModelRepository2 repos, ModelElement3 item) {
  }

  public void onItemSelected(ModelRepository2 repos, ModelElement3 item) {
  }

  public void onPropertyChanged(ModelRepository2 repos,
      String property,
      Object oldValue,
      Object newValue) {
    // Putting the constant first means a null property name is simply ignored.
    if ("nickname".equals(property))  //$NON-NLS-1$
      owner.reloadTable();
  }
}
