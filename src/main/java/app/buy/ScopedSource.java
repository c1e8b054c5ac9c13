/*
 * Named source that nests the change one level deeper. The entry gets a group with the inherited
 * name, holding a detail item whose id is the details name and whose model type is the detail
 * name. That detail item holds the wrapped item.
 */
package app.buy;

import app.diff.DescribableItem;
import app.diff.DetailGroup;
import app.diff.DetailItem;

class ScopedSource extends NamedSource {
  private String parentName;
  private String childName;

  public ScopedSource(String groupName, String detailsName, String detailName,
      DescribableItem model) {
    super(groupName, model);
    parentName = detailsName;
    childName = detailName;
  }

  @Override
  protected void populateEntry(DetailItem entry) {
    DetailGroup group = new DetailGroup(getName(), false);
    DetailItem details = new DetailItem(parentName);
    details.setModelType(childName);
    details.addElement(model);
    group.addDetail(details);
    entry.addGroup(group);
  }
}
