package teamwork.ui;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

import app.db.SlashPathUtils;

/**
 * The Browse button listener.
 *
 */
class BrowseListener implements ActionListener {

    /**
     * Creates the Browse button listener.
     * @param dialog container dialog
     * @param path base path
     * @param field text field
     * @param parent component parent
     * @param target target type
     */
    BrowseListener(final SwitchToDialog dialog, final String path, final JTextField field, final Component parent, final ItemType target) {
        super();

        m_dialog = dialog;
        m_path = path;
        m_field = field;
        m_parent = parent;
        m_target = target;
    }

    /**
     * Shows Browse dialog.
     */
    public void actionPerformed(final ActionEvent event) {
        // The browser starts from the field's text taken relative to the base path, so the current
        // entry picks the starting location.
        final String path = SlashPathUtils.relativePath(m_path, m_field.getText());

        // Show directory browser
        final NamedItem target = RepositoryBrowserDialog.showBrowser(m_parent, m_target, m_dialog.manager, path, new ProjectSelectionValidator());
        // A selection that is not a ProjectItem, including a cancelled browse (null), leaves the
        // field as it was.
        if (target instanceof ProjectItem) {
            // The field gets the item's label, so the URL field ends up holding whatever label the
            // browser chose.
            m_field.setText(((ProjectItem) target).getLabel());
        }
    }

    /** Path. */
    final String m_path;

    /** Target type. */
    final ItemType m_target;

    /** Container dialog. */
    final SwitchToDialog m_dialog;

    /** Text field. */
    final JTextField m_field;

    /** Component parent. */
    final Component m_parent;
}
