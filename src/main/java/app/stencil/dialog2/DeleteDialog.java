package app.stencil.dialog2;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * Asks whether the named item may be deleted.
 */
public final class DeleteDialog {

    private DeleteDialog() {
    }

    /** JOptionPane.OK_OPTION when the user agrees, else the answer given. */
    public static int confirmDelete(Component parent, String name) {
        return JOptionPane.showConfirmDialog(parent, "Delete \"" + name + "\"?", "Delete", JOptionPane.OK_CANCEL_OPTION,
                JOptionPane.QUESTION_MESSAGE);
    }
}
