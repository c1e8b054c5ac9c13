/*
 * Group row of the property tree that builds one ElementRow child per item of a DetailGroup that
 * passes a type filter. A "taggedValues" group holding exactly one DetailItem with children is
 * flattened: its children become the rows, and each row carries the parent's id and type through a
 * ScopedSource. For example, one entry with three tagged values gives three rows instead of one.
 * Column 0 shows the display name and the other columns show empty text.
 */
package app.buy;

import com.jidesoft.grid.AbstractExpandableRow;

import java.util.ArrayList;
import java.util.List;

import app.diff.DescribableItem;
import app.diff.DetailGroup;
import app.diff.DetailItem;
import app.model.ModelItem;
import app.diff.XmlFileItem;
import app.details.MetaElement;
import app.model.ReferenceItem;
import teamwork.ui.PropertyNames;

class ExpandableGroupRow extends AbstractExpandableRow {
    private String name;
    private List<ElementRow> children;
    final AbstractElementGrid owner;

    public ExpandableGroupRow(final AbstractElementGrid abstractElementGrid, final DetailGroup group, final boolean editable, final boolean readonly) {
        this.owner = abstractElementGrid;
        name = PropertyNames.toDisplayName(group.getName());
        children = new ArrayList<ElementRow>();
        ModelItem[] elements = group.getItems();
        if (elements != null) {
            String parentName = null;
            String parentType = null;
            // a single tagged-values entry is flattened into its child items
            if ("taggedValues".equals(group.getName()) && elements.length == 1 && elements[0] instanceof DetailItem) {
                DetailItem dItem = (DetailItem) elements[0];
                DescribableItem[] items = dItem.getChildItems();
                if (items != null && items.length > 0) {
                    elements = items;
                    parentName = dItem.getElementId();
                    parentType = dItem.getTypeName();
                }
            }
            // Since && binds tighter than ||, DetailItem and ReferenceItem always pass,
            // XmlFileItem passes only when readonly or not editable, and MetaElement only when
            // editable. Every other item is dropped.
            for (ModelItem element1 : elements) {
                if (element1 instanceof DetailItem || (Object) element1 instanceof ReferenceItem || (readonly || !editable) && element1 instanceof XmlFileItem || editable && element1 instanceof MetaElement) {
                    NamedSource source;
                    if (parentName != null) {
                        source = new ScopedSource(group.getName(), parentName, parentType, (DescribableItem) element1);
                    } else {
                        source = new NamedSource(group.getName(), (DescribableItem) element1);
                    }
                    children.add(new ElementRow(abstractElementGrid, source, editable, readonly));
                }
            }
        }
    }

    public String getName() {
        return name;
    }

    public List<?> getChildren() {
        return children;
    }

    public void setChildren(final List<?> list) {
    }

    /**
     * Column 0 holds the group name; any other column index gives an empty string.
     */
    public Object getValueAt(final int n) {
        return (n == 0) ? name : "";
    }

    public boolean hasNoChildren() {
        return children.isEmpty();
    }

    public void addChild(final ElementRow elementRow) {
        children.add(elementRow);
    }
}
