/*
 * Supplies the kinded text entries for a database column component and turns each one into a
 * ColumnEntry. buildTooltipItems picks the entries from the diagram's flags, the KindedText
 * overload of createEntry builds the row, and matchesEntry pairs an existing row with new text by
 * kind alone. When the entries change, the column's list panel is repainted as well as whatever
 * the base model repaints.
 */
package v.erdview;

import java.util.ArrayList;
import java.util.List;

import app.base.ModelFacade;
import app.diagram.erd.ColumnRenderer;
import app.items.EntryInfo;
import app.items.ItemModel;
import v.items.KindedText;
import app.items.ListItem2;
import app.model.ModelElement3;

class ColumnTooltipSource extends ItemModel<VirtualComponentItem> {
    final DbColumnComponent column;

    ColumnTooltipSource(DbColumnComponent column) {
        this.column = column;
    }

    protected String getText() {
        return null;
    }

    @Override
    public List<KindedText> buildTooltipItems() {
        ArrayList<KindedText> entries = new ArrayList<KindedText>();
        // With the hidden flag set, the entries are a NAME summary and, if auto-increment is also
        // set, a TYPE text; otherwise a single IGNORE entry holds the display name.
        if (this.column.isHiddenFlag()) {
            String columnSummary = ColumnRenderer.describeColumn(this.column, this.column);
            if (columnSummary != null) {
                entries.add(new KindedText(EntryKind.NAME, columnSummary));
            }
            if (this.column.isAutoIncrement()) {
                ModelElement3 model = this.column.getModel();
                String typeName = ModelFacade.getInstance().getAttributeFacade().formatTypeText(model, this.column.isNullable(), true);
                if (typeName != null) {
                    entries.add(new KindedText(EntryKind.TYPE, typeName));
                }
            }
        } else {
            String displayName = this.column.getDisplayName();
            if (displayName != null) {
                entries.add(new KindedText(EntryKind.IGNORE, displayName));
            }
        }
        // An empty list becomes null, so callers get null rather than an empty list when no entry
        // applies.
        return entries.isEmpty() ? null : entries;
    }

    protected ListItem2 createEntry(boolean prefix, EntryInfo entryInfo) {
        return null;
    }

    protected ListItem2 createEntry(KindedText entry, boolean prefix, EntryInfo entryInfo) {
        // The cast holds for entries from buildTooltipItems, which only uses EntryKind values.
        return new ColumnEntry(this.column, (EntryKind)entry.getKind(), prefix, entryInfo.getText(), entryInfo.getX(), entryInfo.getY());
    }

    protected boolean acceptsEntry(ListItem2 entry) {
        return entry instanceof ColumnEntry;
    }

    protected boolean matchesEntry(ListItem2 item, KindedText entry) {
        return ((ColumnEntry)item).getKind().equals(entry.getKind());
    }

    @Override
    protected void entriesChanged() {
        super.entriesChanged();
        this.column.colorSource.repaint();
    }
}
