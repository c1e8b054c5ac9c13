/*
 * The default item model of a row: its text is the owner's display name, its entries are
 * VirtualComponentItems, and any change repaints the host component.
 */
package v.erdview;

import app.items.EntryInfo;
import app.items.ItemModel;
import app.items.ListItem2;

class VirtualComponentModel extends ItemModel<VirtualComponentItem> {
    final VirtualComponent owner;

    VirtualComponentModel(VirtualComponent owner) {
        this.owner = owner;
    }

    protected String getText() {
        return this.owner.getDisplayName();
    }

    protected ListItem2 createEntry(boolean prefix, EntryInfo entryInfo) {
        return new VirtualComponentItem(this.owner, prefix, entryInfo.getText(), entryInfo.getX(), entryInfo.getY());
    }

    protected boolean acceptsEntry(ListItem2 item) {
        // Only VirtualComponentItem entries are accepted.
        return item instanceof VirtualComponentItem;
    }

    @Override
    protected void entriesChanged() {
        super.entriesChanged();
        this.owner.component.repaint();
    }
}
