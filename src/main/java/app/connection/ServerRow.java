/*
 * One editable row for the invite dialog: a name field, a value field and a "-" button that
 * removes the row through RemoveRowListener.
 */
package app.connection;

import javax.swing.JButton;
import javax.swing.JTextField;

class ServerRow {

    public final JTextField nameField;
    public final JTextField valueField;
    public final JButton removeButton;
    final InviteDialog owner;

    public ServerRow(InviteDialog owner) {
        this.owner = owner;
        this.nameField = new JTextField();
        this.valueField = new JTextField();
        this.removeButton = new JButton("-");
        
        // Only the name field gets the dialog's field preparation.
        InviteDialog.prepareField(nameField);

        // when remove is clicked, remove this row's fields and button
        removeButton.addActionListener(new RemoveRowListener(this, owner));
    }
}
