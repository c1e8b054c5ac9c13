package app.action2;

import app.model13.Schema;

// builders owned by a table-scoped builder
public abstract class OwnedBuilder extends Action2 {

    private TableScopedBuilder owner;

    // must call from child
    protected OwnedBuilder(final TableScopedBuilder owner) {
        // The owner may be null, as ColumnOptionBuilder passes; getOwnerTable would then throw.
        this.owner = owner;
    }

    public TableScopedBuilder getOwner() {
        return owner;
    }

    // name of the built column
    abstract protected String getColumnLabel();

    // table of the owning builder
    protected Schema getOwnerTable() {
        return this.getOwner().getTable();
    }
}
