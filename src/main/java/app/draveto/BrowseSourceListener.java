/*
 * Handles the source browse button by opening a file-open dialog that starts from the path in the
 * source combo and uses the current converter's filters. The chosen path is put at the top of the
 * combo's list and selected.
 */
package app.draveto;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

import app.dialog5.FileDialogs;

class BrowseSourceListener implements ActionListener {
    
    final ConvertorDialog owner;
    
    final JComboBox combo;
    final DefaultComboBoxModel model;
    
    BrowseSourceListener(final ConvertorDialog owner, final JComboBox combo, final DefaultComboBoxModel model) {
        this.owner = owner;
        this.combo = combo;
        this.model = model;
    }

    public void actionPerformed(final ActionEvent event) {
        final String current = (String) combo.getSelectedItem();
        
        final File file = FileDialogs.openFile(owner.panel, current, 0, owner.current.getFilters());
        // A null result from the dialog leaves the list and selection unchanged.
        if (file == null) return;
        
        try {
            // The canonical path is preferred. If getCanonicalPath throws, the path as built by
            // the dialog is used instead.
            model.insertElementAt(file.getCanonicalPath(), 0);
        } catch (Exception ex) {
            model.insertElementAt(file.getPath(), 0);
        }
        combo.setSelectedIndex(0);
    }
    
}
