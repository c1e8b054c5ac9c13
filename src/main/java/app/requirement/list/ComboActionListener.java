package app.requirement.list;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ComboActionListener implements ActionListener {

    final ComboCellEditor editor;

    ComboActionListener(final ComboCellEditor editor) {
        this.editor = editor;
    }

    public void actionPerformed(final ActionEvent e) {
        // Popup navigation also fires actions; editing stops only once the popup has closed.
        if (editor.combo.isEnabled() && !editor.combo.isPopupVisible()) {
            // Only notify editor when have made a selection
            // not just when popup is invoked
            editor.stopCellEditing();
        }
    }
}
