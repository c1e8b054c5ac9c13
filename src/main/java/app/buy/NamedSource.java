/*
 * Change factory that places the wrapped item inside a named detail group of the entry. ApplyCell
 * also uses the name to tell the parent grid which group to show.
 */
package app.buy;

import app.diff.DescribableItem;
import app.diff.DetailGroup;
import app.diff.DetailItem;

class NamedSource extends ChangeFactory {
  private String name;

  public NamedSource(String name, DescribableItem model) {
    super(model);
    this.name = name;
  }

  @Override
  protected void populateEntry(DetailItem entry) {
    DetailGroup group = new DetailGroup(name, false);
    group.addElement(model);
    entry.addGroup(group);
  }

  public String getName() {
    return name;
  }
}
