/*
 * A list entry tied to a virtual component that also carries an EntryKind, which getEntryKind
 * exposes through KindedItem so entries can be matched by kind.
 */
package v.erdview;

import v.items.ItemKind;
import v.items.KindedItem;

public final class ColumnEntry extends VirtualComponentItem implements KindedItem {
    private final EntryKind kind;

    public ColumnEntry(VirtualComponent component, EntryKind kind, boolean visible, String text, int x, int y) {
        super(component, visible, text, x, y);
        this.kind = kind;
    }

    public EntryKind getKind() {
        return this.kind;
    }

    public ItemKind getEntryKind() {
        return this.getKind();
    }
}
