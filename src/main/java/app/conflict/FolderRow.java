/*
 * Adapts a ModelElement2 folder to a table row that always reports the property label "Name" and
 * shows the folder's display, reference and source names as its current, original and conflict
 * values.
 */
package app.conflict;

import app.checkin.ModelElement2;

class FolderRow implements MergeRow {
    private final ModelElement2 folder;
    final MergeTablePanel panel;

    public FolderRow(MergeTablePanel panel, ModelElement2 folder) {
        this.panel = panel;
        this.folder = folder;
    }

    public String getName() {
        return folder.getDisplayName();
    }

    public String getLabel() {
        return "Name";
    }

    public Object getCurrentValue() {
        return folder.getDisplayName();
    }

    public Object getOriginalValue() {
        return folder.getReferenceName();
    }

    public Object getConflictValue() {
        return folder.getSourceName();
    }

    public Object getElement() {
        return folder;
    }
}
