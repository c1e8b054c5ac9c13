/*
 * Takes one row out of the invite dialog: its name field, value field and remove button leave the
 * owner's rows panel, and the row leaves the owner's row list.
 */
package app.connection;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RemoveRowListener implements ActionListener {

    final ServerRow row;
    final InviteDialog owner;

    RemoveRowListener(ServerRow row, InviteDialog owner) {
        this.row = row;
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {

        row.owner.rowsPanel.remove(row.nameField);
        row.owner.rowsPanel.remove(row.valueField);
        row.owner.rowsPanel.remove(row.removeButton);
        // Revalidate relays out the panel after its components are removed.
        row.owner.rowsPanel.revalidate();

        row.owner.rows.remove(row);
    }
}
