/*
 * Shows a conflicted resource file as a row where only the name is meaningful; the property column
 * and all three value columns read "N/A", and the ChangeEntry itself is the element returned for
 * selection.
 */
package app.conflict;

import app.checkin.ChangeEntry;

class ResourceRow implements MergeRow {
    private final ChangeEntry resource;
    final MergeTablePanel panel;

    public ResourceRow(MergeTablePanel panel, ChangeEntry resource) {
        this.panel = panel;
        this.resource = resource;
    }

    public String getName() {
        return resource.getName();
    }

    public Object getElement() {
        return resource;
    }

    public Object getConflictValue() {
        return "N/A";
    }

    public Object getOriginalValue() {
        return "N/A";
    }

    public String getLabel() {
        return "N/A";
    }

    public Object getCurrentValue() {
        return "N/A";
    }
}
