/*
 * Entry model for one DiagramItem. Its text is the item's title, new entries are ElementFigure
 * instances placed at the entry's position, and only ElementFigure entries are accepted.
 */
package app.classdiagram;

import app.items.EntryInfo;
import app.items.ItemModel;
import app.items.ListItem2;

class DiagramItemModel extends ItemModel<ElementFigure> {

    final DiagramItem item;

    DiagramItemModel(DiagramItem item) {
        super();
        this.item = item;
    }

    protected String getText() {
        return item.getTitle();
    }

    protected ListItem2 createEntry(boolean flag, EntryInfo info) {
        return new ElementFigure(item, flag, info.getText(), info.getX(), info.getY());
    }

    protected boolean acceptsEntry(ListItem2 entry) {
        return entry instanceof ElementFigure;
    }

    @Override
    protected void entriesChanged() {
        super.entriesChanged();
        // The item relays out only after the base class has handled the change.
        item.relayout();
    }

}
