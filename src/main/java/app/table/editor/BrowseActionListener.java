package app.table.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Forwards a click on the browse button to {@link TextDialogEditor#openDialog()}. */
class BrowseActionListener implements ActionListener {

    /**
     * Editor whose dialog opens on each button press.
     */
    final TextDialogEditor owner;

    BrowseActionListener(TextDialogEditor owner) {
        this.owner = owner;
    }

    /**
     * openDialog returns without action when the editor is not applicable.
     */
    public void actionPerformed(ActionEvent ev) {
        owner.openDialog();
    }
}
