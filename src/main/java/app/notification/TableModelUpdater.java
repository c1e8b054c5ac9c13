/*
 * Runnable that replaces a TaggedValuesPanel table's model with a new TaggedValueTableModel over
 * the given rows; updateTable queues it on the event thread.
 */
package app.notification;

class TableModelUpdater implements Runnable {
    
    final TaggedValueRow[] rows;
    final TaggedValuesPanel panel;

    TableModelUpdater(TaggedValuesPanel panel, TaggedValueRow[] rows) {
        this.panel = panel;
        this.rows = rows;
    }

    public void run() {
        panel.table.setModel(new TaggedValueTableModel(rows));
    }
    
}
