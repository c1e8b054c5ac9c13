/*
 * Change factory whose entries take the wrapped item directly as an element.
 */
package app.buy;

import app.diff.DescribableItem;
import app.diff.DetailItem;

class ElementSource extends ChangeFactory {
  public ElementSource(DescribableItem model) {
    super(model);
  }

  @Override
  protected void populateEntry(DetailItem entry) {
    entry.addElement(model);
  }
}
