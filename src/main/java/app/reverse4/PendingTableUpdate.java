/*
 * Keeps a table spec and its model table so index syncing can run after syncTable returns; apply
 * passes both to the owning TableSyncer's syncIndexes.
 */
package app.reverse4;

import app.model13.Schema;
import app.model.ModelElement3;

class PendingTableUpdate {
    final TableSyncer owner;
    private final Schema spec;
    private final ModelElement3 table;

    public PendingTableUpdate(TableSyncer owner, Schema spec, ModelElement3 table) {
        this.owner = owner;
        this.spec = spec;
        this.table = table;
    }

    public void apply() {
        owner.syncIndexes(spec, table);
    }
}
