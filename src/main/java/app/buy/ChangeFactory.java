/*
 * Builds a DetailItem for a model element: createEntry copies the element's id and model type onto
 * a new item, then passes it to the subclass's populateEntry hook before returning it.
 */
package app.buy;

import app.model.ModelElement3;
import app.diff.DescribableItem;
import app.diff.DetailItem;

abstract class ChangeFactory {
  protected DescribableItem model;

  public ChangeFactory(DescribableItem model) {
    this.model = model;
  }

  public DetailItem createEntry(ModelElement3 element) {
    DetailItem change = new DetailItem(element.getId());
    change.setModelType(element.getModelType());
    // Runs after id and model type are set, so a subclass can rely on both being present.
    populateEntry(change);
    return change;
  }

  public DescribableItem getModel() {
    return model;
  }

  protected abstract void populateEntry(DetailItem change);
}
