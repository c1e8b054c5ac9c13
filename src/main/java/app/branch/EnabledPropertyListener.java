/*
 * Lets a revision row's Show Log button and text field be used only while its radio button is both
 * enabled and selected, and re-checks this whenever the radio's enabled property changes. It
 * complements RevisionRadioListener, which reacts to selection. For example, disabling the
 * selected To revision radio also disables its field and button.
 */
package app.branch;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JButton;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

class EnabledPropertyListener implements PropertyChangeListener {
    final UrlMergePanel owner;

    final JRadioButton radio;

    final JButton button;

    final JTextField field;

    EnabledPropertyListener(final UrlMergePanel owner, final JRadioButton radio, final JButton button, final JTextField field) {
        this.owner = owner;
        this.radio = radio;
        this.button = button;
        this.field = field;
    }

    public void propertyChange(final PropertyChangeEvent event) {
        final boolean res = radio.isEnabled() && radio.isSelected();
        button.setEnabled(res);
        field.setEnabled(res);
    }

}
