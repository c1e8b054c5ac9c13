/*
 * Editable table of perspective entries that installs a PerspectiveEditorTableModel over the given
 * list and shares that list with it.
 */
package app.perspective;

import java.util.List;

import app.table.ObjectTable;

/**
 * Table for editing perspectives.
 */
public class PerspectiveTable extends ObjectTable {

    private final List entries;
    private PerspectiveEditorTableModel model;
    
    public PerspectiveTable(List entries)
    {
        this.entries = entries;
        setModel(model = new PerspectiveEditorTableModel(this.entries));
        // Makes the table stop cell editing when it loses focus, so a half-typed value is
        // committed before other controls act.
        putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
    }

    public PerspectiveEditorTableModel getEditorModel()
    {
        return this.model;
    }
}
