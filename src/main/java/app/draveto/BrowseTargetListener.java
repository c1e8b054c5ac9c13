/*
 * Handles the target browse button by opening a file-save dialog that starts from the path in the
 * target combo. The chosen path is put at the top of the combo's list and selected.
 */
package app.draveto;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

import app.dialog5.FileDialogs;

class BrowseTargetListener implements ActionListener {
    
    final ConvertorDialog owner;
    
    final JComboBox combo;
    final DefaultComboBoxModel model;
    
    BrowseTargetListener(final ConvertorDialog owner, final JComboBox combo, final DefaultComboBoxModel model) {
        this.owner = owner;
        this.combo = combo;
        this.model = model;
    }

    public void actionPerformed(final ActionEvent event) {
        final String current = (String) combo.getSelectedItem();
        
        // Filters come from the current converter's parent, the same converter whose recent list
        // fills the target combo in showConverter.
        final File file = FileDialogs.saveFile(owner.panel, current, 0, owner.current.getParent().getFilters());
        if (file == null) return;
        
        try {
            // The canonical path is preferred, with the plain path as the fallback when
            // canonicalization throws.
            model.insertElementAt(file.getCanonicalPath(), 0);
        } catch (Exception ex) {
            model.insertElementAt(file.getPath(), 0);
        }
        combo.setSelectedIndex(0);
    }
    
}
