package app.grid2;

import app.model.Column;

/**
 * Pairs a tracked column with its last read flag.
 */
class ColumnCheckEntry {
    private final Column column;
    private boolean checked;
    final CheckedColumnList owner;

    public ColumnCheckEntry(CheckedColumnList owner, Column column) {
        this.owner = owner;
        // Starts unchecked; onSelect sets the real flag right after construction.
        this.checked = false;
        this.column = column;
    }

    /**
     * @return Column
     */
    public Column getColumn() {
        return column;
    }

    /**
     * Returns value indicating whether the column is checked(need to diff).
     * @return true if the column is checked; otherwise false.
     */
    public boolean isChecked() {
        return checked;
    }

    /**
     * @param checked boolean
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
