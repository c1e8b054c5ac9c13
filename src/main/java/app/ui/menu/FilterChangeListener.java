/*
 * Re-applies the text filter whenever the filter field fires its "filter" property change.
 * memberItems is rebuilt from allItems, keeping only items whose label matches, each tagged with
 * its match information. The hidden list is left alone, so the filter only narrows what the member
 * list shows.
 */
package app.ui.menu;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Iterator;

import app.filter.ElementFilter;
import app.filter.FilteredNode;

class FilterChangeListener implements PropertyChangeListener {
    final MemberVisibilityDialog owner;
    FilterChangeListener(final MemberVisibilityDialog owner) {
        this.owner = owner;
    }
    @Override
    public void propertyChange(PropertyChangeEvent event) {
        // Rebuilding from allItems rather than trimming memberItems lets items that an earlier,
        // stricter filter removed come back when the filter is loosened.
        owner.memberItems.clear();
        ElementFilter f = owner.filterField.getFilter();
        Iterator iterator = owner.allItems.iterator();
        while (iterator.hasNext()) {
            FilteredNode item = (FilteredNode) iterator.next();
            String name = item.getText();
            if (f.matches(name)) {
                item.setMatch(f.getMatch(name));
                owner.memberItems.add(item);
            }
        }
        owner.refreshList(owner.memberList);
        owner.sortList(owner.memberItems);
        owner.memberList.clearSelection();
    }
}
