/*
 * Shows a notification's tagged values in a read-only table below the header label. A notification
 * change starts a TaggedValuesLoader for the model id. Rows from that loader, or from details
 * passed to onDetailLoaded, go through updateTable, which queues the model swap on the event
 * thread.
 */
package app.notification;

import com.vp.selritia.model.TWKNotificationDetail;
import com.vp.selritia.model.TWKTaggedValue;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import app.i18n.LanguageManager;
import app.notify.NotificationItem;

class TaggedValuesPanel extends LabeledThumbnailPanel implements DetailListener {
    
    final JTable table;

    @Override
    protected void onNotificationChanged(NotificationItem item) {
        super.onNotificationChanged(item);
        if (item != null) {
            final String elementId = item.getNotification().getModelId();
            if (elementId != null && elementId.length() > 0) {
                new TaggedValuesLoader(this, elementId).start();
            } else {
                // An empty or null id clears the table right away, with no loader.
                table.setModel(new TaggedValueTableModel(null));
            }
        }
    }

    void updateTable(TaggedValueRow[] rows) {
        SwingUtilities.invokeLater(new TableModelUpdater(this, rows));
    }
    
    /**
     * Null or empty tagged values leave the table as it is.
     */
    public void onDetailLoaded(TWKNotificationDetail details) {
        TWKTaggedValue[] taggedValues = details.getTaggedValues();
        if (taggedValues != null && taggedValues.length > 0) {
            final int length = taggedValues.length;
            TaggedValueRow[] rows = new TaggedValueRow[length];
            for (int i = 0; i < length; i++) {
                rows[i] = new TaggedValueRow(taggedValues[i]);
            }
            updateTable(rows);
        }
    }
    
    public TaggedValuesPanel(final NotificationPanel owner) {
        super(owner);
        
        label.setText(LanguageManager.getInstance().translate("TAGGED VALUES"));

        final JTable table = new JTable();
        // The local shadows the field; the assignment inside the constructor call also sets the
        // final field.
        JScrollPane scrollPane = new JScrollPane(this.table = table);
        add(scrollPane);
        setContent(scrollPane);
    }

}
