/*
 * Enables a revision row's text field and Show Log button while its radio is selected, and
 * disables them on deselection. In UrlMergePanel's From section, choosing exclude-merged deselects
 * the From revision radio, so this listener then disables the from field and its log button.
 */
package app.branch;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JButton;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

class RevisionRadioListener implements ItemListener {
    final UrlMergePanel owner;

    final JRadioButton radio;

    final JButton button;

    final JTextField field;

    RevisionRadioListener(final UrlMergePanel owner, final JRadioButton radio, final JButton button, final JTextField field) {
        this.owner = owner;
        this.radio = radio;
        this.button = button;
        this.field = field;
    }

    public void itemStateChanged(final ItemEvent event) {
        final boolean res = radio.isSelected();
        button.setEnabled(res);
        field.setEnabled(res);
    }

}
